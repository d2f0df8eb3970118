// Stand-in for Minecraft 1.20.1's Tag (not the real class): a value that NBT can hold.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
