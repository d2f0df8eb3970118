/*
 * Wires the mod's server-side behaviour into Fabric events. On server start it logs the level
 * name. On join it gives a one-time portal item, tracked by the HAS_RECEIVED_PORTAL attachment.
 * Using a field_10499 block that sits directly on a shop block opens that shop. A MONEY_BLOCK
 * broken by a player is put back on a later server task, and breaking the top block also removes
 * the shop under it. isShop and openShop check the same five shop blocks, so any new shop must be
 * added to both.
 */
package net.teltelio.onemoneyblock;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.slf4j.Logger;

public final class ModEvents {
	private ModEvents() {}

	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Persistent and copied on death, so the flag is saved with the player and the portal is
	 * handed out only once across rejoins, respawns and restarts.
	 */
	public static final AttachmentType<Boolean> HAS_RECEIVED_PORTAL = AttachmentRegistry.<Boolean>builder()
		.persistent(Codec.BOOL)
		.copyOnDeath()
		.buildAndRegister(class_2960.method_60655("onemoneyblock", "has_received_portal"));

	/**
	 * Each call adds another set of listeners, so this runs once, from mod initialisation.
	 */
	public static void register() {
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			String levelName = server.method_27728().method_150();
			LOGGER.info("Server starting with world: {}", levelName);
			// An exact, case-sensitive match that only adds a log line; nothing else depends on
			// it.
			if (levelName.equals("One Money Block")) {
				LOGGER.info("One Money Block world detected!");
			}
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.field_14140;

			// A player with no attachment yet reads as false, so a first join always takes this
			// branch.
			if (!player.getAttachedOrElse(HAS_RECEIVED_PORTAL, false)) {
				class_1799 portalStack = new class_1799(Onemoneyblock.MONEY_PORTAL);

				// Slot 8 is used when method_7960 reports it empty; otherwise method_7394 places
				// the stack. The flag below is set after either branch.
				if (player.method_31548().method_5438(8).method_7960()) {
					player.method_31548().method_5447(8, portalStack);
				} else {
					player.method_31548().method_7394(portalStack);
				}

				player.setAttached(HAS_RECEIVED_PORTAL, true);
				LOGGER.info("Gave Money Portal to player: {}", player.method_5477().getString());
			}
		});

		// Guards run in order: the method_8608 level check, main hand field_5808 only, the clicked
		// block must be field_10499, and the block one below must pass isShop; a failed guard
		// returns field_5811.
		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
			if (level.method_8608()) {
				return class_1269.field_5811;
			}

			if (hand != class_1268.field_5808) {
				return class_1269.field_5811;
			}

			class_2338 pos = hitResult.method_17777();
			if (!level.method_8320(pos).method_27852(class_2246.field_10499)) {
				return class_1269.field_5811;
			}

			class_2338 below = pos.method_10074();
			if (!isShop(level, below)) {
				return class_1269.field_5811;
			}

			// Only class_3222 players get the sound and shop (field_5812); any other player type
			// gets field_5814 without opening anything.
			if (player instanceof class_3222 sp) {
				level.method_8396(null, below, Onemoneyblock.OPEN_MACHINE_SOUND, class_3419.field_15245, 1, 1);
				openShop(level, below, sp);
				return class_1269.field_5812;
			}

			return class_1269.field_5814;
		});

		// The reset is deferred through the server executor so it runs after the current break
		// finishes, and it re-checks method_26215 so it never overwrites a block placed at pos in
		// between.
		PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
			if (state.method_26204() == Onemoneyblock.MONEY_BLOCK) {
				if (player != null && !player.method_7337()) {
					if (level instanceof class_3218 serverLevel) {
						serverLevel.method_8503().execute(() -> {
							if (serverLevel.method_8320(pos).method_26215()) {
								serverLevel.method_8652(pos, Onemoneyblock.MONEY_BLOCK.method_9564(), 3);
							}
						});
					}
				}
			}
		});

		// Always returns true, so the break itself is never cancelled; it only removes a shop
		// found under the broken block.
		PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
			if (!level.method_8608() && state.method_27852(class_2246.field_10499)) {
				class_2338 below = pos.method_10074();
				if (isShop(level, below)) {
					level.method_22352(below, false);
				}
			}
			return true;
		});

	}

	/**
	 * A shop is one of exactly five blocks; this must stay in step with the branches in openShop.
	 */
	private static boolean isShop(class_1937 level, class_2338 pos) {
		class_2680 state = level.method_8320(pos);
		return state.method_27852(Onemoneyblock.BLOCKS_SHOP) || state.method_27852(Onemoneyblock.EXCHANGES) ||
			state.method_27852(Onemoneyblock.ORES_SHOP) || state.method_27852(Onemoneyblock.MINING_TOOLS_SHOP) ||
			state.method_27852(Onemoneyblock.ANIMALS_SHOP);
	}

	/**
	 * Reads the state again and dispatches to the matching shop class; if none matches, nothing
	 * opens.
	 */
	private static void openShop(class_1937 level, class_2338 below, class_3222 sp) {
		class_2680 state = level.method_8320(below);
		if (state.method_27852(Onemoneyblock.BLOCKS_SHOP)) {
			BlocksShopBlock.openShop(level, below, sp);
		} else if (state.method_27852(Onemoneyblock.EXCHANGES)) {
			ExchangesBlock.openShop(level, below, sp);
		} else if (state.method_27852(Onemoneyblock.ORES_SHOP)) {
			OresShopBlock.openShop(level, below, sp);
		} else if (state.method_27852(Onemoneyblock.MINING_TOOLS_SHOP)) {
			MiningToolsShopBlock.openShop(level, below, sp);
		} else if (state.method_27852(Onemoneyblock.ANIMALS_SHOP)) {
			AnimalsShopBlock.openShop(level, below, sp);
		}
	}
}
