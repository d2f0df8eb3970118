// Stand-in for Minecraft 1.20.1's TextColor (not the real class): an RGB text colour.
package net.minecraft.network.chat;

public final class TextColor {
    private final int value;

    TextColor(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
