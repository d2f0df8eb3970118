// Stand-in for Minecraft 1.20.1's Items (not the real class): the vanilla items the mod names, as plain items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item f_151052_ = register("copper_ingot");
    public static final Item f_41830_ = register("sand");
    public static final Item f_41832_ = register("gravel");
    public static final Item f_41837_ = register("oak_log");
    public static final Item f_41839_ = register("birch_log");
    public static final Item f_41905_ = register("stone");
    public static final Item f_41909_ = register("sugar_cane");
    public static final Item f_41980_ = register("ice");
    public static final Item f_41982_ = register("cactus");
    public static final Item f_41999_ = register("obsidian");
    public static final Item f_42101_ = register("end_portal_frame");
    public static final Item f_42276_ = register("grass_block");
    public static final Item f_42329_ = register("dirt");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42418_ = register("netherite_ingot");
    public static final Item f_42451_ = register("redstone");
    public static final Item f_42534_ = register("lapis_lazuli");
    public static final Item f_42552_ = register("chicken_spawn_egg");
    public static final Item f_42554_ = register("cow_spawn_egg");
    public static final Item f_42594_ = register("cobblestone");
    public static final Item f_42601_ = register("villager_spawn_egg");
    public static final Item f_42630_ = register("pig_spawn_egg");
    public static final Item f_42639_ = register("sheep_spawn_egg");
    public static final Item f_42799_ = register("oak_sapling");

    private Items() {}

    private static Item register(String name) {
        // Each entry is built with default properties, so it has a max stack of 64 and no block;
        // unlike the game, where entries such as sand or stone are BlockItems, none of these can
        // place a block or be found by Item.byBlock.
        return ForgeRegistries.ITEMS.register(new ResourceLocation(name), new Item(new Item.Properties()));
    }
}
