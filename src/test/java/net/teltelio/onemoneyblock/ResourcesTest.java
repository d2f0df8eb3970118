/*
 * Checks the mod's resource files as the client's resource manager loads them, with the game
 * started once in a temporary folder. It walks Forge's block, item and sound-event registries and
 * keeps only entries in the mod's namespace. Each of those entries is checked against the English
 * language file or against sounds.json, and every sound file that sounds.json names must exist as
 * an .ogg resource.
 */
package net.teltelio.onemoneyblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

class ResourcesTest {
    @TempDir
    static Path gameDir;
    static ResourceManager resources;

    @BeforeAll
    static void load() throws Exception {
        resources = GameFixture.start(gameDir).client.m_91098_();
    }

    private static JsonObject json(String path) throws Exception {
        // The path resolves in the mod's namespace. If the resource is absent, orElseThrow fails
        // the test, and the reader is closed once the parse is done.
        try (Reader reader = new InputStreamReader(resources.m_213713_(new ResourceLocation(Onemoneyblock.MODID, path)).orElseThrow().m_215507_(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static boolean ours(ResourceLocation key) {
        // Only the namespace is compared, so vanilla entries and other mods' entries are skipped.
        return key.m_135827_().equals(Onemoneyblock.MODID);
    }

    @Test
    void everyItemBlockAndTheTabHaveAnEnglishName() throws Exception {
        JsonObject lang = json("lang/en_us.json");
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
            if (ours(key)) assertTrue(lang.has("block.onemoneyblock." + key.m_135815_()), key.toString());
        }
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
            if (!ours(key)) continue;
            // A block item is named after the key of its block, not its own key. For example, an
            // item wrapping a block registered as x needs the key block.onemoneyblock.x.
            String name = item instanceof BlockItem blockItem
                    ? "block.onemoneyblock." + ForgeRegistries.BLOCKS.getKey(blockItem.getBlock()).m_135815_()
                    : "item.onemoneyblock." + key.m_135815_();
            assertTrue(lang.has(name), name);
        }
        // The creative tab is not found by walking a registry, so its key is checked by its fixed
        // name.
        assertTrue(lang.has("itemGroup.onemoneyblock.one_money_block_tab"));
    }

    @Test
    void everySoundHasAnEntryWhoseFileExists() throws Exception {
        JsonObject sounds = json("sounds.json");
        for (ResourceLocation key : ForgeRegistries.SOUND_EVENTS.getKeys()) {
            if (!ours(key)) continue;
            assertTrue(sounds.has(key.m_135815_()), key.toString());
            // Each element of the sounds array is read as a plain string, and Gson throws if an
            // element is written as an object.
            for (var sound : sounds.getAsJsonObject(key.m_135815_()).getAsJsonArray("sounds")) {
                // A name with no namespace resolves to the minecraft namespace. The file is then
                // looked up as sounds/<path>.ogg in that namespace.
                ResourceLocation file = new ResourceLocation(sound.getAsString());
                assertTrue(resources.m_213713_(new ResourceLocation(file.m_135827_(), "sounds/" + file.m_135815_() + ".ogg")).isPresent(), file.toString());
            }
        }
    }
}
