// Stand-in for Minecraft 1.20.1's Level (not the real class): a dimension that holds its blocks, block
// entities, entities and the sounds played in it. Unset positions hold air.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_nether"));

    /** A sound played in this level, as playSound was asked for it. */
    public record PlayedSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private RandomSource random = RandomSource.create(System.nanoTime());
    private long gameTime;

    protected Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = isClientSide;
        this.dimension = dimension;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.m_49966_();
    }

    /**
     * Sets the state; the old state's block is told of its removal on the server side, and an
     * EntityBlock gets its block entity. Flag 64 marks a block that is being moved.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (!f_46443_) {
            old.onRemove(this, pos, state, (flags & 64) != 0);
        } else if (old.hasBlockEntity() && !old.m_60713_(state.m_60734_())) {
            removeBlockEntity(pos);
        }
        if (m_8055_(pos) == state && state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** Sets air where a block stands. The stand-in has no loot tables, so nothing is dropped. */
    @Override
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.m_7651_();
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(except, pos, sound, source, volume, pitch));
    }

    public RandomSource m_213780_() {
        return random;
    }

    public void setRandomSeed(long seed) {
        random = RandomSource.create(seed);
    }

    public long m_46467_() {
        return gameTime;
    }

    public void tickTime() {
        gameTime++;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** The entities added to this level and not removed since. */
    public List<Entity> getEntities() {
        entities.removeIf(Entity::m_213877_);
        return List.copyOf(entities);
    }

    public List<PlayedSound> getPlayedSounds() {
        return List.copyOf(sounds);
    }
}
