// Stand-in for Minecraft 1.20.1's BlockBehaviour (not the real class): what a block does by default, its
// properties, and the state methods that pass on to the block.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Drops the block entity when the block at pos becomes another block. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) {
            level.removeBlockEntity(pos);
        }
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /**
     * In this stub the collision shape is always the outline shape, while Minecraft gives an empty
     * collision shape to a block that has no collision.
     */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5940_(state, level, pos, context);
    }

    /** The share of the block a player mines in one tick, bare-handed; 0 for an unbreakable block. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Minecraft treats only -1 as unbreakable, multiplies by the player's dig speed and
        // divides by 100 instead of 30 when the player lacks the right tool. This stub ignores the
        // player and always divides by 30, so a destroy time of 0.5 gives 1 / 0.5 / 30 ≈ 0.067. A
        // destroy time of 0 gives 1 here, where Minecraft's division gives an infinite share.
        if (properties.destroyTime < 0) return 0.0F;
        return properties.destroyTime == 0 ? 1.0F : 1.0F / properties.destroyTime / 30.0F;
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        MapColor mapColor;
        boolean replaceable;
        boolean isAir;
        boolean noLootTable;
        boolean canOcclude = true;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_284180_(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_222994_() {
            this.noLootTable = true;
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        /**
         * Here air() also marks the block as replaceable. Minecraft's air() sets only the air flag
         * and leaves replaceable to its own call.
         */
        public Properties air() {
            this.isAir = true;
            return replaceable();
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        private BlockState asState() {
            return (BlockState) this;
        }

        /** A replaceable block gives way, unless the player places more of the same block. */
        public boolean m_60629_(BlockPlaceContext context) {
            return owner.properties.replaceable
                    && (context.getItemInHand().m_41619_() || context.getItemInHand().m_41720_() != owner.asItem());
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60795_() {
            return owner.properties.isAir;
        }

        public boolean hasBlockEntity() {
            return owner instanceof EntityBlock;
        }

        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(asState(), level, hit.getBlockPos(), player, hand, hit);
        }

        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
            owner.m_6810_(asState(), level, pos, newState, isMoving);
        }

        public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
            return owner.m_5880_(asState(), player, level, pos);
        }
    }
}
