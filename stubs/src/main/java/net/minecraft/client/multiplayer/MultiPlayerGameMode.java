// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode (not the real class): sends the client's menu button
// clicks to the server's player, as the real game does over the network.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final ServerPlayer serverPlayer;

    public MultiPlayerGameMode(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** The server clicks the button on the player's open menu when it is the menu with that id. */
    public void m_105208_(int containerId, int buttonId) {
        if (serverPlayer.containerMenu != null && serverPlayer.containerMenu.f_38840_ == containerId
                && serverPlayer.containerMenu.m_6875_(serverPlayer)) {
            serverPlayer.containerMenu.m_6366_(serverPlayer, buttonId);
        }
    }
}
