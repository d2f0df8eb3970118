package net.teltelio.onemoneyblock.example;

import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import standin.Game;

/**
 * Starts One Money Block on the stand-in game in the folder given as --gameDir: the mod loads, the world list
 * opens (which creates the One Money Block world), a server starts on that world and the player logs in.
 * The log goes to standard error.
 */
public final class Example {
    private Example() {}

    public static void main(String[] args) throws Exception {
        List<String> options = List.of(args);
        int at = options.indexOf("--gameDir");
        if (at < 0 || at + 1 >= options.size() || options.get(at + 1).isBlank()) {
            System.err.println("usage: Example --gameDir <folder> [--username <name>]");
            System.exit(2);
        }
        int userAt = options.indexOf("--username");
        String user = userAt >= 0 && userAt + 1 < options.size() ? options.get(userAt + 1) : "Dev";

        Game game = Game.start(Path.of(options.get(at + 1)), Dist.CLIENT, user);
        game.openWorldList();
        game.startServer("One Money Block");
        game.server().login(user);
    }
}
