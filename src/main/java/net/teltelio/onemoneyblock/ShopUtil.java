/*
 * Limits shop opening to once per game tick per player, keyed by UUID, with the last tick stored
 * in a concurrent map.
 */
package net.teltelio.onemoneyblock;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

public final class ShopUtil {
	private ShopUtil() {}

	private static final Map<UUID, Long> LAST_SHOP_OPEN_TICK = new ConcurrentHashMap<>();

	public static boolean shouldOpenShop(class_3222 player, class_1937 level) {
		long now = level.method_8510();
		Long last = LAST_SHOP_OPEN_TICK.get(player.method_5667());
		// For example, calls at tick 100 then 100 return true then false; a call at 101 returns
		// true and stores 101.
		if (last != null && last == now) {
			return false;
		}
		LAST_SHOP_OPEN_TICK.put(player.method_5667(), now);
		return true;
	}
}
