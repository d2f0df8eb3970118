/*
 * Implements a placeable shop block that, when used on the server, opens a villager trading screen
 * filled with AnimalsShopMerchant offers. Placement is refused unless the position from
 * pos.m_7494_() can be replaced. m_6402_ then fills that position with Blocks.f_50375_, and
 * m_6810_ clears it again when this block gives way to a different one. Each block owns an
 * AnimalsShopBlockEntity; openShop reads the merchant and a backing Villager from it, copies the
 * merchant's offers onto the villager and builds a MerchantMenu around that villager. All world
 * changes are gated on level.f_46443_ being false.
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

public class AnimalsShopBlock extends Block implements EntityBlock {
    /**
     * Direction stored in the block state; it has to be registered in m_7926_ before any m_61124_
     * call on FACING is valid.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public AnimalsShopBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces Direction.NORTH until m_5573_ picks a direction from the
        // placement context.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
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

        // Checks the same position that m_6402_ later fills with Blocks.f_50375_, so that block
        // never overwrites one for which m_60629_(ctx) is false; returning null offers no state
        // for placement.
        if (!level.m_8055_(pos.m_7494_()).m_60629_(ctx)) return null;

        Direction facing = ctx.m_8125_().m_122424_();
        return this.m_49966_().m_61124_(FACING, facing);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Maps only the stored FACING through rotation.m_55954_, so the rotated state keeps this
        // block and just changes direction.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);

        // Writing the block at topPos and playing the placement sound happen only when
        // level.f_46443_ is false.
        if (!level.f_46443_) {
            BlockPos topPos = pos.m_7494_();
            BlockState barrierState = Blocks.f_50375_.m_49966_();
            level.m_7731_(topPos, barrierState, 3);

            level.m_5594_(null, pos, Onemoneyblock.PLACE_MACHINE_SOUND.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The sound and openShop run only on the non-client side and only for a ServerPlayer; any
        // other caller just gets the result below.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            level.m_5594_(null, pos, Onemoneyblock.OPEN_MACHINE_SOUND.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
            openShop(level, pos, sp);
        }
        // m_19078_ receives the same side flag, so each side returns a result for the same
        // interaction.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public static void openShop(Level level, BlockPos pos, ServerPlayer sp) {
        BlockEntity be = level.m_7702_(pos);
        // Returns without effect when the block entity at pos is missing or is not an
        // AnimalsShopBlockEntity.
        if (!(be instanceof AnimalsShopBlockEntity shopBe)) return;

        AnimalsShopMerchant merchant = shopBe.getMerchant();
        // This runs before the villager checks below, so the merchant receives sp even when
        // openShop later returns without opening a menu.
        merchant.m_7189_(sp);

        Villager backingVillager = shopBe.getOrCreateBackingVillager(level);
        // A null villager from the block entity leaves no menu opened.
        if (backingVillager == null) return;
        // While another player trades with the villager, this player gets no menu.
        if (backingVillager.m_7962_() != null && backingVillager.m_7962_() != sp) return;

        backingVillager.m_7189_(sp);
        // The merchant's offers are placed on the villager because the MerchantMenu built below
        // wraps backingVillager, not the merchant.
        MerchantOffers offers = merchant.m_6616_();
        backingVillager.m_35476_(offers);

        SimpleMenuProvider provider = new SimpleMenuProvider(
                (containerId, inventory, player) -> new MerchantMenu(containerId, inventory, backingVillager),
                Component.m_237113_("Animals Shop")
        );
        // m_5893_ can yield an empty OptionalInt; only with a container id are the offers and
        // merchant.m_7826_() sent to sp through m_7662_.
        OptionalInt containerIdOpt = sp.m_5893_(provider);
        if (containerIdOpt.isPresent()) {
            int containerId = containerIdOpt.getAsInt();
            sp.m_7662_(containerId, offers, 0, 0, merchant.m_7826_(), false);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Cleanup runs only when the replacement block is a different block, so a state change
        // that keeps this block, such as a new FACING, leaves the block at topPos alone.
        if (!level.f_46443_ && !newState.m_60734_().equals(this)) {
            BlockPos topPos = pos.m_7494_();
            // Only a Blocks.f_50375_ block at topPos is removed, so anything else placed there
            // afterwards stays.
            if (level.m_8055_(topPos).m_60713_(Blocks.f_50375_)) {
                level.m_7471_(topPos, false);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Both shape overrides return Shapes.m_83144_() for every state, so FACING never changes
        // the shape.
        return Shapes.m_83144_();
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed block gets its own AnimalsShopBlockEntity, which openShop needs to find the
        // merchant and villager.
        return new AnimalsShopBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is supplied for any type, so nothing here runs the block entity each tick.
        return null;
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Only a player for whom m_7500_() is true gets the inherited value; every other player
        // gets 0f.
        if (player.m_7500_()) {
            return super.m_5880_(state, player, level, pos);
        }
        return 0f;
    }
}
