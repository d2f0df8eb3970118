// Stand-in for Minecraft 1.20.1's LivingEntity (not the real class): an entity with hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public abstract ItemStack m_21120_(InteractionHand hand);

    public abstract void setItemInHand(InteractionHand hand, ItemStack stack);

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** The hand of an item being used over time; the stand-in has no such use, so the main hand. */
    public InteractionHand m_7655_() {
        return InteractionHand.MAIN_HAND;
    }

    /** Shows watching players that the item in the hand broke; the stand-in has no one watching. */
    public void m_21190_(InteractionHand hand) {
    }
}
