// Stand-in host for Minecraft 1.20.1 and Forge 47 (not the real game): loads the mods found on the class path
// as Forge does, and starts the client, the server and players for them.
package standin;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Game {
    /** The vanilla content that the real game registers before any mod loads. */
    private static final List<String> BOOTSTRAP = List.of("net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items", "net.minecraft.sounds.SoundEvents", "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.inventory.MenuType");

    public final Path gameDir;
    public final Dist dist;
    public final IEventBus modBus = new EventBus();
    /** The client, or null on a dedicated server. */
    public final Minecraft client;
    private MinecraftServer server;

    private Game(Path gameDir, Dist dist, Minecraft client) {
        this.gameDir = gameDir;
        this.dist = dist;
        this.client = client;
    }

    /**
     * Loads the game in the folder: constructs each @Mod class found beside a META-INF/mods.toml, registers its
     * event subscriber classes for this side, fills the registries, loads the configs (writing defaults when
     * absent), then posts common and client setup and runs the work they enqueued.
     */
    public static Game start(Path gameDir, Dist dist, String userName) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        for (String type : BOOTSTRAP) Class.forName(type, true, Game.class.getClassLoader());
        List<Path> modRoots = modRoots();
        Minecraft client = dist == Dist.CLIENT ? new Minecraft(FMLPaths.GAMEDIR.get(), new User(userName), new MultiPackResourceManager(modRoots)) : null;
        Game game = new Game(FMLPaths.GAMEDIR.get(), dist, client);
        game.loadMods(modRoots);
        return game;
    }

    private void loadMods(List<Path> modRoots) throws Exception {
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        List<Class<?>> classes = new ArrayList<>();
        for (Path root : modRoots) classes.addAll(classesIn(root));
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            ModLoadingContext.get().setActiveModId(mod.value());
            type.getDeclaredConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) modBus.post(new RegisterEvent(registry));
        for (ModConfig config : ModLoadingContext.get().getConfigs()) loadConfig(config);
        List<Runnable> commonWork = new ArrayList<>();
        // Forge sends common setup to mods in parallel, but this stub posts it on one thread and
        // then runs the enqueued work in order.
        modBus.post(new FMLCommonSetupEvent(commonWork));
        commonWork.forEach(Runnable::run);
        if (client == null) return;
        List<Runnable> clientWork = new ArrayList<>();
        modBus.post(new FMLClientSetupEvent(clientWork));
        clientWork.forEach(Runnable::run);
    }

    private void loadConfig(ModConfig config) throws IOException {
        Path file = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
        Files.createDirectories(file.getParent());
        CommentedFileConfig fileConfig = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        fileConfig.load();
        if (config.getSpec().correct(fileConfig)) fileConfig.save();
        config.getSpec().setConfig(fileConfig);
        modBus.post(new ModConfigEvent.Loading(config));
    }

    /** The folders or jar roots that hold a META-INF/mods.toml. */
    private static List<Path> modRoots() throws IOException, URISyntaxException {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(Game.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            if (url.getProtocol().equals("jar")) {
                String jar = url.toString().substring("jar:".length(), url.toString().indexOf("!/"));
                FileSystem fileSystem;
                try {
                    fileSystem = FileSystems.newFileSystem(URI.create("jar:" + jar), Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    fileSystem = FileSystems.getFileSystem(URI.create("jar:" + jar));
                }
                roots.add(fileSystem.getPath("/"));
            } else {
                roots.add(Path.of(url.toURI()).getParent().getParent());
            }
        }
        return roots;
    }

    private static List<Class<?>> classesIn(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(file -> root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), "/"))
                    .filter(name -> name.endsWith(".class") && !name.endsWith("module-info.class"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.'))
                    .sorted().toList();
        }
        for (String name : names) classes.add(Class.forName(name, false, Game.class.getClassLoader()));
        return classes;
    }

    /** Starts a server on the world in saves/<folder>; its name is the level.dat's LevelName, else the folder's. */
    public MinecraftServer startServer(String worldFolder) throws IOException {
        Path levelDat = FMLPaths.GAMEDIR.get().resolve("saves").resolve(worldFolder).resolve("level.dat");
        String levelName = worldFolder;
        if (Files.isRegularFile(levelDat)) {
            CompoundTag data = NbtIo.m_128937_(levelDat.toFile()).m_128469_("Data");
            if (data.m_128441_("LevelName")) levelName = data.m_128461_("LevelName");
        }
        String name = levelName;
        server = new MinecraftServer(() -> name, client);
        server.start();
        return server;
    }

    public MinecraftServer server() {
        return server;
    }

    /** The client opens the world list and draws it once. */
    public void openWorldList() {
        client.m_91152_(new SelectWorldScreen(null));
        // Draws the screen once at mouse position 0,0, where the real client draws it every frame.
        client.renderScreen(new GuiGraphics(), 0, 0);
    }

    /** What a creative tab shows: its own items, then what BuildCreativeModeTabContentsEvent listeners add. */
    public List<ItemStack> creativeTabContents(CreativeModeTab tab) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.f_279569_, ForgeRegistry.of(Registries.f_279569_).getKey(tab));
        List<ItemStack> contents = new ArrayList<>(tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false)));
        modBus.post(new BuildCreativeModeTabContentsEvent(key, contents));
        return contents;
    }
}
