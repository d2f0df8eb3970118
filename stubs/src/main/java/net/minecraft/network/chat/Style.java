// Stand-in for Minecraft 1.20.1's Style (not the real class): the colour of a component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null);
    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    public TextColor getColor() {
        return color;
    }

    public Style applyFormat(ChatFormatting format) {
        return format.getColor() != null ? new Style(new TextColor(format.getColor())) : this;
    }
}
