/*
 * Declares four config values on one ForgeConfigSpec builder, builds SPEC from them, and on each
 * ModConfigEvent copies the loaded values into public static fields. Other code reads only those
 * fields, so until the first load they hold the Java defaults (false, 0, null) and an empty item
 * list. A value that fails its check, such as a magicNumber below 0 or an items list naming an
 * unregistered id, is replaced by its default.
 */
package net.teltelio.onemoneyblock;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The COMMON config that Onemoneyblock registers. Forge loads config/onemoneyblock-common.toml against SPEC,
 * and onLoad copies its values into the fields that common setup logs.
 */
@Mod.EventBusSubscriber(modid = Onemoneyblock.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue LOG_DIRT_BLOCK = BUILDER
            .comment("Whether to log the dirt block on common setup")
            .define("logDirtBlock", true);

    /**
     * A value outside 0 to Integer.MAX_VALUE is reset to 42; for example magicNumber = -5 loads as
     * 42.
     */
    private static final ForgeConfigSpec.IntValue MAGIC_NUMBER = BUILDER
            .comment("A magic number")
            .defineInRange("magicNumber", 42, 0, Integer.MAX_VALUE);

    private static final ForgeConfigSpec.ConfigValue<String> MAGIC_NUMBER_INTRODUCTION = BUILDER
            .comment("What you want the introduction message to be for the magic number")
            .define("magicNumberIntroduction", "The magic number is... ");

    // Item ids such as "minecraft:iron_ingot"; an id that names no registered item makes the list invalid
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .comment("A list of items to log on common setup.")
            .defineListAllowEmpty("items", List.of("minecraft:iron_ingot"), Config::validateItemName);

    /**
     * build() takes only the values defined above it, so any new value must be defined before this
     * line.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean logDirtBlock;
    public static int magicNumber;
    public static String magicNumberIntroduction;
    public static List<Item> items = List.of();

    /**
     * Rejects any element that is not a String; a string passes only if the item registry has that
     * id, so the whole list falls back to its default on one unknown id.
     */
    private static boolean validateItemName(final Object obj) {
        return obj instanceof final String itemName && ForgeRegistries.ITEMS.containsKey(new ResourceLocation(itemName));
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        logDirtBlock = LOG_DIRT_BLOCK.get();
        magicNumber = MAGIC_NUMBER.get();
        magicNumberIntroduction = MAGIC_NUMBER_INTRODUCTION.get();
        // Each id already passed validateItemName, so getValue finds a registered item;
        // ["minecraft:diamond", "minecraft:obsidian"] gives a list of those two items in that
        // order.
        items = ITEM_STRINGS.get().stream()
                .map(itemName -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName)))
                .toList();
    }
}
