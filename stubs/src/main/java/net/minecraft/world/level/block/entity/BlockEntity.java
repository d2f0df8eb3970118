// Stand-in for Minecraft 1.20.1's BlockEntity (not the real class): data kept beside a block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockPos worldPosition;
    private Level level;
    private boolean remove;

    /**
     * The type and the block state are ignored here, while Minecraft's block entity keeps both.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.worldPosition = pos;
    }

    public BlockPos m_58899_() {
        return worldPosition;
    }

    public void m_7651_() {
        this.remove = true;
    }

    public boolean isRemoved() {
        return remove;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
