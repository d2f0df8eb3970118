/*
 * Writes a config with all four values set, starts the game once while capturing its log, and then
 * checks what loading did. It checks what was registered under the mod's namespace, what common
 * setup logged from those values, and what client setup logged and set as render layers.
 */
package net.teltelio.onemoneyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

class LoadingTest {
    @TempDir
    static Path gameDir;
    static String log;

    @BeforeAll
    static void loadWithWrittenConfig() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // The file exists before the game starts, so the first config load already reads these
        // values rather than the defaults.
        Files.writeString(gameDir.resolve("config/onemoneyblock-common.toml"), String.join("\n",
                "logDirtBlock = false",
                "magicNumber = 7",
                "magicNumberIntroduction = \"Lucky number \"",
                "items = [\"minecraft:diamond\", \"minecraft:obsidian\"]", ""));
        // The log is captured around the whole start, so it holds both common and client setup
        // output.
        log = GameFixture.log(() -> GameFixture.start(gameDir));
    }

    /**
     * Keeps only keys whose namespace is the mod id and returns their paths, for example
     * buy_machine, in the order the registry gives its keys.
     */
    private static List<String> modEntries(IForgeRegistry<?> registry) {
        Collection<ResourceLocation> keys = registry.getKeys();
        return keys.stream().filter(key -> key.m_135827_().equals(Onemoneyblock.MODID)).map(ResourceLocation::m_135815_).toList();
    }

    @Test
    void loadingRegistersTheModsContent() {
        assertEquals(List.of("buy_machine", "place_machine", "open_machine"), modEntries(ForgeRegistries.SOUND_EVENTS));
        // The 18 items are the 16 creative tab entries plus the two example items.
        assertEquals(8, modEntries(ForgeRegistries.BLOCKS).size());
        assertEquals(18, modEntries(ForgeRegistries.ITEMS).size());
        // Each of the five shops has its own block entity type, but only blocks_shop has a menu
        // type of its own.
        assertEquals(List.of("blocks_shop", "exchanges", "ores_shop", "mining_tools_shop", "animals_shop"), modEntries(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(List.of("blocks_shop"), modEntries(ForgeRegistries.MENU_TYPES));
        assertEquals(List.of("one_money_block_tab"), modEntries(ForgeRegistry.of(Registries.f_279569_)));
        assertTrue(Onemoneyblock.EXCHANGES.get() instanceof ExchangesBlock);
        assertTrue(Onemoneyblock.MINING_TOOLS_SHOP.get() instanceof MiningToolsShopBlock);
    }

    @Test
    void commonSetupLogsTheConfiguredValues() {
        assertTrue(log.contains("HELLO FROM COMMON SETUP"), log);
        // The introduction is followed directly by the number: "Lucky number " and 7 give "Lucky
        // number 7".
        assertTrue(log.contains("Lucky number 7\n"), log);
        // Items are logged by their id path, so minecraft:diamond appears as diamond.
        assertTrue(log.contains("ITEM >> diamond\n") && log.contains("ITEM >> obsidian\n"), log);
        assertFalse(log.contains("DIRT BLOCK"), "logDirtBlock = false logs no dirt line");
    }

    @Test
    void clientSetupLogsTheUserAndSetsTheRenderLayers() {
        assertTrue(log.contains("MINECRAFT NAME >> " + GameFixture.USER + "\n"), log);
        for (Block shop : List.of(Onemoneyblock.BLOCKS_SHOP.get(), Onemoneyblock.EXCHANGES.get(), Onemoneyblock.ORES_SHOP.get(),
                Onemoneyblock.MINING_TOOLS_SHOP.get(), Onemoneyblock.ANIMALS_SHOP.get())) {
            // All five shop blocks share one render type, and the money block uses another.
            assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(shop));
        }
        assertEquals(RenderType.m_110451_(), ItemBlockRenderTypes.getRenderLayer(Onemoneyblock.MONEY_BLOCK.get()));
    }
}
