// Stand-in for Minecraft 1.20.1's Font (not the real class): measures text as 6 pixels a character, the width
// of most characters of the default font.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public int m_92852_(FormattedText text) {
        return text.getString().length() * 6;
    }
}
