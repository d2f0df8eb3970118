// Stand-in for Minecraft 1.20.1's MutableComponent (not the real class): a component whose style can change.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private Style style = Style.EMPTY;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.applyFormat(format);
        return this;
    }

    /** The translation key of a translatable component, or null for literal text. */
    public String getTranslationKey() {
        return translatable ? text : null;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String toString() {
        return text;
    }
}
