/*
 * A class_1646 subclass that holds a shop's trade offers. The constructor tags it with
 * HIDDEN_MERCHANT_TAG, which the client uses to hide it. It stores the shop position from
 * method_10062, and ShopVillagerHelper configures it from that position. bindShop moves it to
 * another shop, applyOffers swaps the whole offer list, and each processed offer plays
 * BUY_MACHINE_SOUND on the server.
 */
package net.teltelio.onemoneyblock;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class ShopBackingVillager extends class_1646 {
	public static final String HIDDEN_MERCHANT_TAG = "onemoneyblock_hidden_merchant";
	private class_2338 shopPos;

	public ShopBackingVillager(class_1937 level, class_2338 shopPos) {
		super(class_1299.field_6077, level);
		this.shopPos = shopPos.method_10062();
		this.method_5780(HIDDEN_MERCHANT_TAG);
		ShopVillagerHelper.configure(this.shopPos, this);
	}

	public void bindShop(class_2338 shopPos) {
		this.shopPos = shopPos.method_10062();
		ShopVillagerHelper.configure(this.shopPos, this);
	}

	public void applyOffers(class_1916 newOffers) {
		// Replaces the offer list object itself rather than merging into it.
		this.field_17721 = newOffers;
	}

	@Override
	public void method_8262(class_1914 offer) {
		super.method_8262(offer);
		// The sound plays at method_8257's position, and only when that is non-null and the
		// method_8608 check is false.
		if (this.method_8257() != null && !this.method_37908().method_8608()) {
			this.method_37908().method_8396(null, this.method_8257().method_24515(),
				Onemoneyblock.BUY_MACHINE_SOUND, class_3419.field_15245, 1f, 1f);
		}
	}

	@Nullable
	@Override
	public class_1296 method_5613(class_3218 world, class_1296 mate) {
		// Delegates straight to method_7225 on the parent.
		return super.method_7225(world, mate);
	}

}
