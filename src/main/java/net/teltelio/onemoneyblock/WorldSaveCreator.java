/*
 * Builds a new world save by copying a template world and then editing its level.dat. The public
 * createWorldSave method deletes any world already at the target path and asks
 * getVoidWorldTemplate for a template directory. It checks that the template holds .mca region
 * files, copies it with copyDirectory, and rewrites level.dat with the name from
 * WorldCreationHandler.getWorldName, a version tag and game type 0. getVoidWorldTemplate looks at
 * on-disk candidates first. It then extracts the packaged template into temp_void_world_template
 * under the game directory through getJarFile, a class-loader lookup or the ResourceManager, and
 * last checks the mods, config and game directories. All members are static and share only the
 * logger, and most failures are logged and swallowed, so they show up as a null result or an early
 * return.
 */
package net.teltelio.onemoneyblock;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Restricted to the client distribution; the extraction path in getVoidWorldTemplate reads the
 * client Minecraft instance and its ResourceManager.
 */
@OnlyIn(Dist.CLIENT)
public class WorldSaveCreator {
    
    /**
     * The only state the methods share; progress and failures are reported through this logger,
     * because the methods catch their own exceptions instead of throwing.
     */
    private static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * Get the path to the void_world_template directory in the mod
     * 
     * First tries to find in project directory, then extracts from JAR if not found
     */
    private static Path getVoidWorldTemplate() {
        // First, try to find in project directory (for development)
        List<Path> possibleProjectDirs = new ArrayList<>();
        
        // Possible project directories
        Path currentDir = Paths.get("").toAbsolutePath();
        // The working directory is always the first candidate, so a valid template there wins over
        // every other location and over any extracted copy.
        possibleProjectDirs.add(currentDir);
        
        // Try parent directories (if running from run/ directory)
        Path projectDir = currentDir.getParent();
        // The parent is added only when the working directory's own name is exactly "run":
        // /proj/run adds /proj, while /proj/other adds nothing.
        if (projectDir != null && currentDir.getFileName().toString().equals("run")) {
            possibleProjectDirs.add(projectDir);
        }
        
        // Try game directory
        try {
            // A failure to read the game directory only drops this candidate. When the game
            // directory equals the working directory, the same path is checked twice, which just
            // repeats the log lines.
            Path gameDir = FMLPaths.GAMEDIR.get();
            possibleProjectDirs.add(gameDir);
        } catch (Exception e) {
            LOGGER.debug("Could not get game directory: {}", e.getMessage());
        }
        
        // Check each possible directory for template
        for (Path modDir : possibleProjectDirs) {
            // Each candidate is searched for a void_world_template subdirectory, never for a
            // template placed directly in the candidate itself.
            Path templateInProject = modDir.resolve("void_world_template");
            LOGGER.info("Checking for template in: {}", templateInProject);
            // A candidate is accepted only if the directory exists, level.dat exists and the
            // region directory holds at least one name ending in ".mca". Any other outcome logs
            // and moves on to the next candidate in list order.
            if (Files.exists(templateInProject) && Files.isDirectory(templateInProject)) {
                Path templateLevelDat = templateInProject.resolve("level.dat");
                Path templateRegionDir = templateInProject.resolve("region");
                if (Files.exists(templateLevelDat)) {
                    // Check if region directory exists and has region files
                    if (Files.exists(templateRegionDir) && Files.isDirectory(templateRegionDir)) {
                        // Files.list is not recursive and keeps a directory handle open, so the
                        // try-with-resources closes it. Files that do not end in .mca, such as an
                        // empty region directory's leftovers, do not count.
                        try (Stream<Path> regionFiles = Files.list(templateRegionDir)) {
                            long regionFileCount = regionFiles
                                .filter(p -> p.getFileName().toString().endsWith(".mca"))
                                .count();
                            if (regionFileCount > 0) {
                                LOGGER.info("✓ Found template in: {} (has level.dat and {} region files)", 
                                    templateInProject, regionFileCount);
                                // The first candidate that passes is returned at once, so the
                                // later candidates, the extraction and the fallbacks below are
                                // never reached.
                                return templateInProject;
                            } else {
                                LOGGER.warn("Template found but has no region files: {}", templateInProject);
                            }
                        } catch (IOException e) {
                            // An I/O error while counting rejects only this candidate; the loop
                            // goes on with the next one.
                            LOGGER.warn("Could not count region files: {}", e.getMessage());
                        }
                    } else {
                        LOGGER.warn("Template found but region directory missing: {}", templateInProject);
                    }
                } else {
                    LOGGER.debug("Template directory exists but level.dat is missing: {}", templateInProject);
                }
            }
        }
        
        // If not found in project, try to extract from JAR (for production)
        LOGGER.info("Template not found in project directories, trying to extract from JAR...");
        // One outer try covers every extraction attempt, so any exception not caught inside skips
        // straight to the directory fallbacks further down.
        try {
            // The returned Minecraft value is used only as a null check and later as the source of
            // the ResourceManager through m_91098_. A null value skips every extraction attempt.
            Minecraft mc = Minecraft.m_91087_();
            if (mc == null) {
                LOGGER.warn("Minecraft instance is null, cannot extract template from JAR");
            } else {
                // The extracted copy always goes to this fixed path under the game directory, so
                // it doubles as a cache that later calls can reuse without touching the JAR.
                Path tempTemplateDir = FMLPaths.GAMEDIR.get().resolve("temp_void_world_template");
                
                // Check if already extracted and valid
                if (Files.exists(tempTemplateDir) && Files.exists(tempTemplateDir.resolve("level.dat"))) {
                    // Verify it has region files
                    Path tempRegionDir = tempTemplateDir.resolve("region");
                    // The cache passes only if level.dat exists and the region directory has at
                    // least one .mca file; a failure to list the directory leaves the flag false
                    // and forces re-extraction.
                    boolean hasRegionFiles = false;
                    if (Files.exists(tempRegionDir) && Files.isDirectory(tempRegionDir)) {
                        try (Stream<Path> regionFiles = Files.list(tempRegionDir)) {
                            long regionFileCount = regionFiles
                                .filter(p -> p.getFileName().toString().endsWith(".mca"))
                                .count();
                            hasRegionFiles = regionFileCount > 0;
                            LOGGER.info("Cached template has {} region files", regionFileCount);
                        } catch (IOException e) {
                            LOGGER.warn("Could not check region files in cached template: {}", e.getMessage());
                        }
                    }
                    
                    if (hasRegionFiles) {
                        LOGGER.info("Found valid cached template at: {}", tempTemplateDir);
                        // A valid cached copy is returned without checking the JAR, so a changed
                        // template inside the JAR is not picked up while this directory passes the
                        // check.
                        return tempTemplateDir;
                    } else {
                        // Cached template is incomplete, delete it and re-extract
                        LOGGER.warn("Cached template is incomplete (no region files), will re-extract from JAR");
                        // Reverse order puts children before their parents, for example
                        // region/r.0.0.mca, then region, then the root, because Files.delete fails
                        // on a non-empty directory. Single failures are logged and the walk
                        // continues, so the tree may be only partly removed; the extraction that
                        // follows overwrites files anyway.
                        try (Stream<Path> paths = Files.walk(tempTemplateDir)) {
                            paths
                                .sorted(Comparator.reverseOrder())
                                .forEach(path -> {
                                    try {
                                        Files.delete(path);
                                    } catch (IOException e) {
                                        LOGGER.warn("Failed to delete {}: {}", path, e.getMessage());
                                    }
                                });
                            LOGGER.info("Deleted incomplete cached template");
                        } catch (Exception e) {
                            LOGGER.warn("Failed to delete incomplete cached template: {}", e.getMessage());
                        }
                    }
                }
                
                // Try to extract from JAR using JarFile directly
                LOGGER.info("Attempting to extract template from JAR...");
                // getJarFile returns an already opened JarFile or null. When it is not null, this
                // method owns it and closes it right after extraction.
                JarFile jarFile = getJarFile();
                if (jarFile != null) {
                    LOGGER.info("JAR file found, extracting template...");
                    extractTemplateFromJarFile(jarFile, tempTemplateDir);
                    // extractTemplateFromJarFile catches all of its own exceptions, so the close
                    // here is reached even when extraction fails partway.
                    jarFile.close();
                    
                    // Verify extraction was successful
                    if (Files.exists(tempTemplateDir) && Files.exists(tempTemplateDir.resolve("level.dat"))) {
                        // Check if region files were extracted
                        Path tempRegionDir = tempTemplateDir.resolve("region");
                        // The same validation as for the cache: level.dat plus at least one .mca
                        // file in region, checked on disk after extraction.
                        boolean hasRegionFiles = false;
                        if (Files.exists(tempRegionDir) && Files.isDirectory(tempRegionDir)) {
                            try (Stream<Path> regionFiles = Files.list(tempRegionDir)) {
                                long regionFileCount = regionFiles
                                    .filter(p -> p.getFileName().toString().endsWith(".mca"))
                                    .count();
                                hasRegionFiles = regionFileCount > 0;
                                LOGGER.info("Extracted template has {} region files", regionFileCount);
                            } catch (IOException e) {
                                LOGGER.warn("Could not check region files: {}", e.getMessage());
                            }
                        }
                        
                        if (hasRegionFiles) {
                            LOGGER.info("Template extracted successfully from JAR to: {}", tempTemplateDir);
                            return tempTemplateDir;
                        } else {
                            // When the JarFile route yields no region files, no other extraction
                            // method is tried; control falls through to the directory fallbacks.
                            LOGGER.error("Template extraction failed - no region files found!");
                        }
                    } else {
                        LOGGER.error("Template extraction failed - level.dat not found after extraction");
                    }
                } else {
                    // This branch runs only when getJarFile found no JAR; it tries the class
                    // loader first and then the ResourceManager.
                    LOGGER.warn("Could not get JAR file using getJarFile(), trying ClassLoader method...");
                    
                    // Try using ClassLoader to get JAR file
                    try {
                        LOGGER.info("Trying to extract template using ClassLoader...");
                        // extractTemplateFromJarUsingClassLoader never throws for ordinary
                        // failures, so success is judged only by what it leaves in
                        // tempTemplateDir.
                        extractTemplateFromJarUsingClassLoader(tempTemplateDir);
                        
                        // Verify extraction was successful
                        if (Files.exists(tempTemplateDir) && Files.exists(tempTemplateDir.resolve("level.dat"))) {
                            // Check if region files were extracted
                            Path tempRegionDir = tempTemplateDir.resolve("region");
                            boolean hasRegionFiles = false;
                            if (Files.exists(tempRegionDir) && Files.isDirectory(tempRegionDir)) {
                                try (Stream<Path> regionFiles = Files.list(tempRegionDir)) {
                                    long regionFileCount = regionFiles
                                        .filter(p -> p.getFileName().toString().endsWith(".mca"))
                                        .count();
                                    hasRegionFiles = regionFileCount > 0;
                                    LOGGER.info("Extracted template has {} region files", regionFileCount);
                                } catch (IOException e) {
                                    LOGGER.warn("Could not check region files: {}", e.getMessage());
                                }
                            }
                            
                            if (hasRegionFiles) {
                                LOGGER.info("Template extracted successfully using ClassLoader to: {}", tempTemplateDir);
                                return tempTemplateDir;
                            } else {
                                LOGGER.error("Template extraction failed - no region files found!");
                            }
                        } else {
                            LOGGER.error("Template extraction failed - level.dat not found after extraction");
                        }
                    } catch (Exception e) {
                        LOGGER.error("Could not extract template using ClassLoader: {}", e.getMessage());
                        e.printStackTrace();
                    }
                    
                    // Fallback: try ResourceManager
                    try {
                        // The ResourceManager attempt runs whenever the class-loader attempt did
                        // not return, including when it extracted files that then failed
                        // validation. It writes into the same directory, so files from the earlier
                        // attempt may remain alongside.
                        ResourceManager resourceManager = mc.m_91098_();
                        if (resourceManager != null) {
                            // Check if template exists in JAR by trying to get level.dat
                            ResourceLocation templateBase = new ResourceLocation("onemoneyblock", "void_world_template/level.dat");
                            LOGGER.info("Checking for template in JAR using ResourceManager at: {}", templateBase);
                            // The result of m_213713_ is tested with isPresent; when the level.dat
                            // location is absent, nothing is extracted and the fallbacks below
                            // run.
                            var resourceOpt = resourceManager.m_213713_(templateBase);
                            if (resourceOpt.isPresent()) {
                                LOGGER.info("Found template in JAR using ResourceManager, extracting to temp directory...");
                                // Extract template from JAR to temp directory
                                extractTemplateFromJar(resourceManager, tempTemplateDir);
                                
                                // Verify extraction was successful
                                if (Files.exists(tempTemplateDir) && Files.exists(tempTemplateDir.resolve("level.dat"))) {
                                    // Check if region files were extracted
                                    Path tempRegionDir = tempTemplateDir.resolve("region");
                                    boolean hasRegionFiles = false;
                                    if (Files.exists(tempRegionDir) && Files.isDirectory(tempRegionDir)) {
                                        try (Stream<Path> regionFiles = Files.list(tempRegionDir)) {
                                            long regionFileCount = regionFiles
                                                .filter(p -> p.getFileName().toString().endsWith(".mca"))
                                                .count();
                                            hasRegionFiles = regionFileCount > 0;
                                            LOGGER.info("Extracted template has {} region files", regionFileCount);
                                        } catch (IOException e) {
                                            LOGGER.warn("Could not check region files: {}", e.getMessage());
                                        }
                                    }
                                    
                                    // If this last validation fails, nothing further is logged
                                    // here; control moves on to the directory fallbacks.
                                    if (hasRegionFiles) {
                                        LOGGER.info("Template extracted successfully using ResourceManager to: {}", tempTemplateDir);
                                        return tempTemplateDir;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.error("Could not extract template from JAR using ResourceManager: {}", e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warn("Error accessing Minecraft instance: {}", e.getMessage());
        }
        
        // If not found, try alternative locations
        // Try relative to game directory
        try {
            // Unlike the first loop, these fallbacks accept any existing directory without
            // checking for level.dat or region files; createWorldSave runs its own region check on
            // whatever is returned.
            Path gameDir = FMLPaths.GAMEDIR.get();
            Path modsDir = gameDir.resolve("mods");
            Path templateInMods = modsDir.resolve("void_world_template");
            if (Files.exists(templateInMods) && Files.isDirectory(templateInMods)) {
                LOGGER.info("Found template in mods directory: {}", templateInMods);
                return templateInMods;
            }
        } catch (Exception e) {
            LOGGER.debug("Could not check mods directory: {}", e.getMessage());
        }
        
        // Try relative to config directory
        try {
            // FMLPaths.CONFIGDIR is tried the same way, again accepting the directory on existence
            // alone.
            Path configDir = FMLPaths.CONFIGDIR.get();
            Path templateInConfig = configDir.resolve("void_world_template");
            if (Files.exists(templateInConfig) && Files.isDirectory(templateInConfig)) {
                LOGGER.info("Found template in config directory: {}", templateInConfig);
                return templateInConfig;
            }
        } catch (Exception e) {
            LOGGER.debug("Could not check config directory: {}", e.getMessage());
        }
        
        // Try to find in game directory (where Minecraft runs from)
        try {
            // This path was already examined in the first loop with the stricter checks. Here it
            // is returned if it is merely a directory, so a template that failed there, for
            // example with no region files, comes back now and is then rejected by
            // createWorldSave.
            Path gameDir = FMLPaths.GAMEDIR.get();
            Path templateInGameDir = gameDir.resolve("void_world_template");
            if (Files.exists(templateInGameDir) && Files.isDirectory(templateInGameDir)) {
                LOGGER.info("Found template in game directory: {}", templateInGameDir);
                return templateInGameDir;
            }
        } catch (Exception e) {
            LOGGER.debug("Could not check game directory: {}", e.getMessage());
        }
        
        LOGGER.error("Void World template not found in any of the expected locations!");
        // Null is the only failure signal; createWorldSave treats it as "template not found" and
        // creates nothing.
        return null;
    }
    
    /**
     * Extract template from JAR using ClassLoader
     */
    private static void extractTemplateFromJarUsingClassLoader(Path targetDir) {
        // Any exception is logged and swallowed. The caller decides success by checking level.dat
        // and the region files on disk afterwards.
        try {
            // Create target directory
            if (!Files.exists(targetDir)) {
                // Created before any lookup, so the target exists even when nothing is extracted;
                // the caller's later existence check on level.dat still fails in that case.
                Files.createDirectories(targetDir);
                LOGGER.info("Created temp directory: {}", targetDir);
            }
            
            // Try to get JarFile from ClassLoader
            JarFile jarFile = getJarFileFromClassLoader();
            // When the class loader resolves to a real JAR file, every entry under the template
            // prefix is extracted and the method returns; the fixed file list below is used only
            // otherwise.
            if (jarFile != null) {
                LOGGER.info("Using JarFile from ClassLoader to extract template...");
                extractTemplateFromJarFile(jarFile, targetDir);
                jarFile.close();
                return;
            }
            
            // Fallback: try to use ClassLoader to get resources directly
            ClassLoader classLoader = WorldSaveCreator.class.getClassLoader();
            // Class-loader resource names are relative to the root and take no leading slash, so
            // names such as void_world_template/level.dat are built by plain concatenation.
            String basePath = "void_world_template/";
            
            LOGGER.info("Using ClassLoader.getResourceAsStream to extract template...");
            
            // Build list of all files to extract
            List<String> allFiles = new ArrayList<>();
            // The names below are a fixed list. Files in the packaged template that are not listed
            // are never extracted on this route, and listed names that are missing are skipped
            // with a debug log.
            allFiles.add("level.dat");
            allFiles.add("level.dat_old");
            allFiles.add("icon.png");
            allFiles.add("session.lock");
            
            // Add all region files
            allFiles.add("region/r.-1.-1.mca");
            allFiles.add("region/r.-1.0.mca");
            allFiles.add("region/r.0.-1.mca");
            allFiles.add("region/r.0.0.mca");
            // The region list holds thirteen names: four whose coordinates are -1 or 0, and nine
            // covering 194 to 196 in both coordinates. Any other region file is not extracted on
            // this route.
            allFiles.add("region/r.194.194.mca");
            allFiles.add("region/r.194.195.mca");
            allFiles.add("region/r.194.196.mca");
            allFiles.add("region/r.195.194.mca");
            allFiles.add("region/r.195.195.mca");
            allFiles.add("region/r.195.196.mca");
            allFiles.add("region/r.196.194.mca");
            allFiles.add("region/r.196.195.mca");
            allFiles.add("region/r.196.196.mca");
            
            // Add data files
            allFiles.add("data/capabilities.dat");
            allFiles.add("data/raids.dat");
            
            // Add DIM-1 files
            allFiles.add("DIM-1/data/capabilities.dat");
            allFiles.add("DIM-1/data/raids.dat");
            
            // Add DIM1 files
            allFiles.add("DIM1/data/capabilities.dat");
            allFiles.add("DIM1/data/raids_end.dat");
            
            // Add serverconfig
            allFiles.add("serverconfig/forge-server.toml");
            
            // Both counters feed only the summary log; the caller does its own region count on
            // disk.
            int extractedCount = 0;
            int regionFileCount = 0;
            
            for (String filePath : allFiles) {
                String resourcePath = basePath + filePath;
                
                // getResourceAsStream returns null for a missing name instead of throwing, and
                // try-with-resources skips closing a null resource, so the null check below
                // handles absent files.
                try (InputStream inputStream = classLoader.getResourceAsStream(resourcePath)) {
                    if (inputStream != null) {
                        // Names such as region/r.0.0.mca resolve to nested paths, so their parent
                        // directories are created before the copy.
                        Path targetFile = targetDir.resolve(filePath);
                        
                        // Create parent directories if needed
                        if (targetFile.getParent() != null) {
                            Files.createDirectories(targetFile.getParent());
                        }
                        
                        // Copy file
                        Files.copy(inputStream, targetFile, StandardCopyOption.REPLACE_EXISTING);
                        extractedCount++;
                        
                        // Only entries under region/ that end in .mca are counted as region files,
                        // so level.dat and the data files add to extractedCount alone.
                        if (filePath.startsWith("region/") && filePath.endsWith(".mca")) {
                            regionFileCount++;
                        }
                        
                        LOGGER.debug("Extracted: {}", filePath);
                    } else {
                        LOGGER.debug("File not found in JAR: {}", resourcePath);
                    }
                } catch (Exception e) {
                    // A failure on one file is logged and the loop goes on, so the result can be a
                    // partial template that the caller's validation must catch.
                    LOGGER.warn("Failed to extract {}: {}", filePath, e.getMessage());
                }
            }
            
            LOGGER.info("Template extraction using ClassLoader completed: {} files extracted ({} region files) to: {}", 
                extractedCount, regionFileCount, targetDir);
            
        } catch (Exception e) {
            LOGGER.error("Failed to extract template using ClassLoader", e);
            e.printStackTrace();
        }
    }
    
    /**
     * Get JarFile from ClassLoader
     */
    private static JarFile getJarFileFromClassLoader() {
        // Locates the JAR that serves void_world_template/level.dat through this class's loader
        // and opens it. It returns null when the resource is missing, is not inside a jar: URL, or
        // the derived path is not an existing file.
        try {
            ClassLoader classLoader = WorldSaveCreator.class.getClassLoader();
            
            // Try to get jar URL from ClassLoader
            String resourcePath = "void_world_template/level.dat";
            URL resourceUrl = classLoader.getResource(resourcePath);
            
            LOGGER.info("Resource URL from ClassLoader: {}", resourceUrl);
            
            if (resourceUrl != null) {
                String protocol = resourceUrl.getProtocol();
                LOGGER.info("Resource protocol: {}", protocol);
                
                // Only a jar: URL carries a file path to a JAR; a file: URL means the template
                // sits in a plain directory, and there is no JAR to open.
                if (protocol.equals("jar")) {
                    // Extract JAR path from URL
                    // Format: jar:file:/path/to/jar.jar!/void_world_template/level.dat
                    String path = resourceUrl.getPath();
                    LOGGER.debug("JAR path before processing: {}", path);
                    
                    // Remove "file:" prefix if present
                    if (path.startsWith("file:")) {
                        // Example: for jar:file:/D:/mods/x.jar!/void_world_template/level.dat,
                        // getPath gives file:/D:/mods/x.jar!/void_world_template/level.dat, and
                        // removing the five characters "file:" leaves
                        // /D:/mods/x.jar!/void_world_template/level.dat.
                        path = path.substring(5);
                    }
                    
                    // Remove "!/path/to/file" suffix, starting at the first "!"
                    int exclamationIndex = path.indexOf('!');
                    // Cutting at the first '!' keeps /D:/mods/x.jar from the example. A '!' at
                    // index 0 or no '!' at all leaves the path unchanged.
                    if (exclamationIndex > 0) {
                        path = path.substring(0, exclamationIndex);
                    }
                    
                    // On Windows, remove leading / if present (e.g., /D:/path -> D:/path)
                    if (path.startsWith("/") && path.length() > 3 && path.charAt(2) == ':') {
                        // The test looks for a drive letter after a leading slash: /D:/mods/x.jar
                        // has ':' at index 2 and becomes D:/mods/x.jar, while /home/u/x.jar is
                        // left as it is.
                        path = path.substring(1);
                    }
                    
                    // URL decode if the path contains encoded spaces
                    if (path.contains("%20")) {
                        // Decoding runs only when the path contains "%20"; a path with other
                        // escapes but no encoded space is passed to File unchanged.
                        path = URLDecoder.decode(path, "UTF-8");
                    }
                    
                    File jarFile = new File(path);
                    LOGGER.info("JAR file path: {}", jarFile.getAbsolutePath());
                    LOGGER.info("JAR file exists: {}, isFile: {}", jarFile.exists(), jarFile.isFile());
                    
                    if (jarFile.exists() && jarFile.isFile()) {
                        LOGGER.info("✓ Found JAR file from ClassLoader: {}", jarFile.getAbsolutePath());
                        // A newly opened JarFile is returned, and the caller is responsible for
                        // closing it.
                        return new JarFile(jarFile);
                    } else {
                        LOGGER.warn("JAR file not found or invalid: {}", jarFile.getAbsolutePath());
                    }
                } else if (protocol.equals("file")) {
                    // In development, resources are in a directory, not JAR
                    LOGGER.info("Resource is a file (development mode), template is in resources folder");
                } else {
                    LOGGER.warn("Unknown resource protocol: {}", protocol);
                }
            } else {
                LOGGER.warn("Resource URL is null - template not found in ClassLoader");
            }
        } catch (Exception e) {
            LOGGER.error("Could not get JAR file from ClassLoader: {}", e.getMessage());
            e.printStackTrace();
        }
        // Reached for every unsuccessful case, including the file: protocol and any exception
        // caught above.
        return null;
    }
    
    
    /**
     * Try to extract a directory from JAR using resource listing
     */
    private static void extractDirectoryFromJar(ClassLoader classLoader, String resourceDir, Path targetDir) {
        // Copies every file entry under resourceDir plus "/" from the JAR found by getJarFile into
        // targetDir, keeping subpaths. Errors are logged at debug level and end the copy where
        // they happen.
        try {
            if (!Files.exists(targetDir)) {
                Files.createDirectories(targetDir);
            }
            
            // Try to get all entries from JAR and extract files matching the directory
            JarFile jarFile = getJarFile();
            if (jarFile != null) {
                Enumeration<JarEntry> entries = jarFile.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    String entryName = entry.getName();
                    
                    if (entryName.startsWith(resourceDir + "/") && !entry.isDirectory()) {
                        // Example: with resourceDir void_world_template, the entry
                        // void_world_template/region/r.0.0.mca becomes region/r.0.0.mca under
                        // targetDir.
                        String fileName = entryName.substring(resourceDir.length() + 1);
                        Path targetFile = targetDir.resolve(fileName);
                        
                        Files.createDirectories(targetFile.getParent());
                        
                        try (InputStream inputStream = jarFile.getInputStream(entry)) {
                            Files.copy(inputStream, targetFile, StandardCopyOption.REPLACE_EXISTING);
                            LOGGER.debug("Extracted: {}", entryName);
                        }
                    }
                }
            } else {
                LOGGER.debug("JAR file not accessible, trying alternative method for: {}", resourceDir);
            }
        } catch (Exception e) {
            LOGGER.debug("Could not extract directory {}: {}", resourceDir, e.getMessage());
        }
    }
    
    /**
     * Get JarFile instance for the current mod JAR
     */
    private static JarFile getJarFile() {
        // Two searches run in order: first the code source location of this class, then
        // onemoneyblock*.jar files in the mods directory. The first one that yields an open
        // JarFile wins.
        try {
            // Method 1: Try to get JAR from code source location
            try {
                // Any exception here, including one from a missing code source, is caught just
                // below and only moves on to the mods-directory search.
                URL url = WorldSaveCreator.class.getProtectionDomain().getCodeSource().getLocation();
                if (url != null) {
                    String protocol = url.getProtocol();
                    LOGGER.debug("Code source URL: {} (protocol: {})", url, protocol);
                    
                    // Handle both file: and jar: protocols
                    if (protocol.equals("file") || protocol.equals("jar")) {
                        String path = url.getPath();
                        // For a file: URL the path is used as it is. For a jar: URL the "file:"
                        // prefix and everything from the first '!' are removed, in the same way as
                        // in getJarFileFromClassLoader.
                        if (protocol.equals("jar") && path.startsWith("file:")) {
                            path = path.substring(5);
                            int exclamationIndex = path.indexOf('!');
                            if (exclamationIndex > 0) {
                                path = path.substring(0, exclamationIndex);
                            }
                        }
                        
                        // URL decode if needed
                        if (path.contains("%20")) {
                            path = URLDecoder.decode(path, "UTF-8");
                        }
                        
                        // On Windows, remove leading / if present
                        if (path.startsWith("/") && path.length() > 3 && path.charAt(2) == ':') {
                            path = path.substring(1);
                        }
                        
                        File jarFile = new File(path);
                        LOGGER.debug("JAR file path: {}", jarFile.getAbsolutePath());
                        
                        // Only an existing regular file whose name ends in .jar is opened; a
                        // classes directory or a file with another extension falls through to the
                        // mods-directory search.
                        if (jarFile.exists() && jarFile.isFile() && jarFile.getName().endsWith(".jar")) {
                            LOGGER.info("Found JAR file: {}", jarFile.getAbsolutePath());
                            return new JarFile(jarFile);
                        } else {
                            LOGGER.debug("JAR file not found or invalid: {}", jarFile.getAbsolutePath());
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.debug("Method 1 failed: {}", e.getMessage());
            }
            
            // Method 2: Try to find JAR in mods directory
            try {
                Path gameDir = FMLPaths.GAMEDIR.get();
                Path modsDir = gameDir.resolve("mods");
                LOGGER.info("Searching for JAR in mods directory: {}", modsDir);
                
                if (Files.exists(modsDir) && Files.isDirectory(modsDir)) {
                    // Find all JAR files that might contain this mod
                    try (Stream<Path> modFiles = Files.list(modsDir)) {
                        // The name match is case-sensitive: onemoneyblock-1.0.jar matches and
                        // OneMoneyBlock.jar does not. Files.list gives no defined order, so with
                        // several matches the one tried first depends on the file system.
                        List<Path> jarFiles = modFiles
                            .filter(p -> p.getFileName().toString().startsWith("onemoneyblock") && 
                                        p.getFileName().toString().endsWith(".jar"))
                            .collect(Collectors.toList());
                        
                        LOGGER.info("Found {} JAR file(s) matching onemoneyblock", jarFiles.size());
                        
                        // Try each JAR file until we find one with the template
                        for (Path jarPath : jarFiles) {
                            try {
                                File file = jarPath.toFile();
                                LOGGER.info("Trying JAR file: {}", file.getAbsolutePath());
                                
                                // Check if this JAR contains void_world_template
                                try (JarFile testJar = new JarFile(file)) {
                                    // The scan stops at the first entry whose name starts with
                                    // void_world_template/level.dat, so an entry such as
                                    // void_world_template/level.dat_old alone also counts as a
                                    // template.
                                    Enumeration<JarEntry> entries = testJar.entries();
                                    boolean hasTemplate = false;
                                    while (entries.hasMoreElements()) {
                                        JarEntry entry = entries.nextElement();
                                        if (entry.getName().startsWith("void_world_template/level.dat")) {
                                            hasTemplate = true;
                                            break;
                                        }
                                    }
                                    
                                    if (hasTemplate) {
                                        LOGGER.info("Found JAR file with template: {}", file.getAbsolutePath());
                                        // The test JAR is closed by its try-with-resources, and a
                                        // separate JarFile is opened for the caller, who must
                                        // close it.
                                        return new JarFile(file);
                                    } else {
                                        LOGGER.debug("JAR file does not contain template: {}", file.getAbsolutePath());
                                    }
                                }
                            } catch (Exception e) {
                                LOGGER.warn("Failed to check JAR file {}: {}", jarPath, e.getMessage());
                            }
                        }
                    }
                } else {
                    LOGGER.warn("Mods directory does not exist: {}", modsDir);
                }
            } catch (Exception e) {
                LOGGER.warn("Method 2 failed: {}", e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception e) {
            LOGGER.warn("Could not get JAR file: {}", e.getMessage());
            e.printStackTrace();
        }
        
        // Null means neither search found a usable JAR; callers then switch to the class-loader or
        // ResourceManager routes.
        return null;
    }
    
    /**
     * Extract template from JarFile
     */
    private static void extractTemplateFromJarFile(JarFile jarFile, Path targetDir) {
        // Copies every file entry under void_world_template/ into targetDir with its subpath kept.
        // It does not close jarFile, which stays owned by the caller, and it swallows all
        // exceptions.
        try {
            // Create target directory
            if (!Files.exists(targetDir)) {
                Files.createDirectories(targetDir);
                LOGGER.info("Created temp directory: {}", targetDir);
            }
            
            String templatePath = "void_world_template/";
            int extractedCount = 0;
            long totalSize = 0;
            
            LOGGER.info("Extracting template from JAR file...");
            
            // Extract all files from JAR
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String entryName = entry.getName();
                
                // Check if this entry is part of the template
                if (entryName.startsWith(templatePath) && !entry.isDirectory()) {
                    String relativePath = entryName.substring(templatePath.length());
                    // Only an entry named exactly void_world_template/ gives an empty relative
                    // path. Skipping it keeps resolve from returning targetDir itself as a file
                    // target.
                    if (relativePath.isEmpty()) {
                        continue; // Skip the directory itself
                    }
                    
                    Path targetFile = targetDir.resolve(relativePath);
                    
                    // Create parent directories if needed
                    if (targetFile.getParent() != null) {
                        Files.createDirectories(targetFile.getParent());
                    }
                    
                    // Extract file
                    try (InputStream inputStream = jarFile.getInputStream(entry)) {
                        // The total is a sum of declared entry sizes, which serves only the log;
                        // an entry that does not declare its size reports -1.
                        long fileSize = entry.getSize();
                        Files.copy(inputStream, targetFile, StandardCopyOption.REPLACE_EXISTING);
                        extractedCount++;
                        totalSize += fileSize;
                        
                        // Progress is logged at every tenth successful file, that is at 10, 20, 30
                        // and so on; failed files do not advance the count.
                        if (extractedCount % 10 == 0) {
                            LOGGER.debug("Extracted {} files so far...", extractedCount);
                        }
                    } catch (Exception e) {
                        // A failure on one entry is logged and the scan continues with the
                        // remaining entries.
                        LOGGER.warn("Failed to extract file {}: {}", entryName, e.getMessage());
                    }
                }
            }
            
            LOGGER.info("Template extraction from JAR completed: {} files extracted, total size: {} bytes", 
                extractedCount, totalSize);
            
        } catch (Exception e) {
            LOGGER.error("Failed to extract template from JAR file", e);
            e.printStackTrace();
        }
    }
    
    /**
     * Extract template from JAR to a temporary directory
     */
    private static void extractTemplateFromJar(
            ResourceManager resourceManager,
            Path targetDir) {
        // Tries a direct JAR scan first and falls back to listing the ResourceManager only when
        // that scan is unavailable or incomplete. All exceptions end in the outer catch.
        try {
            // Create target directory
            if (!Files.exists(targetDir)) {
                Files.createDirectories(targetDir);
                LOGGER.info("Created temp directory: {}", targetDir);
            }
            
            // Try to get JarFile directly first
            JarFile jarFile = getJarFile();
            if (jarFile != null) {
                LOGGER.info("Using JarFile to extract template...");
                // Extract from JarFile
                String templatePath = "void_world_template/";
                int extractedCount = 0;
                long totalSize = 0;
                
                try {
                    Enumeration<JarEntry> entries = jarFile.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        String entryName = entry.getName();
                        
                        // Check if this entry is part of the template
                        if (entryName.startsWith(templatePath) && !entry.isDirectory()) {
                            String relativePath = entryName.substring(templatePath.length());
                            if (relativePath.isEmpty()) {
                                continue; // Skip the directory itself
                            }
                            
                            Path targetFile = targetDir.resolve(relativePath);
                            
                            // Create parent directories if needed
                            if (targetFile.getParent() != null) {
                                Files.createDirectories(targetFile.getParent());
                            }
                            
                            // Extract file
                            try (InputStream inputStream = jarFile.getInputStream(entry)) {
                                long fileSize = entry.getSize();
                                Files.copy(inputStream, targetFile, StandardCopyOption.REPLACE_EXISTING);
                                extractedCount++;
                                totalSize += fileSize;
                                
                                if (extractedCount % 10 == 0) {
                                    LOGGER.debug("Extracted {} files so far...", extractedCount);
                                }
                            } catch (Exception e) {
                                LOGGER.warn("Failed to extract file {}: {}", entryName, e.getMessage());
                            }
                        }
                    }
                    
                    LOGGER.info("Template extraction using JarFile completed: {} files extracted, total size: {} bytes", 
                        extractedCount, totalSize);
                    
                    // Verify important files were extracted
                    String[] importantFiles = {
                        "level.dat",
                        "region/r.0.0.mca",
                        "region/r.-1.-1.mca"
                    };
                    
                    // Success needs level.dat, region/r.0.0.mca and region/r.-1.-1.mca all
                    // present, and at least one extracted file. Otherwise the error is logged and,
                    // once finally closes the JAR, the ResourceManager fallback runs over the same
                    // directory.
                    boolean allImportantFilesExist = true;
                    for (String importantFile : importantFiles) {
                        Path importantPath = targetDir.resolve(importantFile);
                        if (Files.exists(importantPath)) {
                            long size = Files.size(importantPath);
                            LOGGER.info("Important file extracted: {} (size: {} bytes)", importantFile, size);
                        } else {
                            LOGGER.warn("Important file missing after extraction: {}", importantFile);
                            allImportantFilesExist = false;
                        }
                    }
                    
                    if (!allImportantFilesExist || extractedCount == 0) {
                        LOGGER.error("Template extraction FAILED! Only {} files extracted, expected more.", extractedCount);
                    } else {
                        LOGGER.info("Template extraction successful! All important files are present.");
                        // Returning here still runs the finally block, so the JAR is closed before
                        // the method exits.
                        return;
                    }
                } finally {
                    try {
                        jarFile.close();
                    } catch (Exception e) {
                        LOGGER.warn("Failed to close JAR file: {}", e.getMessage());
                    }
                }
            }
            
            // Fallback (no JAR or incomplete JAR extraction): extract all files using ResourceManager
            String templatePath = "void_world_template/";
            
            Collection<ResourceLocation> resources;
            try {
                // The map returned by m_214159_ for the template prefix, with a predicate that
                // accepts every entry, supplies the locations through its key set. A failure there
                // ends the method without extracting anything.
                resources = resourceManager.m_214159_(templatePath, path -> true).keySet();
            } catch (Exception e) {
                LOGGER.warn("Failed to list resources using ResourceManager: {}", e.getMessage());
                return;
            }
            LOGGER.info("Found {} files in template using ResourceManager", resources.size());
            
            if (resources.isEmpty()) {
                LOGGER.warn("No resources found in template path: {}", templatePath);
                return;
            }
            
            int extractedCount = 0;
            for (ResourceLocation resourceLocation : resources) {
                // Only locations whose m_135827_ value is onemoneyblock are copied, so matching
                // paths from other namespaces are skipped.
                if (!resourceLocation.m_135827_().equals("onemoneyblock")) {
                    continue;
                }
                String resourcePath = resourceLocation.m_135815_();
                
                // Remove the base path prefix
                if (!resourcePath.startsWith(templatePath)) {
                    continue;
                }
                
                String relativePath = resourcePath.substring(templatePath.length());
                if (relativePath.isEmpty()) {
                    continue; // Skip the directory itself
                }
                
                Path targetFile = targetDir.resolve(relativePath);
                
                // Create parent directories if needed
                if (targetFile.getParent() != null) {
                    Files.createDirectories(targetFile.getParent());
                }
                
                // Extract file
                try {
                    // Each location is looked up again through m_213713_; an absent result is
                    // logged and skipped, not treated as an error.
                    var resourceOpt = resourceManager.m_213713_(resourceLocation);
                    if (resourceOpt.isPresent()) {
                        Resource resource = resourceOpt.get();
                        try (InputStream inputStream = resource.m_215507_()) {
                            Files.copy(inputStream, targetFile, StandardCopyOption.REPLACE_EXISTING);
                            extractedCount++;
                        }
                    } else {
                        LOGGER.warn("Resource is null for: {}", resourceLocation);
                    }
                } catch (Exception e) {
                    LOGGER.warn("Failed to extract file {}: {}", resourcePath, e.getMessage());
                }
            }
            
            // The count covers only the files copied on this route; the caller checks level.dat
            // and the region files itself.
            LOGGER.info("Template extraction using ResourceManager completed: {} files extracted to: {}", extractedCount, targetDir);
        } catch (Exception e) {
            LOGGER.error("Failed to extract template from JAR", e);
            e.printStackTrace();
        }
    }
    
    /**
     * Create a new world save at the given path from the void world template
     */
    public static void createWorldSave(Path worldPath) {
        // The single public entry point. Every failure is logged rather than thrown, so callers
        // cannot tell from the return whether a world was created.
        try {
            LOGGER.info("=== Starting world creation at: {} ===", worldPath);
            
            // Check if world already exists and delete it
            if (Files.exists(worldPath)) {
                LOGGER.info("Deleting existing world at: {}", worldPath);
                // Reverse order deletes children before their parents. A failed deletion is logged
                // and creation still continues, so leftover files are overwritten or kept beside
                // the new copy.
                try (Stream<Path> paths = Files.walk(worldPath)) {
                    paths
                        .sorted(Comparator.reverseOrder())
                        .forEach(path -> {
                            try {
                                Files.delete(path);
                            } catch (IOException e) {
                                LOGGER.warn("Failed to delete {}: {}", path, e.getMessage());
                            }
                        });
                    LOGGER.info("Old world deleted successfully");
                } catch (Exception e) {
                    LOGGER.error("Failed to delete old world: {}", e.getMessage());
                    e.printStackTrace();
                }
            }
            
            // Copy void_world_template to One Money Block world save
            LOGGER.info("Looking for void world template...");
            // The lookup may extract the template to temp_void_world_template under the game
            // directory as a side effect, and it may return null.
            Path voidWorldTemplate = getVoidWorldTemplate();
            if (voidWorldTemplate != null && Files.exists(voidWorldTemplate) && Files.isDirectory(voidWorldTemplate)) {
                LOGGER.info("Template found at: {}", voidWorldTemplate);
                
                // Verify template has region files
                Path templateRegionDir = voidWorldTemplate.resolve("region");
                // The region check is repeated here because the fallback locations in
                // getVoidWorldTemplate accept any directory without checking its contents.
                if (!Files.exists(templateRegionDir) || !Files.isDirectory(templateRegionDir)) {
                    LOGGER.error("ERROR: Template region directory not found! Template is invalid.");
                    return;
                }
                
                long templateRegionFileCount = 0;
                try (Stream<Path> regionFiles = Files.list(templateRegionDir)) {
                    templateRegionFileCount = regionFiles
                        .filter(p -> p.getFileName().toString().endsWith(".mca"))
                        .count();
                    LOGGER.info("Template contains {} region files", templateRegionFileCount);
                } catch (IOException e) {
                    LOGGER.error("Could not count region files in template: {}", e.getMessage());
                    return;
                }
                
                // An early return after the deletion above leaves no world at worldPath at all.
                if (templateRegionFileCount == 0) {
                    LOGGER.error("ERROR: Template has no region files! Cannot create world.");
                    return;
                }
                
                // Copy everything directly from template to world
                LOGGER.info("Copying template to One Money Block world...");
                // copyDirectory logs and skips single-file failures; only an exception from
                // walking the source reaches the outer catch.
                copyDirectory(voidWorldTemplate, worldPath);
                
                // Verify level.dat exists
                Path levelDatPath = worldPath.resolve("level.dat");
                // Without level.dat the edit below would fail, so creation stops here and the
                // copied files are left in place.
                if (!Files.exists(levelDatPath)) {
                    LOGGER.error("level.dat not found after copying! World creation failed.");
                    return;
                }
                
                // Verify that region files were copied
                Path worldRegionDir = worldPath.resolve("region");
                if (!Files.exists(worldRegionDir) || !Files.isDirectory(worldRegionDir)) {
                    LOGGER.error("ERROR: World region directory not found after copying! The world will be empty.");
                    return;
                }
                
                long worldRegionFileCount = 0;
                try (Stream<Path> regionFiles = Files.list(worldRegionDir)) {
                    worldRegionFileCount = regionFiles
                        .filter(p -> p.getFileName().toString().endsWith(".mca"))
                        .count();
                    LOGGER.info("World contains {} region files after copying (template had {})", worldRegionFileCount, templateRegionFileCount);
                    
                    // Example: with 13 region files in the template, 13 copied is reported as
                    // success, 12 gives a warning but continues, and 0 stops before level.dat is
                    // edited.
                    if (worldRegionFileCount == 0) {
                        LOGGER.error("ERROR: No region files were copied! The world will be empty.");
                        return;
                    } else if (worldRegionFileCount < templateRegionFileCount) {
                        LOGGER.warn("WARNING: Only {} region files were copied, but template had {}. Some chunks may be missing.", 
                            worldRegionFileCount, templateRegionFileCount);
                    } else {
                        LOGGER.info("SUCCESS: All {} region files were copied successfully!", worldRegionFileCount);
                    }
                } catch (IOException e) {
                    LOGGER.error("Could not count region files in world: {}", e.getMessage());
                    return;
                }
                
                // Update level.dat with custom world name and set version to 1.20.1
                try {
                    // level.dat is read into a CompoundTag, its Data compound is edited, and the
                    // whole tag is written back to the same file with NbtIo.m_128944_.
                    CompoundTag sourceData = NbtIo.m_128937_(levelDatPath.toFile());
                    CompoundTag data = sourceData.m_128469_("Data");
                    
                    // Update LevelName to One Money Block
                    data.m_128359_("LevelName", WorldCreationHandler.getWorldName());
                    
                    // Update version to 1.20.1 (Version ID 3465)
                    CompoundTag version = new CompoundTag();
                    version.m_128405_("Id", 3465);
                    version.m_128359_("Name", "1.20.1");
                    data.m_128365_("Version", version);
                    
                    // Set game mode to Survival (0)
                    data.m_128405_("playerGameType", 0);
                    data.m_128405_("GameType", 0);
                    
                    // The edited Data compound is put back under the same key before the write, so
                    // the file gets the changed name, version and game type.
                    sourceData.m_128365_("Data", data);
                    
                    NbtIo.m_128944_(sourceData, levelDatPath.toFile());
                    LOGGER.info("Updated level.dat with One Money Block world name, version 1.20.1, and Survival mode");
                } catch (Exception e) {
                    // A failure here is logged, but the method still goes on to log success,
                    // leaving the copied level.dat unchanged.
                    LOGGER.error("Failed to update level.dat", e);
                    e.printStackTrace();
                }
                
                LOGGER.info("=== One Money Block world created successfully at: {} ===", worldPath);
                LOGGER.info("World contains {} region files with all buildings and structures!", worldRegionFileCount);
            } else {
                // Reached both for a null template and for a returned path that no longer exists
                // or is not a directory; worldPath may already have been deleted at this point.
                LOGGER.error("ERROR: Void World template not found!");
                LOGGER.error("Template path was: {}", voidWorldTemplate);
                return;
            }
            
        } catch (Exception e) {
            LOGGER.error("=== FAILED to create world save ===", e);
            e.printStackTrace();
        }
    }
    
    
    /**
     * Copy directory recursively
     */
    private static void copyDirectory(Path source, Path target) throws IOException {
        // Mirrors the source tree under target, creating directories and overwriting files. It
        // returns without copying when the source is not a directory, and it throws only if
        // walking the source fails.
        LOGGER.info("Starting to copy directory from {} to {}", source, target);
        
        if (!Files.exists(source) || !Files.isDirectory(source)) {
            LOGGER.error("Source directory does not exist or is not a directory: {}", source);
            return;
        }
        
        int totalFiles = 0;
        int copiedFiles = 0;
        long totalSize = 0;
        
        try (Stream<Path> paths = Files.walk(source)) {
            // The whole walk is collected first, so the list of files is fixed before any copying
            // starts.
            List<Path> pathList = paths.collect(Collectors.toList());
            
            for (Path sourcePath : pathList) {
                try {
                    // Example: for source /t and the file /t/region/r.0.0.mca, the relative path
                    // is region/r.0.0.mca, giving target/region/r.0.0.mca. The source root itself
                    // relativizes to an empty path and resolves to target, which is created when
                    // missing.
                    Path relativePath = source.relativize(sourcePath);
                    Path targetPath = target.resolve(relativePath);
                    
                    // Files.walk yields a directory before its contents, so directories are
                    // normally made before their files; the parent creation for files below still
                    // covers any directory that failed.
                    if (Files.isDirectory(sourcePath)) {
                        // Create directory if it doesn't exist
                        if (!Files.exists(targetPath)) {
                            Files.createDirectories(targetPath);
                            LOGGER.debug("Created directory: {}", targetPath);
                        }
                    } else {
                        // Copy file
                        totalFiles++;
                        long fileSize = Files.size(sourcePath);
                        totalSize += fileSize;
                        
                        // Ensure parent directory exists
                        if (targetPath.getParent() != null) {
                            Files.createDirectories(targetPath.getParent());
                        }
                        Files.copy(sourcePath, targetPath, StandardCopyOption.REPLACE_EXISTING);
                        copiedFiles++;
                        
                        // totalFiles is counted before the copy, so the progress line fires at
                        // every tenth file attempted, while the number printed is the count
                        // actually copied.
                        if (totalFiles % 10 == 0) {
                            LOGGER.debug("Copied {} files so far...", copiedFiles);
                        }
                    }
                } catch (IOException e) {
                    // A single failed file is logged and skipped, so the copy can end incomplete;
                    // createWorldSave compares region counts afterwards to detect this.
                    LOGGER.error("Error copying file: {} - {}", sourcePath, e.getMessage());
                    e.printStackTrace();
                    // Continue copying other files instead of stopping
                }
            }
        }
        
        LOGGER.info("Directory copy completed: {} files copied out of {} files, total size: {} bytes", 
            copiedFiles, totalFiles, totalSize);
        
        // Verify that important files were copied
        String[] importantFiles = {"level.dat", "region/r.0.0.mca", "region/r.-1.-1.mca", "region/r.0.-1.mca", "region/r.-1.0.mca"};
        // This check only logs the presence and size of five key files and never changes the
        // outcome; createWorldSave does its own checks on level.dat and the region directory.
        for (String importantFile : importantFiles) {
            Path importantPath = target.resolve(importantFile);
            if (Files.exists(importantPath)) {
                LOGGER.info("Important file exists: {} (size: {} bytes)", importantFile, Files.size(importantPath));
            } else {
                LOGGER.warn("Important file missing: {}", importantFile);
            }
        }
    }
}
