// Stand-in for Minecraft 1.20.1's Direction (not the real class): the six faces of a block.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    /** Horizontal directions in the order a yaw of 0, 90, 180 and 270 degrees faces. */
    private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** The horizontal direction a yaw in degrees looks toward. */
    public static Direction fromYRot(double yRot) {
        return BY_YAW[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    /** Turns a horizontal direction by quarter turns clockwise; up and down stay. */
    public Direction turnClockwise(int quarterTurns) {
        if (stepY != 0) return this;
        int index = java.util.Arrays.asList(BY_YAW).indexOf(this);
        return BY_YAW[(index + quarterTurns) & 3];
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }
}
