// Stand-in for Minecraft 1.20.1's TooltipFlag (not the real class): whether advanced tooltips are on.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
