/*
 * Defines a directional shop machine that opens a villager trading screen. Placement is refused
 * unless the space above can be replaced. Once placed, the block puts a Blocks.f_50375_ block
 * above itself and removes it again when this block is replaced by a different one. Using it plays
 * a sound and calls openShop. That method takes the merchant from the block entity, passes its
 * offers to a backing villager and opens a MerchantMenu built on that villager. Only players
 * passing the m_7500_ check make mining progress on it.
 */
package net.teltelio.onemoneyblock;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class OresShopBlock extends Block implements EntityBlock {

    /**
     * The only state property; placement and rotation write it, and the constructor defaults it to
     * NORTH.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public OresShopBlock(BlockBehaviour.Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockPos pos = ctx.m_8083_();
        Level level = ctx.m_43725_();
        // Returning null cancels the placement, so the block set above later never overwrites
        // something that cannot be replaced.
        if (!level.m_8055_(pos.m_7494_()).m_60629_(ctx)) return null;
        // Stores the opposite of the direction from ctx.m_8125_(), so the shop faces back toward
        // the placer.
        Direction facing = ctx.m_8125_().m_122424_();
        return this.m_49966_().m_61124_(FACING, facing);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Maps the stored facing through the given rotation so the shop turns with the rest of the
        // world.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity entity, ItemStack stack) {
        super.m_6402_(level, pos, state, entity, stack);
        // Same guard as the removal hook below, so the upper block is added and removed under the
        // same condition.
        if (!level.f_46443_) {
            BlockPos upPos = pos.m_7494_();
            BlockState barrierState = Blocks.f_50375_.m_49966_();
            level.m_7731_(upPos, barrierState, 3);
            level.m_5594_(null, pos, Onemoneyblock.PLACE_MACHINE_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            level.m_5594_(null, pos, Onemoneyblock.OPEN_MACHINE_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            openShop(level, pos, sp);
        }
        // m_19078_ receives f_46443_, so both sides return a result, though the sound and menu
        // happen only in the branch above.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public static void openShop(Level level, BlockPos pos, ServerPlayer player) {
        BlockEntity be = level.m_7702_(pos);
        // Without the matching block entity nothing is changed and no menu opens.
        if (!(be instanceof OresShopBlockEntity shopBe)) return;

        // The merchant is given the player before the villager checks below, so it keeps that
        // player even when the method returns early.
        OresShopMerchant merchant = shopBe.getMerchant();

        // Set the player as the merchant's trading player
        merchant.m_7189_(player);

        Villager backingVillager = shopBe.getOrCreateBackingVillager(level);
        // A null villager aborts before any menu is created.
        if (backingVillager == null) return;
        // While another player trades with the villager, this player gets no menu.
        if (backingVillager.m_7962_() != null && backingVillager.m_7962_() != player) return;

        // Set the player as the backing villager's trading player
        backingVillager.m_7189_(player);

        // Make sure the backing villager's offers match the merchant's offers
        MerchantOffers offers = merchant.m_6616_();
        // The villager gets the merchant's offers, so the menu built on it and the offers sent
        // below come from the same list.
        backingVillager.m_35476_(offers);

        SimpleMenuProvider menuProvider = new SimpleMenuProvider(
                (id, inv, p) -> new MerchantMenu(id, inv, backingVillager),
                Component.m_237113_("Ores Shop")
        );

        // An empty result means no menu was opened, and then no offers are sent to the client.
        OptionalInt containerIdOpt = player.m_5893_(menuProvider);
        if (containerIdOpt.isPresent()) {
            int containerId = containerIdOpt.getAsInt();
            // Sends the offers for the opened container id with 0 and 0 for the two numeric
            // fields, the merchant's m_7826_() value, and false.
            player.m_7662_(
                    containerId,
                    offers,
                    0,
                    0,
                    merchant.m_7826_(),
                    false
            );
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Skipped when the new state is this same block, so a state change such as a new facing
        // keeps the upper block.
        if (!level.f_46443_ && newState.m_60734_() != this) {
            BlockPos upPos = pos.m_7494_();
            // Only a Blocks.f_50375_ block is removed; anything else now above is left alone.
            if (level.m_8055_(upPos).m_60713_(Blocks.f_50375_)) {
                level.m_7471_(upPos, false);
            }
        }
        // super runs on every replacement, after the upper block has been dealt with.
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext ctx) {
        // Both shape methods return the same Shapes.m_83144_ shape, so outline and collision match
        // whatever FACING is.
        return Shapes.m_83144_();
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83144_();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new OresShopBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned for any level or type, so this block never ticks its block entity.
        return null;
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Every other player gets 0, so their mining makes no progress and the shop cannot be
        // broken by them.
        if (player.m_7500_()) {
            return super.m_5880_(state, player, level, pos);
        }
        return 0.0F;
    }
}
