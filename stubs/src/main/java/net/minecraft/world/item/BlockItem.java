// Stand-in for Minecraft 1.20.1's BlockItem (not the real class): places its block where a player clicks.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        registerBlockItem(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    /** Asks the block for its placement state, sets it, tells the block who placed it, and uses up one item. */
    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(context);
        if (state == null) return InteractionResult.FAIL;
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = context.getPlayer();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(block)) block.m_6402_(level, pos, placed, player, context.getItemInHand());
        if (player == null || !player.m_7500_()) context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
