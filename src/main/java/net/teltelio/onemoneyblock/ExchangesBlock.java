package net.teltelio.onemoneyblock;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Shop block for the "Exchanges" menu. Facing, the barrier above it and who can break it are as for the
 * Ores Shop; its block entity, merchant and menu title are its own.
 */
public class ExchangesBlock extends OresShopBlock {

    public ExchangesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            level.m_5594_(null, pos, Onemoneyblock.OPEN_MACHINE_SOUND.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
            openShop(level, pos, sp);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * Needs a ExchangesBlockEntity at pos, otherwise it does nothing. The menu is built over the backing
     * villager, which gets the player and the merchant's offers before the menu opens.
     */
    public static void openShop(Level level, BlockPos pos, ServerPlayer sp) {
        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof ExchangesBlockEntity shopBe)) return;

        ExchangesMerchant merchant = shopBe.getMerchant();
        merchant.m_7189_(sp);

        Villager backingVillager = shopBe.getOrCreateBackingVillager(level);
        if (backingVillager == null) return;
        // While another player trades with the villager, this player gets no menu.
        if (backingVillager.m_7962_() != null && backingVillager.m_7962_() != sp) return;

        backingVillager.m_7189_(sp);
        MerchantOffers offers = merchant.m_6616_();
        backingVillager.m_35476_(offers);

        SimpleMenuProvider provider = new SimpleMenuProvider(
                (containerId, inventory, player) -> new MerchantMenu(containerId, inventory, backingVillager),
                Component.m_237113_("Exchanges")
        );
        OptionalInt containerIdOpt = sp.m_5893_(provider);
        if (containerIdOpt.isPresent()) {
            int containerId = containerIdOpt.getAsInt();
            sp.m_7662_(containerId, offers, 0, 0, merchant.m_7826_(), false);
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ExchangesBlockEntity(pos, state);
    }
}
