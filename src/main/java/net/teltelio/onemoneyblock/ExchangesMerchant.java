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
 * Fixed note-exchange trader: each offer turns smaller notes into the next larger note at equal
 * face value. The offer list refills itself whenever it is found empty.
 */
public class ExchangesMerchant implements Merchant {
    private MerchantOffers offers = new MerchantOffers();
    private Player tradingPlayer;
    
    public ExchangesMerchant() {
        // Initialize with default offers
        addDefaultOffers();
    }
    
    /**
     * This appends to the current list instead of replacing it, so it is only called while the
     * list is empty; a second call would duplicate every offer. Face values match: 25 × $1 = $25,
     * 2 × $25 = $50 and 2 × $50 = $100. So 100 one-dollar notes reach one $100 note in 4 + 2 + 1
     * trades.
     */
    private void addDefaultOffers() {
        // Exchange 25 (1 $ notes) → 1 (25 $ notes) - unlimited uses
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 25),
            ItemStack.f_41583_,
            new ItemStack(Onemoneyblock.TWENTY_FIVE_DOLLARS.get(), 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        // Exchange 2 (25 $ notes) → 1 (50 $ notes) - unlimited uses
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.TWENTY_FIVE_DOLLARS.get(), 2),
            ItemStack.f_41583_,
            new ItemStack(Onemoneyblock.FIFTY_DOLLARS.get(), 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
        
        // Exchange 2 (50 $ notes) → 1 (100 $ notes) - unlimited uses
        offers.add(new MerchantOffer(
            new ItemStack(Onemoneyblock.FIFTY_DOLLARS.get(), 2),
            ItemStack.f_41583_,
            new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 1),
            Integer.MAX_VALUE, // Unlimited uses
            0,
            0.0f
        ));
    }
    
    /**
     * The stored player is what m_6996_ and m_183595_ read. A later call replaces it, and null
     * clears it.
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
     * Never returns null or an empty list. A missing list is replaced, and an empty one gets the
     * default offers back.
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
     * Null or empty input is ignored, so the offers can't be cleared through here. A non-empty
     * list replaces the current one outright, defaults included.
     */
    @Override
    public void m_6255_(MerchantOffers offers) {
        // Only update if we're setting valid offers
        if (offers != null && !offers.isEmpty()) {
            this.offers = offers;
        }
    }
    
    /**
     * Does nothing when no player is stored or when the player's level has f_46443_ set. The sound
     * is placed at the trading player's position.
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
        // Not used for exchanges
    }
    
    @Override
    public int m_7809_() {
        return 0; // No experience
    }
    
    @Override
    public void m_6621_(int exp) {
        // Not used for exchanges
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
        // With no stored player this answers false. Otherwise it mirrors the f_46443_ flag of that
        // player's level.
        if (tradingPlayer != null) {
            return tradingPlayer.m_9236_().f_46443_; // Return true if client side
        }
        return false;
    }
    
}
