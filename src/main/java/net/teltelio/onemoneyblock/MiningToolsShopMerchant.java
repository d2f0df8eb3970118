package net.teltelio.onemoneyblock;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Merchant implementation for the Mining Tools Shop
 * Sells various money-themed tools
 */
public class MiningToolsShopMerchant implements Merchant {
    /**
     * Replaced only through m_6255_ with a non-empty list. Once the constructor has run, m_6616_
     * never hands out an empty list.
     */
    private MerchantOffers offers = new MerchantOffers();
    private Player tradingPlayer;
    
    public MiningToolsShopMerchant() {
        // Initialize with default offers
        addDefaultOffers();
    }
    
    /**
     * Prices rise offer by offer: $20, $100, $300, $1,000 and $5,000. Only the first is paid in
     * one-dollar notes; the rest take $100 notes, up to 50 of them for the last. This appends, so
     * it is only called while the list is empty.
     */
    private void addDefaultOffers() {
        // 20 (1 $ notes) → Money Digger I (unlimited uses)
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 20),
            ItemStack.f_41583_,
            new ItemStack(Onemoneyblock.MONEY_DIGGER.get(), 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        // 100$ notes → Money Digger II (unlimited uses)
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 1),
            ItemStack.f_41583_,
            new ItemStack(Onemoneyblock.MONEY_DIGGER_II.get(), 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        // 300$ in 100$ notes → Money Digger III (unlimited uses)
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 3),
            ItemStack.f_41583_,
            new ItemStack(Onemoneyblock.MONEY_DIGGER_III.get(), 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        // 1,000$ in 100$ notes → Money Digger IV (unlimited uses)
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 10),
            ItemStack.f_41583_,
            new ItemStack(Onemoneyblock.MONEY_DIGGER_IV.get(), 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        // 5,000$ in 100$ notes → Money Digger VI (unlimited uses)
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 50),
            ItemStack.f_41583_,
            new ItemStack(Onemoneyblock.MONEY_DIGGER_VI.get(), 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
    }
    
    /**
     * The stored player is read by m_6996_ for the sound position and by m_183595_. A later call
     * replaces it.
     */
    @Override
    public void m_7189_(Player player) {
        this.tradingPlayer = player;
    }
    
    @Override
    public Player m_7962_() {
        return tradingPlayer;
    }
    
    /**
     * A null list is recreated and an empty one is refilled with the defaults before returning.
     * The caller always gets offers to show.
     */
    @Override
    public MerchantOffers m_6616_() {
        if (offers == null) {
            offers = new MerchantOffers();
        }
        if (offers.isEmpty()) {
            addDefaultOffers();
        }
        return offers;
    }
    
    /**
     * Null or empty input is ignored, so the shop can't be emptied here. A non-empty list fully
     * replaces the defaults.
     */
    @Override
    public void m_6255_(MerchantOffers offers) {
        // Only update if we're setting valid offers
        if (offers != null && !offers.isEmpty()) {
            this.offers = offers;
        }
    }
    
    /**
     * Plays the sound only when a player is stored and that player's level has f_46443_ unset. The
     * sound plays at the player's position, and the offer itself is left unchanged here.
     */
    @Override
    public void m_6996_(MerchantOffer offer) {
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
    
    /**
     * Answers false when no player is stored. Otherwise it returns the f_46443_ flag of the
     * player's level.
     */
    @Override
    public boolean m_183595_() {
        if (tradingPlayer != null) {
            return tradingPlayer.m_9236_().f_46443_; // Return true if client side
        }
        return false;
    }
}
