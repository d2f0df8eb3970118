/*
 * Client entry point. It links the shop menu type to its screen and sets up shop rendering and the
 * hidden-entity hook. It also calls WorldCreationHandler.ensureWorldExists at startup and again
 * each time a class_526 screen finishes init.
 */
package net.teltelio.onemoneyblock;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_3929;
import net.minecraft.class_526;

@Environment(EnvType.CLIENT)
public class OnemoneyblockModClient implements ClientModInitializer{
	@Override
	public void onInitializeClient() {
		// BLOCKS_SHOP_MENU must already be set by the common initialiser before this binding runs.
		class_3929.method_17542(Onemoneyblock.BLOCKS_SHOP_MENU, BlocksShopScreen::new);
		ShopClientSetup.registerRenderLayers();

		// Check if world exists when client starts
		WorldCreationHandler.ensureWorldExists();

		// Also check when the world selection screen opens
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			if (screen instanceof class_526) { // SelectWorldScreen
				WorldCreationHandler.ensureWorldExists();
			}
		});
	}
}
