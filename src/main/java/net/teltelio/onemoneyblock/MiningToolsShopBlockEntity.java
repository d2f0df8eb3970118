package net.teltelio.onemoneyblock;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for Mining Tools Shop - manages a hidden villager and merchant
 */
public class MiningToolsShopBlockEntity extends BlockEntity {
    /**
     * One merchant per block entity, created with its default offers and never replaced.
     */
    private final MiningToolsShopMerchant merchant;
    private Villager backingVillager;
    
    public MiningToolsShopBlockEntity(BlockPos pos, BlockState state) {
        super(Onemoneyblock.MINING_TOOLS_SHOP_BLOCK_ENTITY.get(), pos, state);
        this.merchant = new MiningToolsShopMerchant();
    }
    
    public MiningToolsShopMerchant getMerchant() {
        return merchant;
    }
    
    /**
     * Returns null for a missing level or one with f_46443_ set, so callers must handle null.
     * Otherwise the cached villager is reused while it passes the check below. A fresh villager,
     * with none of the old one's state, is built when the cached one is null or fails the check.
     */
    public Villager getOrCreateBackingVillager(Level level) {
        if (level == null || level.f_46443_) {
            return null; // Don't create villager on client side
        }
        
        // Check if villager still exists and is valid
        if (backingVillager == null || backingVillager.m_213877_() || !backingVillager.m_6084_()) {
            // Create new villager at a safe invisible location - anchor it to the block
            backingVillager = new Villager(EntityType.f_20492_, level) {
                // super runs first, so the default trade handling finishes before the sound. The
                // sound goes to the trading player because the villager sits 64 blocks below the
                // shop.
                @Override
                public void m_6996_(MerchantOffer offer) {
                    // Call the default merchant behavior
                    super.m_6996_(offer);
                    
                    // Play buy machine sound on server side
                    if (m_7962_() != null && !m_9236_().f_46443_) {
                        m_9236_().m_5594_(
                            null, // null entity plays sound for all nearby players
                            m_7962_().m_20183_(), // sound position
                            Onemoneyblock.BUY_MACHINE_SOUND.get(), // sound event
                            SoundSource.BLOCKS, // sound source
                            1.0f, // volume
                            1.0f // pitch
                        );
                    }
                }
            };
            // Centred on the block's column and 64 lower: a shop at (10, 70, -3) puts the villager
            // at (10.5, 6, -2.5).
            backingVillager.m_6034_(
                m_58899_().m_123341_() + 0.5,
                m_58899_().m_123342_() - 64, // Underground
                m_58899_().m_123343_() + 0.5
            );
            backingVillager.m_21557_(true); // No AI
            backingVillager.m_20225_(true); // Silent
            backingVillager.m_20331_(true); // Invulnerable
            backingVillager.m_6842_(true); // Invisible
            backingVillager.m_20242_(true); // No gravity
            
            backingVillager.m_21530_();
        }
        
        return backingVillager;
    }
    
    @Override
    public void m_7651_() {
        // Only calls m_146870_ when m_213877_ is false. The field is cleared either way, so the
        // next getOrCreateBackingVillager call builds a new villager. super runs last.
        if (backingVillager != null && !backingVillager.m_213877_()) {
            backingVillager.m_146870_();
        }
        backingVillager = null;
        super.m_7651_();
    }
    
    
}
