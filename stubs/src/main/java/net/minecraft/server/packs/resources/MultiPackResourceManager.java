// Stand-in for Minecraft 1.20.1's MultiPackResourceManager (not the real class): client resources from the
// assets/<namespace>/ folders of the given pack roots (folders, or the root of an opened jar); a later pack wins.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class MultiPackResourceManager implements ResourceManager {
    private final List<Path> packRoots;

    public MultiPackResourceManager(List<Path> packRoots) {
        this.packRoots = List.copyOf(packRoots);
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation location) {
        for (int i = packRoots.size() - 1; i >= 0; i--) {
            Path file = packRoots.get(i).resolve("assets").resolve(location.m_135827_()).resolve(location.m_135815_());
            if (Files.isRegularFile(file)) return Optional.of(new Resource(file));
        }
        return Optional.empty();
    }

    @Override
    public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        for (Path root : packRoots) {
            Path assets = root.resolve("assets");
            if (!Files.isDirectory(assets)) continue;
            try (Stream<Path> namespaces = Files.list(assets)) {
                for (Path namespace : namespaces.toList()) {
                    Path base = namespace.resolve(path);
                    if (!Files.isDirectory(base)) continue;
                    try (Stream<Path> files = Files.walk(base)) {
                        files.filter(Files::isRegularFile).forEach(file -> {
                            String relative = namespace.relativize(file).toString().replace(namespace.getFileSystem().getSeparator(), "/");
                            ResourceLocation location = new ResourceLocation(namespace.getFileName().toString().replace("/", ""), relative);
                            // Every file that passes the filter is listed, .mcmeta files included,
                            // unlike Minecraft, which treats those as metadata of the file they
                            // sit beside.
                            if (filter.test(location)) found.put(location, new Resource(file));
                        });
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
