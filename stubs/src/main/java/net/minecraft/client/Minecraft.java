// Stand-in for Minecraft 1.20.1's Minecraft client (not the real class): the user, the saves folder, the
// resources, the open screen and, once joined, the player and its game mode. Forge's screen events are posted
// as the real client posts them.
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    /** The scaled size of an 854 by 480 window at GUI scale 2. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    private final User user;
    private final LevelStorageSource levelSource;
    private final ResourceManager resourceManager;
    public final Font font = new Font();
    public MultiPlayerGameMode f_91072_;
    public LocalPlayer player;
    public Screen screen;

    public Minecraft(Path gameDirectory, User user, ResourceManager resourceManager) {
        this.user = user;
        this.levelSource = new LevelStorageSource(gameDirectory.resolve("saves"));
        this.resourceManager = resourceManager;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public User m_91094_() {
        return user;
    }

    public LevelStorageSource m_91392_() {
        return levelSource;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    /** Joins the server as its player: the client gets its own player and sends its clicks to the server's. */
    public void join(ServerPlayer serverPlayer) {
        this.player = new LocalPlayer(new ClientLevel(serverPlayer.m_9236_().m_46472_()), user.m_92546_());
        this.f_91072_ = new MultiPlayerGameMode(serverPlayer);
        serverPlayer.connect(this);
    }

    /** Opens a screen: ScreenEvent.Opening, then the screen is sized and initialised. */
    public void m_91152_(Screen screen) {
        if (screen != null && MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen))) return;
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Draws the open screen, then posts ScreenEvent.Render.Post. */
    public void renderScreen(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (screen == null) return;
        screen.render(guiGraphics, mouseX, mouseY, 0.0F);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, guiGraphics));
    }
}
