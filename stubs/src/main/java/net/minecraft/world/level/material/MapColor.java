// Stand-in for Minecraft 1.20.1's MapColor (not the real class): the map colours the mod uses.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    public static final MapColor f_283757_ = new MapColor(30, 0xFAEE4D);

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
