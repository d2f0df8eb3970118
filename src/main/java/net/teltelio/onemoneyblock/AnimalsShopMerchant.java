/*
 * Standalone trade source with no entity behind it: it holds a list of fixed-price offers paid in
 * ONE_HUNDRED_DOLLARS and remembers which player is trading. The constructor seeds five offers,
 * m_6616_ re-seeds them whenever the list has been emptied, and m_6255_ refuses null or empty
 * replacements, so m_6616_ never hands back an empty list. m_7189_ stores the player whose
 * position m_6996_ later uses for BUY_MACHINE_SOUND, while the experience methods do nothing.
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

public class AnimalsShopMerchant implements Merchant {
    /**
     * Not final so that m_6255_ can swap in another list; the guards in the getter and the setter
     * keep it from staying null or empty.
     */
    private MerchantOffers offers = new MerchantOffers();
    /**
     * Null when no one is trading; m_6996_ and m_183595_ both check it before use.
     */
    private Player tradingPlayer;

    public AnimalsShopMerchant() {
        // Добавляем базовые покупательные офферы
        addDefaultOffers();
    }

    private void addDefaultOffers() {
        // Every offer takes ItemStack.f_41583_ as its second cost, Integer.MAX_VALUE as its use
        // limit, 0 experience and a 0.0f price multiplier; the first four results cost 2
        // ONE_HUNDRED_DOLLARS and the fifth costs 5.
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 2),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42554_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 2),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42639_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 2),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42630_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 2),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42552_, 1),
                Integer.MAX_VALUE,
                0,
                0.0f
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 5),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42601_, 1),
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
        // Refilling here means a list that callers have emptied comes back on the next read as the
        // same five defaults, rather than as an empty trade list.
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
        // The caller's list object itself is kept, not a copy, so later changes the caller makes
        // to it show up here.
        this.offers = offers;
    }

    @Override
    public void m_6996_(MerchantOffer offer) {
        // Play buy machine sound when a trade is completed
        if (tradingPlayer != null && !tradingPlayer.m_9236_().f_46443_) {
            // The sound is placed at the trading player's m_20183_ position, not at the shop
            // block, and is skipped when that player's level has f_46443_ set.
            tradingPlayer.m_9236_().m_5594_(null, tradingPlayer.m_20183_(), 
                Onemoneyblock.BUY_MACHINE_SOUND.get(), 
                SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    @Override
    public void m_7713_(ItemStack stack) {
        // Не используется в нашем магазине
    }

    @Override
    public int m_7809_() {
        // Always 0, which matches m_6621_ ignoring any amount passed in.
        return 0;
    }

    @Override
    public void m_6621_(int xp) {
        // Не используется
    }

    @Override
    public boolean m_7826_() {
        // Constant true, whatever the state.
        return true;
    }

    @Override
    public SoundEvent m_7596_() {
        return SoundEvents.f_12509_;
    }

    @Override
    public boolean m_183595_() {
        // Reports false when there is no trading player; otherwise it mirrors the f_46443_ flag of
        // that player's level.
        return tradingPlayer != null ? tradingPlayer.m_9236_().f_46443_ : false;
    }
}
