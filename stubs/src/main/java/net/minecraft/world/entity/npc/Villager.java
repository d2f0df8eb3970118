// Stand-in for Minecraft 1.20.1's Villager (not the real class): a merchant whose offers are set on it; a
// trade uses up one use of the offer.
package net.minecraft.world.entity.npc;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends Mob implements Merchant {
    private MerchantOffers offers;
    private Player tradingPlayer;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public void m_35476_(MerchantOffers offers) {
        this.offers = offers;
    }

    @Override
    public MerchantOffers m_6616_() {
        if (offers == null) offers = new MerchantOffers();
        return offers;
    }

    /** Only a client-side merchant takes offers sent to it; a villager keeps its own. */
    @Override
    public void m_6255_(MerchantOffers offers) {
    }

    @Override
    public void m_6996_(MerchantOffer offer) {
        offer.increaseUses();
    }

    @Override
    public void m_7189_(Player player) {
        this.tradingPlayer = player;
    }

    @Override
    public Player m_7962_() {
        return tradingPlayer;
    }

    @Override
    public void m_7713_(ItemStack stack) {
    }

    @Override
    public int m_7809_() {
        return 0;
    }

    @Override
    public void m_6621_(int xp) {
    }

    @Override
    public boolean m_7826_() {
        return true;
    }

    @Override
    public SoundEvent m_7596_() {
        return SoundEvents.f_12509_;
    }

    @Override
    public boolean m_183595_() {
        return m_9236_().f_46443_;
    }
}
