// Stand-in for Minecraft 1.20.1's Rotation (not the real class): quarter turns clockwise.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction m_55954_(Direction direction) {
        return direction.turnClockwise(ordinal());
    }
}
