// Stand-in for Minecraft 1.20.1's RenderType (not the real class): the render layers the mod names.
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT = new RenderType("cutout");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110451_() {
        return SOLID;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    @Override
    public String toString() {
        return name;
    }
}
