// Stand-in for Forge 47's ForgeRegistries (not the real class): the registries the mod fills and reads.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    /**
     * These start empty, unlike Forge's, which also hold the game's own entries.
     */
    public static final ForgeRegistry<Block> BLOCKS = registry("block");
    public static final ForgeRegistry<Item> ITEMS = registry("item");
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = registry("block_entity_type");
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = registry("menu");
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = registry("sound_event");

    private ForgeRegistries() {}

    private static <V> ForgeRegistry<V> registry(String name) {
        return ForgeRegistry.of(ResourceKey.createRegistryKey(new ResourceLocation(name)));
    }
}
