/*
 * Writes an out-of-range magicNumber and an items list with one unknown id, then starts the game.
 * Each bad value takes its default, the file is rewritten with the default list, and the unset
 * logDirtBlock stays true.
 */
package net.teltelio.onemoneyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.world.item.Items;

class ConfigTest {
    @TempDir
    Path gameDir;

    @Test
    void invalidValuesFallBackToTheirDefaultsAndTheFileIsRewritten() throws Exception {
        Path file = gameDir.resolve("config/onemoneyblock-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "magicNumber = -5\nitems = [\"minecraft:diamond\", \"minecraft:no_such_item\"]\n");

        String log = GameFixture.log(() -> GameFixture.start(gameDir));

        assertEquals(42, Config.magicNumber);
        assertEquals(List.of(Items.f_42416_), Config.items);
        assertTrue(Config.logDirtBlock);
        // split with limit -1 gives one more piece than there are matches, so this asserts the
        // dirt line is logged exactly once.
        assertEquals(1, log.split("DIRT BLOCK >> minecraft:dirt", -1).length - 1, log);
        assertTrue(Files.readString(file).contains("items = [\"minecraft:iron_ingot\"]"), Files.readString(file));
    }
}
