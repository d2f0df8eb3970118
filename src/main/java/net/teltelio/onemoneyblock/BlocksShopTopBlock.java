package net.teltelio.onemoneyblock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The block registered as blocks_shop_top: a plain block with no behaviour of its own.
 */
public class BlocksShopTopBlock extends Block {
    public BlocksShopTopBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
