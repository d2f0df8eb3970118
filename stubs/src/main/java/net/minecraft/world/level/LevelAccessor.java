// Stand-in for Minecraft 1.20.1's LevelAccessor (not the real class).
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter, LevelWriter {
}
