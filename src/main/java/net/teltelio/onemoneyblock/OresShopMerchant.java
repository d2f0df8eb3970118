/*
 * Sells seven fixed trades, each taking a stack of the mod's money notes and giving one vanilla
 * item, with no use limit and no experience. The constructor builds the offer list once. m_6616_
 * returns that same list and rebuilds it if it has been emptied. m_6255_ replaces it only with a
 * non-null, non-empty list. m_7189_ records the trading player, which m_6996_ needs before it
 * plays the buy sound at that player's position.
 */
package net.teltelio.onemoneyblock;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Merchant implementation for the Ores Shop
 * Sells various ores and materials for money
 */
public class OresShopMerchant implements Merchant {
    /**
     * Holds exactly the seven default offers unless m_6255_ swaps in another non-empty list;
     * m_6616_ hands out this instance itself, so a caller's changes to it show up in later reads.
     */
    private MerchantOffers offers = new MerchantOffers();
    /**
     * Stays null until m_7189_ is called; while null, m_6996_ plays no sound and m_183595_ returns
     * false.
     */
    private Player tradingPlayer;
    
    public OresShopMerchant() {
        // Initialize with default offers
        addDefaultOffers();
    }
    
    /**
     * Appends without clearing, so it is only called when the list is empty. In each offer the
     * second cost is f_41583_, maximum uses is Integer.MAX_VALUE, experience is 0 and the price
     * multiplier is 0.0f, so the price is never adjusted. Reading the note names as face values,
     * the costs are 5×1=$5, 10×1=$10, $25, 2×25=$50, 3×50=$150, 5×100=$500 and 20×100=$2,000.
     */
    private void addDefaultOffers() {
        // All trades: $ notes → Ores/Materials (unlimited uses)
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 5),
            ItemStack.f_41583_,
            new ItemStack(Items.f_42451_, 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 10),
            ItemStack.f_41583_,
            new ItemStack(Items.f_42534_, 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.TWENTY_FIVE_DOLLARS.get(), 1),
            ItemStack.f_41583_,
            new ItemStack(Items.f_151052_, 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.TWENTY_FIVE_DOLLARS.get(), 2),
            ItemStack.f_41583_,
            new ItemStack(Items.f_42417_, 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.FIFTY_DOLLARS.get(), 3),
            ItemStack.f_41583_,
            new ItemStack(Items.f_42416_, 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 5),
            ItemStack.f_41583_,
            new ItemStack(Items.f_42415_, 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 20),
            ItemStack.f_41583_,
            new ItemStack(Items.f_42418_, 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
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
    public MerchantOffers m_6616_() {
        if (offers == null) {
            offers = new MerchantOffers();
        }
        // A list emptied through the returned reference is refilled here with the seven defaults,
        // so a caller never gets an empty list.
        if (offers.isEmpty()) {
            addDefaultOffers();
        }
        return offers;
    }
    
    @Override
    public void m_6255_(MerchantOffers offers) {
        // Only update if we're setting valid offers
        if (offers != null && !offers.isEmpty()) {
            // Keeps the caller's list object as passed, without copying it; an empty or null
            // argument leaves the current offers in place.
            this.offers = offers;
        }
    }
    
    @Override
    public void m_6996_(MerchantOffer offer) {
        // Both conditions are needed: with no recorded player there is no position to use, and the
        // sound is played only when the level flag is false.
        if (tradingPlayer != null && !tradingPlayer.m_9236_().f_46443_) {
            // Play buy machine sound effect on server side
            tradingPlayer.m_9236_().m_5594_(
                null, // null entity plays sound for all nearby players
                tradingPlayer.m_20183_(), // sound position
                Onemoneyblock.BUY_MACHINE_SOUND.get(), // sound event
                SoundSource.BLOCKS, // sound source
                1.0f, // volume
                1.0f // pitch
            );
        }
    }
    
    @Override
    public void m_7713_(ItemStack stack) {
        // Not used
    }
    
    @Override
    public int m_7809_() {
        // Always zero, matching the 0 experience given to every offer.
        return 0; // No experience
    }
    
    @Override
    public void m_6621_(int exp) {
        // Not used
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
        if (tradingPlayer != null) {
            // With no trading player this falls through to false.
            return tradingPlayer.m_9236_().f_46443_; // Return true if client side
        }
        return false;
    }
}
