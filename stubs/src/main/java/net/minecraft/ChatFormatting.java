// Stand-in for Minecraft 1.20.1's ChatFormatting (not the real class): the formatting codes the mod uses.
package net.minecraft;

public enum ChatFormatting {
    AQUA(0x55FFFF);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
