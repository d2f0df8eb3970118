/*
 * Checks how the One Money Block world is built from a void world template when the world list
 * opens, and how server start reports that world. writeTemplate copies the template from the test
 * class path and writes an origin string into its level.dat. Each test can then read back which
 * template the world came from. The class-path copy itself reads back an empty origin. The game is
 * started once with a template beside it, and the world folder is deleted before each test so
 * openWorldList must rebuild it. Tests that remove or replace templates restore the one beside the
 * game in finally.
 */
package net.teltelio.onemoneyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import standin.Game;

class WorldTest {
    @TempDir
    static Path gameDir;
    static Game game;
    static Path world;
    static boolean createdInClientSetup;

    /** Writes a template in the folder: the shipped one, its level.dat marked with where it came from. */
    private static void writeTemplate(Path folder, String origin) throws Exception {
        // The leading slash resolves each file from the class path root. Files.copy without
        // options fails if the target exists, so callers delete the folder first.
        for (String file : new String[] {"level.dat", "region/r.0.0.mca", "region/r.-1.-1.mca"}) {
            Files.createDirectories(folder.resolve(file).getParent());
            try (InputStream in = WorldTest.class.getResourceAsStream("/void_world_template/" + file)) {
                Files.copy(in, folder.resolve(file));
            }
        }
        // level.dat is read, the origin is put into its Data compound and the file is written back
        // to the same place.
        CompoundTag root = NbtIo.m_128937_(folder.resolve("level.dat").toFile());
        root.m_128469_("Data").m_128359_("origin", origin);
        NbtIo.m_128944_(root, folder.resolve("level.dat").toFile());
    }

    private static CompoundTag worldData() throws Exception {
        return NbtIo.m_128937_(world.resolve("level.dat").toFile()).m_128469_("Data");
    }

    private static void delete(Path folder) throws Exception {
        // A missing folder is a no-op.
        if (!Files.exists(folder)) return;
        try (Stream<Path> files = Files.walk(folder)) {
            // Reverse order lists a child such as a/b before its parent a, so each folder is
            // already empty when it is deleted.
            for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
        }
    }

    @BeforeAll
    static void loadBesideATemplate() throws Exception {
        // The template is written before start, so client setup can already build the world from
        // it.
        writeTemplate(gameDir.resolve("void_world_template"), "beside the game");
        game = GameFixture.start(gameDir);
        world = gameDir.resolve("saves/One Money Block");
        // Recorded right after start, before the first @BeforeEach deletes the world.
        createdInClientSetup = Files.isRegularFile(world.resolve("level.dat"));
    }

    @BeforeEach
    void noWorldYet() throws Exception {
        delete(world);
    }

    @Test
    void theWorldIsCopiedFromTheTemplateBesideTheGameWithItsOwnNameVersionAndSurvival() throws Exception {
        assertTrue(createdInClientSetup);
        game.openWorldList();
        CompoundTag data = worldData();
        assertEquals("beside the game", data.m_128461_("origin"));
        assertEquals("One Money Block", data.m_128461_("LevelName"));
        // Both version values are fixed and must be written into the copied world.
        assertEquals(3465, data.m_128469_("Version").getInt("Id"));
        assertEquals("1.20.1", data.m_128469_("Version").m_128461_("Name"));
        assertEquals(0, data.getInt("GameType"));
        assertEquals(0, data.getInt("playerGameType"));
        assertTrue(Files.isRegularFile(world.resolve("region/r.0.0.mca")));
    }

    @Test
    void aValidWorldIsLeftAloneAndOneWithoutRegionFilesIsMadeAgain() throws Exception {
        game.openWorldList();
        // A file the template lacks marks the world as played. It surviving the second open shows
        // a valid world is not rebuilt.
        Files.writeString(world.resolve("played.txt"), "progress");
        game.openWorldList();
        assertTrue(Files.exists(world.resolve("played.txt")));

        // An empty region folder makes the world invalid, so it is rebuilt from the template and
        // played.txt is gone.
        delete(world.resolve("region"));
        Files.createDirectories(world.resolve("region"));
        game.openWorldList();
        assertFalse(Files.exists(world.resolve("played.txt")));
        assertTrue(Files.isRegularFile(world.resolve("region/r.-1.-1.mca")));
    }

