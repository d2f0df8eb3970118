// Stand-in for Minecraft 1.20.1's Component (not the real class): literal or translatable text with a style.
// No language is loaded, so a translatable component reads as its key.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    Style getStyle();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }
}
