// Stand-in for Minecraft 1.20.1's Tier (not the real class): a tool material.
package net.minecraft.world.item;

public interface Tier {
    int getUses();
}
