// Stand-in for Minecraft 1.20.1's MenuType (not the real class): makes the client side's copy of a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    /** The stand-in has no merchant screen, so a merchant menu is never made on the client side. */
    public static final MenuType<MerchantMenu> MERCHANT = new MenuType<>((id, inventory) -> {
        throw new UnsupportedOperationException("No client-side merchant menu in the stand-in");
    });

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory inventory) {
        return constructor.create(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
