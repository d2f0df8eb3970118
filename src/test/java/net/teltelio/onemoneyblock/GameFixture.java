package net.teltelio.onemoneyblock;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import net.minecraftforge.api.distmarker.Dist;
import standin.Game;

/**
 * Loads the mod into the stand-in game as Forge would: once per test class, since each test class runs in a
 * JVM of its own.
 */
final class GameFixture {
    static final String USER = "Dev";

    private GameFixture() {}

    static Game start(Path gameDir) throws Exception {
        Game game = Game.start(gameDir, Dist.CLIENT, USER);
        game.startServer("world");
        return game;
    }

    /** Runs the action and returns what it logged (the log goes to standard error). */
    static <T> String log(Callable<T> action) throws Exception {
        PrintStream original = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.call();
        } finally {
            System.setErr(original);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
