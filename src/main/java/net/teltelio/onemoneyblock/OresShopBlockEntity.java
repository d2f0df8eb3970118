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
 * Block entity for Ores Shop - manages a hidden villager and merchant
 */
public class OresShopBlockEntity extends BlockEntity {
    /**
     * Each shop block entity owns its own merchant, built once in the constructor.
     */
    private final OresShopMerchant merchant;
    private Villager backingVillager;
    
    public OresShopBlockEntity(BlockPos pos, BlockState state) {
        super(Onemoneyblock.ORES_SHOP_BLOCK_ENTITY.get(), pos, state);
        this.merchant = new OresShopMerchant();
    }
    
    public OresShopMerchant getMerchant() {
        return merchant;
    }
    
    /**
     * A null level or one with f_46443_ set gives null, and callers must handle that. The cached
     * villager is rebuilt from scratch when it is null or fails either check below.
     */
    public Villager getOrCreateBackingVillager(Level level) {
        if (level == null || level.f_46443_) {
            return null; // Don't create villager on client side
        }
        
        // Check if villager still exists and is valid
        if (backingVillager == null || backingVillager.m_213877_() || !backingVillager.m_6084_()) {
            // Create new villager at a safe invisible location - anchor it to the block
            backingVillager = new Villager(EntityType.f_20492_, level) {
                // The default trade handling runs first, then the sound. The sound plays at the
                // trading player's position, since the villager is 64 blocks underground.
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
            // Placed at the centre of the block column, 64 lower: a shop at (10, 70, -3) gives
            // (10.5, 6, -2.5).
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
        // m_146870_ runs only if m_213877_ is false, and the reference is dropped regardless.
        // super runs after the villager is handled.
        if (backingVillager != null && !backingVillager.m_213877_()) {
            backingVillager.m_146870_();
        }
        backingVillager = null;
        super.m_7651_();
    }
}
