// Stand-in for Minecraft 1.20.1's MenuScreens (not the real class): which screen shows each menu type on the
// client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {}

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.put(type, factory) != null) throw new IllegalStateException("Duplicate attempt to register screen: " + type);
    }

    /** The client opens the menu the server opened: its own copy of the menu, shown by the registered screen. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
        ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (constructor == null) {
            // The warning shows the menu type's own toString here; Minecraft logs its registry
            // name instead.
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return;
        }
        Inventory inventory = minecraft.player.m_150109_();
        T menu = type.create(containerId, inventory);
        Screen screen = constructor.create(menu, inventory, title);
        minecraft.player.containerMenu = menu;
        minecraft.m_91152_(screen);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
