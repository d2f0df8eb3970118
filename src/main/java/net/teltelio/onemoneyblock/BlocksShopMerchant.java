/*
 * Standalone trade source that sells a fixed list of goods for ONE_DOLLAR, and for the dearest
 * ones ONE_HUNDRED_DOLLARS, while tracking the player who is trading. The constructor seeds
 * fourteen offers, m_6616_ re-seeds them when the list is null or empty, and m_6255_ accepts only
 * non-empty replacements. m_7189_ must be called with a player for m_6996_ to play
 * BUY_MACHINE_SOUND and for m_183595_ to report anything but false.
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

public class BlocksShopMerchant implements Merchant {
    /**
     * Reassigned only by m_6255_ or refilled by m_6616_; it starts filled through the constructor.
     */
    private MerchantOffers offers = new MerchantOffers();
    /**
     * Null until m_7189_ supplies a player, and back to whatever m_7189_ sets next.
     */
    private Player tradingPlayer;

    public BlocksShopMerchant() {
        // Добавляем базовые покупательные офферы
        addDefaultOffers();
    }

    private void addDefaultOffers() {
        // Fourteen offers in all, each with ItemStack.f_41583_ as its second cost, an
        // Integer.MAX_VALUE use limit, 0 experience and a 0.0f multiplier; prices rise in tiers,
        // and this first tier costs 1 ONE_DOLLAR for each of four results.
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 1),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42329_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 1),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42276_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 1),
                ItemStack.f_41583_,
                new ItemStack(Items.f_41905_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 1),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42594_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        // Second tier: three results at 2 ONE_DOLLAR each.
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 2),
                ItemStack.f_41583_,
                new ItemStack(Items.f_41830_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 2),
                ItemStack.f_41583_,
                new ItemStack(Items.f_41832_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 2),
                ItemStack.f_41583_,
                new ItemStack(Items.f_41980_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        // Third tier: two results at 5 ONE_DOLLAR each.
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 5),
                ItemStack.f_41583_,
                new ItemStack(Items.f_41837_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 5),
                ItemStack.f_41583_,
                new ItemStack(Items.f_41839_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        // Fourth tier: three results at 10 ONE_DOLLAR each.
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 10),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42799_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 10),
                ItemStack.f_41583_,
                new ItemStack(Items.f_41909_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 10),
                ItemStack.f_41583_,
                new ItemStack(Items.f_41982_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        // The last two switch to ONE_HUNDRED_DOLLARS, at 2 and then 10 notes; with 14 entries
        // BlocksShopScreen shows its scroll bar, since it lists at most 7 rows at once.
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 2),
                ItemStack.f_41583_,
                new ItemStack(Items.f_41999_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 10),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42101_, 1),
                Integer.MAX_VALUE,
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
        // A null list is replaced by a new one, then filled by the empty check below, so a null
        // field also comes back as the fourteen defaults.
        if (offers == null) {
            offers = new MerchantOffers();
        }
        // Если список пустой, добавляем дефолтные офферы
        if (offers.isEmpty()) {
            addDefaultOffers();
        }
        return offers;
    }

    @Override
    public void m_6255_(MerchantOffers offers) {
        // Пустые или null офферы игнорируем, оставляем текущие
        if (offers == null || offers.isEmpty()) {
            return;
        }
        // Stores the caller's list object directly, so it is shared with the caller from here on.
        this.offers = offers;
    }

    @Override
    public void m_6996_(MerchantOffer offer) {
        // Play buy machine sound when a trade is completed
        if (tradingPlayer != null && !tradingPlayer.m_9236_().f_46443_) {
            // Plays at the trading player's m_20183_ position in SoundSource.BLOCKS at 1.0F and
            // 1.0F, and only when that player's level has f_46443_ false.
            tradingPlayer.m_9236_().m_5594_(null, tradingPlayer.m_20183_(), 
                Onemoneyblock.BUY_MACHINE_SOUND.get(), 
                SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    /**
     * Empty body, so the passed stack has no effect on this merchant.
     */
    @Override
    public void m_7713_(ItemStack stack) {

    }

    @Override
    public int m_7809_() {
        // Fixed at 0; m_6621_ below discards any value, so this never changes.
        return 0;
    }

    @Override
    public void m_6621_(int xp) {
    }

    @Override
    public boolean m_7826_() {
        // Always true, independent of the offers or the player.
        return true;
    }

    @Override
    public SoundEvent m_7596_() {
        // Returns the same SoundEvents.f_12509_ for every call.
        return SoundEvents.f_12509_;
    }

    @Override
    public boolean m_183595_() {
        // False without a trading player; otherwise the f_46443_ flag of that player's level.
        return tradingPlayer != null ? tradingPlayer.m_9236_().f_46443_ : false;
    }
}
