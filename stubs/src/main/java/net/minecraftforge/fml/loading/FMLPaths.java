// Stand-in for Forge 47's FMLPaths (not the real class): folders under the game folder the loader was
// started with.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config"), MODSDIR("mods");

    private static Path gameDir;
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path rootPath) {
        gameDir = rootPath.toAbsolutePath().normalize();
    }

    public Path get() {
        if (gameDir == null) throw new IllegalStateException("The game folder is not set");
        return gameDir.resolve(relative);
    }
}