    @Test
    void serverStartingDetectsTheWorldByItsName() throws Exception {
        game.openWorldList();
        String log = GameFixture.log(() -> game.startServer("One Money Block"));
        assertTrue(log.contains("HELLO from server starting"), log);
        // The trailing newline makes the check match only a line that ends right after the world
        // name.
        assertTrue(log.contains("Server starting with world: One Money Block\n"), log);
        assertTrue(log.contains("One Money Block world detected!"), log);

        String other = GameFixture.log(() -> game.startServer("Other"));
        assertTrue(other.contains("Server starting with world: Other\n"), other);
        // For another name, the start line is logged but no detection message appears.
        assertFalse(other.contains("detected"), other);
    }

    @Test
    void withoutATemplateBesideTheGameItComesFromTheModJarThenFromTheCachedCopy() throws Exception {
        Path beside = gameDir.resolve("void_world_template");
        Path cache = gameDir.resolve("temp_void_world_template");
        Path jarTemplate = gameDir.resolve("jar_template");
        // With no template beside the game, the source must be a mod jar in mods, built here from
        // a template marked mod jar.
        delete(beside);
        writeTemplate(jarTemplate, "mod jar");
        Files.createDirectories(gameDir.resolve("mods"));
        try (OutputStream out = Files.newOutputStream(gameDir.resolve("mods/onemoneyblock-1.0.0.jar"));
             JarOutputStream jar = new JarOutputStream(out);
             Stream<Path> files = Files.walk(jarTemplate)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                // Entry names always use forward slashes, so separators from the file system are
                // converted.
                jar.putNextEntry(new JarEntry("void_world_template/" + jarTemplate.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, jar);
                jar.closeEntry();
            }
        }
        try {
            game.openWorldList();
            assertEquals("mod jar", worldData().m_128461_("origin"));
            // Using the jar template also leaves a cached copy in temp_void_world_template.
            assertTrue(Files.isRegularFile(cache.resolve("region/r.0.0.mca")));

            // With the jar gone, the world still comes out marked mod jar, so it came from the
            // cache.
            delete(gameDir.resolve("mods"));
            delete(world);
            game.openWorldList();
            assertEquals("mod jar", worldData().m_128461_("origin"), "the valid cached copy is used");

            // A cache without its region folder is skipped. The empty origin shows the class-path
            // template was used, and the cache is written again.
            delete(cache.resolve("region"));
            delete(world);
            game.openWorldList();
            assertEquals("", worldData().m_128461_("origin"), "an incomplete cache is refilled from the class path");
            assertTrue(Files.isRegularFile(cache.resolve("region/r.0.0.mca")));
        } finally {
            // Puts back the starting state for later tests: no cache, no mods folder and the
            // beside template restored.
            delete(cache);
            delete(gameDir.resolve("mods"));
            writeTemplate(beside, "beside the game");
        }
    }

    @Test
    void aTemplateBesideTheGameWithoutRegionFilesIsPassedOver() throws Exception {
        Path beside = gameDir.resolve("void_world_template");
        // A template beside the game without region files is passed over in favour of the
        // class-path one.
        delete(beside.resolve("region"));
        try {
            game.openWorldList();
            assertEquals("", worldData().m_128461_("origin"), "the shipped template is used instead");
            assertTrue(Files.isRegularFile(world.resolve("region/r.0.0.mca")));
        } finally {
            // That fallback also leaves a cache, which is removed here. The beside folder is
            // deleted first because writeTemplate cannot overwrite its files.
            delete(gameDir.resolve("temp_void_world_template"));
            delete(beside);
            writeTemplate(beside, "beside the game");
        }
    }
}
