/*
 * Client-only setup. It gives each of the five shop blocks the method_23581 render layer and hides
 * every loaded entity carrying the shop villager tag.
 */
package net.teltelio.onemoneyblock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

@Environment(EnvType.CLIENT)
final class ShopClientSetup {
	private ShopClientSetup() {}

	static void registerRenderLayers() {
		registerShopBlock(Onemoneyblock.BLOCKS_SHOP);
		registerShopBlock(Onemoneyblock.EXCHANGES);
		registerShopBlock(Onemoneyblock.ORES_SHOP);
		registerShopBlock(Onemoneyblock.MINING_TOOLS_SHOP);
		registerShopBlock(Onemoneyblock.ANIMALS_SHOP);

		// The tag is added in the ShopBackingVillager constructor; any loaded entity with it gets
		// method_5648(true).
		ClientEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			if (entity.method_5752().contains(ShopBackingVillager.HIDDEN_MERCHANT_TAG)) {
				entity.method_5648(true);
			}
		});
	}

	private static void registerShopBlock(class_2248 block) {
		BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581());
	}
}
