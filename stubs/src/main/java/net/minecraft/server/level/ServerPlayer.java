// Stand-in for Minecraft 1.20.1's ServerPlayer (not the real class): the server's player. Opening a menu
// tells the connected client, which in this single-process stand-in is the Minecraft client itself.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private GameType gameType = GameType.SURVIVAL;
    private int containerCounter;
    private Minecraft client;
    private Component menuTitle;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) m_9236_();
    }

    public void connect(Minecraft client) {
        this.client = client;
    }

    public void setGameMode(GameType gameType) {
        this.gameType = gameType;
    }

    @Override
    public boolean m_7500_() {
        return gameType == GameType.CREATIVE;
    }

    /** Closes any open menu, opens the one the provider makes under the next id, and shows it on the client. */
    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        menuTitle = provider.getDisplayName();
        if (client != null) MenuScreens.create(menu.getType(), client, containerCounter, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    /** The title sent to the client with the menu opened last. */
    public Component getMenuTitle() {
        return menuTitle;
    }

    @Override
    public void m_7662_(int containerId, MerchantOffers offers, int villagerLevel, int villagerXp, boolean showProgress, boolean canRestock) {
        if (containerMenu instanceof MerchantMenu menu && menu.f_38840_ == containerId) menu.setOffers(offers);
    }
}
