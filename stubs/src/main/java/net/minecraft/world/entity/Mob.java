// Stand-in for Minecraft 1.20.1's Mob (not the real class): a living entity with AI and no equipment here.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean isNoAi() {
        return noAi;
    }

    /** Keeps the mob from despawning; nothing despawns in the stand-in. */
    public void m_21530_() {
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return ItemStack.f_41583_;
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
    }
}
