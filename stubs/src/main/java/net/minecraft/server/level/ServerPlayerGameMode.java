// Stand-in for Minecraft 1.20.1's ServerPlayerGameMode (not the real class): the player actions the server
// carries out, with the Forge events the real game posts for them.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** A right-click on a block: RightClickBlock first, then the block's use unless denied, then the held item's. */
    public InteractionResult useItemOn(BlockHitResult hit, InteractionHand hand) {
        Level level = player.m_9236_();
        BlockPos pos = hit.getBlockPos();
        ItemStack stack = player.m_21120_(hand);
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        if (event.getUseBlock() != Event.Result.DENY) {
            InteractionResult result = level.m_8055_(pos).use(level, player, hand, hit);
            if (result.consumesAction()) return result;
        }
        if (!stack.m_41619_() && event.getUseItem() != Event.Result.DENY) return stack.useOn(new UseOnContext(player, hand, hit));
        return InteractionResult.PASS;
    }

    /** A right-click in the air: the held item's use; the hand then holds what the use returned. */
    public InteractionResult useItem(InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = player.m_21120_(hand).use(player.m_9236_(), player, hand);
        player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /**
     * A player starts mining a block: in creative it breaks at once; otherwise it breaks once mining makes
     * progress, and never when the block's progress is 0. The stand-in does not wait the mining ticks.
     */
    public boolean startDestroyBlock(BlockPos pos) {
        Level level = player.m_9236_();
        if (!player.m_7500_() && level.m_8055_(pos).getDestroyProgress(player, level, pos) <= 0.0F) return false;
        return destroyBlock(pos);
    }

    /**
     * Breaking a block: BreakEvent; unless it was cancelled, the block now at pos is told that the player
     * destroys it and is replaced by air. True when the event let the break go ahead.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.m_9236_();
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player))) return false;
        BlockState state = level.m_8055_(pos);
        state.m_60734_().m_5707_(level, pos, state, player);
        level.m_7731_(pos, Blocks.AIR.m_49966_(), 3);
        return true;
    }
}
