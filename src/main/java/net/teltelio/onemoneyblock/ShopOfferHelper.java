package net.teltelio.onemoneyblock;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_9306;

/**
 * Utility to centralize trade offer construction.
 */
public final class ShopOfferHelper {
	private ShopOfferHelper() {}

	public static void addOffer(
		net.minecraft.class_1916 offers,
		class_1792 cost,
		int costCount,
		class_1792 result,
		int resultCount) {
		// For example, addOffer(offers, ONE_DOLLAR, 25, X, 1) adds a trade taking 25 of ONE_DOLLAR
		// for 1 X; Integer.MAX_VALUE, 0 and 0f are the same for every offer.
		offers.add(new net.minecraft.class_1914(
			new net.minecraft.class_9306(cost, costCount),
			new class_1799(result, resultCount),
			Integer.MAX_VALUE,
			0,
			0f));
	}
}
