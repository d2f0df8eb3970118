// Stand-in for Minecraft 1.20.1's LevelStorageSource (not the real class): the saves folder.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

public class LevelStorageSource {
    private final Path baseDir;

    public LevelStorageSource(Path baseDir) {
        this.baseDir = baseDir;
    }

    public Path m_78257_() {
        return baseDir;
    }
}
