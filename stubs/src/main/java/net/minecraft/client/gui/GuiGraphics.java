// Stand-in for Minecraft 1.20.1's GuiGraphics (not the real class): records each draw call it is asked for,
// in order, instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** One recorded call: the method's name and its arguments. */
    public record Draw(String method, List<Object> args) {}

    private final List<Draw> draws = new ArrayList<>();

    private void record(String method, Object... args) {
        draws.add(new Draw(method, List.of(args)));
    }

    public List<Draw> getDraws() {
        return List.copyOf(draws);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("blit", texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        record("fill", minX, minY, maxX, maxY, color);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        record("renderItem", stack, x, y);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        record("renderItemDecorations", stack, x, y);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        record("drawString", text.getString(), x, y, color, dropShadow);
        return x + font.m_92852_(text);
    }
}
