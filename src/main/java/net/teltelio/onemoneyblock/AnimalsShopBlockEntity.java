/*
 * Block entity that owns one AnimalsShopMerchant for its whole life and builds a Villager tied to
 * its position only when asked. getOrCreateBackingVillager caches that villager and reuses it
 * while it passes two liveness checks; otherwise it builds a replacement whose trade hook also
 * plays BUY_MACHINE_SOUND at the trading player. m_7651_ tears down the cached villager and clears
 * the field, so the next request builds a fresh one.
 */
package net.teltelio.onemoneyblock;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AnimalsShopBlockEntity extends BlockEntity {
    /**
     * Created together with the block entity and never reassigned, so every caller of getMerchant
     * shares the same offer list and trading player.
     */
    private final AnimalsShopMerchant merchant = new AnimalsShopMerchant();
    /**
     * Null until first requested on a level whose f_46443_ is false, and null again after m_7651_.
     */
    private Villager backingVillager;

    public AnimalsShopBlockEntity(BlockPos pos, BlockState blockState) {
        super(Onemoneyblock.ANIMALS_SHOP_BLOCK_ENTITY.get(), pos, blockState);
    }

    public AnimalsShopMerchant getMerchant() {
        return merchant;
    }

    public Villager getOrCreateBackingVillager(Level level) {
        // Returns null for a null level or when f_46443_ is set, so a villager is only ever built
        // when that flag is false.
        if (level == null || level.f_46443_) {
            return null;
        }
        // Reuse needs all three conditions: a cached instance, m_213877_ false and m_6084_ true;
        // failing any one replaces the cache below.
        if (backingVillager != null && !backingVillager.m_213877_() && backingVillager.m_6084_()) {
            return backingVillager;
        }
        Villager v = new Villager(EntityType.f_20492_, level) {
            @Override
            public void m_6996_(MerchantOffer offer) {
                super.m_6996_(offer);
                // The sound plays after the parent's handling, and is skipped when no trading
                // player is set.
                if (m_7962_() != null && !m_9236_().f_46443_) {
                    m_9236_().m_5594_(null, m_7962_().m_20183_(), Onemoneyblock.BUY_MACHINE_SOUND.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
                }
            }
        };
        // Centered on the block in the first and third coordinates and 64 lower in the second, so
        // a block at (10, 70, -3) gives (10.5, 6, -2.5).
        v.m_6034_(this.m_58899_().m_123341_() + 0.5, this.m_58899_().m_123342_() - 64, this.m_58899_().m_123343_() + 0.5);
        v.m_21557_(true);
        v.m_20225_(true);
        v.m_20331_(true);
        v.m_6842_(true);
        v.m_20242_(true);
        v.m_21530_();
        backingVillager = v;
        return backingVillager;
    }

    @Override
    public void m_7651_() {
        // m_146870_ is called only while m_213877_ is still false; the field is nulled either way,
        // and the parent's m_7651_ runs last.
        if (backingVillager != null && !backingVillager.m_213877_()) {
            backingVillager.m_146870_();
        }
        backingVillager = null;
        super.m_7651_();
    }
}
