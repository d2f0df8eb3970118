// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (not the real class): the extra data of an opened menu;
// the host opens menus without any.
package net.minecraft.network;

public class FriendlyByteBuf {
}
