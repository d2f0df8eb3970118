/*
 * Ensures that a save folder named "One Money Block" exists under the client's saves directory
 * whenever the world selection screen appears. Three screen-event hooks (opening, after init, and
 * after every render) each call ensureWorldExists for SelectWorldScreen. ensureWorldExists counts
 * a world as valid only if the folder holds level.dat and at least one .mca file in region.
 * Otherwise it calls WorldSaveCreator.createWorldSave. The static worldCreationInProgress flag
 * stays set for the length of that call and turns away any nested call made meanwhile.
 */
package net.teltelio.onemoneyblock;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "onemoneyblock", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WorldCreationHandler {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String WORLD_NAME = "One Money Block";
    /**
     * Cleared both in the finally around creation and in the outer catch, so a failed creation
     * cannot leave later checks blocked.
     */
    private static boolean worldCreationInProgress = false;
    
    static {
        LOGGER.info("WorldCreationHandler class loaded");
    }
    
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        LOGGER.info("Screen opening: {}", event.getScreen() != null ? event.getScreen().getClass().getName() : "null");
        if (event.getScreen() instanceof SelectWorldScreen) {
            LOGGER.info("SelectWorldScreen detected! Ensuring One Money Block world exists...");
            ensureWorldExists();
        }
    }
    
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        LOGGER.info("Screen init: {}", event.getScreen() != null ? event.getScreen().getClass().getName() : "null");
        if (event.getScreen() instanceof SelectWorldScreen) {
            LOGGER.info("SelectWorldScreen initialized! Ensuring One Money Block world exists...");
            ensureWorldExists();
        }
    }
    
    // Also check every time the world selection screen is rendered
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        // Fires on every rendered frame of the selection screen, so the existence check and the
        // region directory listing repeat each frame, even once the world is valid.
        if (event.getScreen() instanceof SelectWorldScreen) {
            ensureWorldExists();
        }
    }
    
    @OnlyIn(Dist.CLIENT)
    public static void ensureWorldExists() {
        try {
            if (worldCreationInProgress) {
                LOGGER.debug("World creation already in progress, skipping...");
                return;
            }
            
            Minecraft mc = Minecraft.m_91087_();
            if (mc == null) {
                LOGGER.warn("Minecraft instance is null!");
                return;
            }
            
            LevelStorageSource storageSource = mc.m_91392_();
            if (storageSource == null) {
                LOGGER.warn("LevelStorageSource is null!");
                return;
            }
            
            // The target is the saves directory joined with WORLD_NAME, so renaming the constant
            // points the check at a different folder.
            Path savesDir = storageSource.m_78257_();
            Path worldPath = savesDir.resolve(WORLD_NAME);
            
            // Check if world already exists and is valid
            // A valid world needs: level.dat AND region directory with at least some region files
            boolean worldExists = Files.exists(worldPath) && Files.isDirectory(worldPath);
            // Short-circuits to false when the folder is missing, which also skips the region scan
            // below.
            boolean hasLevelDat = worldExists && Files.exists(worldPath.resolve("level.dat"));
            boolean hasRegionFiles = false;
            
            if (hasLevelDat) {
                Path regionDir = worldPath.resolve("region");
                if (Files.exists(regionDir) && Files.isDirectory(regionDir)) {
                    // Check if region directory has any .mca files
                    try (Stream<Path> regionFiles = Files.list(regionDir)) {
                        // Counts only names ending in ".mca"; a region folder holding r.0.0.mca
                        // and one other file gives 1, which counts as valid.
                        long regionFileCount = regionFiles
                            .filter(p -> p.getFileName().toString().endsWith(".mca"))
                            .count();
                        hasRegionFiles = regionFileCount > 0;
                        LOGGER.info("World exists with {} region files", regionFileCount);
                    } catch (IOException e) {
                        // On a listing failure hasRegionFiles stays false, so the world is treated
                        // as invalid and creation runs.
                        LOGGER.warn("Could not check region files: {}", e.getMessage());
                    }
                }
            }
            
            // All three checks must pass; for example a folder with level.dat but an empty region
            // directory still triggers creation.
            if (worldExists && hasLevelDat && hasRegionFiles) {
                LOGGER.debug("One Money Block world already exists and is valid, skipping creation");
                return;
            }
            
            LOGGER.info("One Money Block world not found or invalid (exists: {}, hasLevelDat: {}, hasRegionFiles: {}), creating from template...", 
                worldExists, hasLevelDat, hasRegionFiles);
            // Set before creation starts so that any call made during createWorldSave returns at
            // the first check.
            worldCreationInProgress = true;
            
            try {
                // Create the world save
                WorldSaveCreator.createWorldSave(worldPath);
            } finally {
                worldCreationInProgress = false;
            }
            
        } catch (Exception e) {
            LOGGER.error("Error checking One Money Block world", e);
            e.printStackTrace();
            worldCreationInProgress = false;
        }
    }
    
    /**
     * Treats a path that is not a directory, or one that cannot be listed, as empty. Names
     * starting with "." are ignored, so a folder containing only ".lock" counts as empty.
     */
    private static boolean isEmptyDirectory(Path dir) {
        try {
            if (!Files.isDirectory(dir)) return true;
            // Check if directory is empty or only has hidden files/folders
            long count = Files.list(dir)
                .filter(p -> !p.getFileName().toString().startsWith("."))
                .count();
            return count == 0;
        } catch (IOException e) {
            return true; // Assume empty if we can't read it
        }
    }
    
    /**
     * Exposes the folder name that ensureWorldExists checks and creates.
     */
    public static String getWorldName() {
        return WORLD_NAME;
    }
}
