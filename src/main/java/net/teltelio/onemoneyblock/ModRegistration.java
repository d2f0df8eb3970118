/*
 * Creates every sound, block, item, block entity type, the shop menu type and the creative tab,
 * storing each in a static field of Onemoneyblock. registerAll runs in dependency order: sounds,
 * then blocks, then block items and plain items, then block entity types, the menu, and last the
 * tab. Later steps read fields set by earlier ones, so a block read before its assignment would be
 * passed on as null. Every id uses the "onemoneyblock" namespace, and each private helper wraps
 * one registry call.
 */
package net.teltelio.onemoneyblock;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1810;
import net.minecraft.class_1832;
import net.minecraft.class_1834;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3620;
import net.minecraft.class_3917;
import net.minecraft.class_4174;
import net.minecraft.class_4970;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/**
 * Central registry for all sounds, blocks, items, block entities, menus, and the creative tab
 * used by the One Money Block mod.
 */
public final class ModRegistration {
	private ModRegistration() {}

	/**
	 * Registers all mod content and assigns the registry objects back to
	 * the static fields declared in {@link Onemoneyblock}.
	 */
	public static void registerAll() {
		// Sounds come first; ModEvents and ShopBackingVillager read these fields at runtime when
		// machines open or trades complete.
		Onemoneyblock.BUY_MACHINE_SOUND = registerSound("buy_machine");
		Onemoneyblock.PLACE_MACHINE_SOUND = registerSound("place_machine");
		Onemoneyblock.OPEN_MACHINE_SOUND = registerSound("open_machine");
		// Blocks are assigned before any block item or block entity type, because those calls read
		// the block fields.
		Onemoneyblock.EXAMPLE_BLOCK = registerBlock("example_block", class_2248::new,
			class_4970.class_2251.method_9637().method_31710(class_3620.field_16023));
		Onemoneyblock.MONEY_BLOCK = registerBlock("money_block", MoneyBlock::new,
			class_4970.class_2251.method_9637().method_31710(class_3620.field_15994).method_9632(0.3F));
		// Each shop block gets its own properties object from shopProperties(), so the five shops
		// never share one builder.
		Onemoneyblock.BLOCKS_SHOP = registerBlock("blocks_shop", BlocksShopBlock::new,
			shopProperties());
		Onemoneyblock.EXCHANGES = registerBlock("exchanges", ExchangesBlock::new, shopProperties());
		Onemoneyblock.ORES_SHOP = registerBlock("ores_shop", OresShopBlock::new, shopProperties());
		Onemoneyblock.MINING_TOOLS_SHOP = registerBlock("mining_tools_shop", MiningToolsShopBlock::new,
			shopProperties());
		Onemoneyblock.ANIMALS_SHOP = registerBlock("animals_shop", AnimalsShopBlock::new, shopProperties());
		// Uses the same chain as shopProperties() except the final method_22488 call, and no block
		// item is registered for this block.
		Onemoneyblock.BLOCKS_SHOP_TOP = registerBlock("blocks_shop_top", BlocksShopTopBlock::new,
			class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
				.method_9629(-1f, 3_600_000f)
				.method_42327());
		// Only EXAMPLE_BLOCK passes false and gets a plain class_1747; every other block item here
		// is a ByZerwBlockItem.
		Onemoneyblock.EXAMPLE_BLOCK_ITEM = registerBlockItem("example_block", Onemoneyblock.EXAMPLE_BLOCK, false);
		Onemoneyblock.MONEY_BLOCK_ITEM = registerBlockItem("money_block", Onemoneyblock.MONEY_BLOCK, true);
		Onemoneyblock.BLOCKS_SHOP_ITEM = registerBlockItem("blocks_shop", Onemoneyblock.BLOCKS_SHOP, true);
		Onemoneyblock.EXCHANGES_ITEM = registerBlockItem("exchanges", Onemoneyblock.EXCHANGES, true);
		Onemoneyblock.ORES_SHOP_ITEM = registerBlockItem("ores_shop", Onemoneyblock.ORES_SHOP, true);
		Onemoneyblock.MINING_TOOLS_SHOP_ITEM = registerBlockItem("mining_tools_shop",
			Onemoneyblock.MINING_TOOLS_SHOP, true);
		Onemoneyblock.ANIMALS_SHOP_ITEM = registerBlockItem("animals_shop", Onemoneyblock.ANIMALS_SHOP, true);
		// The four currency items are identical ByZerwItem instances with default properties; only
		// their ids differ.
		Onemoneyblock.ONE_DOLLAR = registerItem("one_dollar",
			new Onemoneyblock.ByZerwItem(new class_1792.class_1793()));
		Onemoneyblock.TWENTY_FIVE_DOLLARS = registerItem("25_dollars",
			new Onemoneyblock.ByZerwItem(new class_1792.class_1793()));
		Onemoneyblock.FIFTY_DOLLARS = registerItem("50_dollars",
			new Onemoneyblock.ByZerwItem(new class_1792.class_1793()));
		Onemoneyblock.ONE_HUNDRED_DOLLARS = registerItem("100_dollars",
			new Onemoneyblock.ByZerwItem(new class_1792.class_1793()));
		// The first two diggers share class_1834.field_8929; III and IV use
		// goldTierWithDurability(50), and the last uses Integer.MAX_VALUE.
		Onemoneyblock.MONEY_DIGGER = registerItem("money_digger", pickaxe(class_1834.field_8929));
		Onemoneyblock.MONEY_DIGGER_II = registerItem("money_digger_2", pickaxe(class_1834.field_8929));
		Onemoneyblock.MONEY_DIGGER_III = registerItem("money_digger_3",
			pickaxe(Onemoneyblock.goldTierWithDurability(50)));
		Onemoneyblock.MONEY_DIGGER_IV = registerItem("money_digger_4",
			pickaxe(Onemoneyblock.goldTierWithDurability(50)));
		Onemoneyblock.MONEY_DIGGER_VI = registerItem("money_digger_5",
			pickaxe(Onemoneyblock.goldTierWithDurability(Integer.MAX_VALUE)));
		Onemoneyblock.MONEY_PORTAL = registerItem("money_portal",
			new MoneyPortalItem(new class_1792.class_1793()));
		// The food values 1 and 2f are passed straight to the component builder.
		Onemoneyblock.EXAMPLE_ITEM = registerItem("example_item", new class_1792(new class_1792.class_1793()
			.method_19265(new class_4174.class_4175()
				.method_19240()
				.method_19238(1)
				.method_19237(2f)
				.method_19242())));
		// Each block entity type is bound to exactly one shop block, so these must follow the
		// block assignments above.
		Onemoneyblock.BLOCKS_SHOP_BLOCK_ENTITY = registerBlockEntity("blocks_shop",
			BlocksShopBlockEntity::new, Onemoneyblock.BLOCKS_SHOP);
		Onemoneyblock.EXCHANGES_BLOCK_ENTITY = registerBlockEntity("exchanges",
			ExchangesBlockEntity::new, Onemoneyblock.EXCHANGES);
		Onemoneyblock.ORES_SHOP_BLOCK_ENTITY = registerBlockEntity("ores_shop",
			OresShopBlockEntity::new, Onemoneyblock.ORES_SHOP);
		Onemoneyblock.MINING_TOOLS_SHOP_BLOCK_ENTITY = registerBlockEntity("mining_tools_shop",
			MiningToolsShopBlockEntity::new, Onemoneyblock.MINING_TOOLS_SHOP);
		Onemoneyblock.ANIMALS_SHOP_BLOCK_ENTITY = registerBlockEntity("animals_shop",
			AnimalsShopBlockEntity::new, Onemoneyblock.ANIMALS_SHOP);
		// Only BLOCKS_SHOP gets a menu type here, and its factory builds a new BlocksShopMenu with
		// a fresh BlocksShopMerchant each time it is called.
		Onemoneyblock.BLOCKS_SHOP_MENU = class_2378.method_10230(class_7923.field_41187,
			class_2960.method_60655("onemoneyblock", "blocks_shop"),
			new class_3917<>((id, inv) -> new BlocksShopMenu(id, inv,
				new BlocksShopMerchant()), class_7701.field_40183));
		// Registered last; both its icon supplier and its entries lambda read item fields, which
		// are all set by this point.
		Onemoneyblock.ONE_MONEY_BLOCK_TAB = registerCreativeTab();
	}

	/**
	 * Helper that creates a {@link class_3414} with the mod namespace and registers it.
	 */
	private static class_3414 registerSound(String name) {
		// The same id serves as the registry key and as the id given to method_47908.
		class_2960 id = class_2960.method_60655("onemoneyblock", name);
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}

	/**
	 * Simple helper method for registering blocks. It creates a new {@link net.minecraft.class_2248} with the
	 * provided settings, registers it under the mod namespace and returns it.
	 */
	private static class_2248 registerBlock(String name,
		Function<class_4970.class_2251, class_2248> factory,
		class_4970.class_2251 properties) {
		// The factory runs here, so each block instance is built from exactly the properties
		// object passed in.
		return class_2378.method_10230(class_7923.field_41175,
			class_2960.method_60655("onemoneyblock", name), factory.apply(properties));
	}

	/**
	 * Registers a {@link net.minecraft.class_1792} tied to the given block. The {@code byZerw}
	 * flag selects the specialised block item implementation used by this mod.
	 */
	private static class_1792 registerBlockItem(String name, class_2248 block, boolean byZerw) {
		// A new properties object for every block item; the flag only chooses which item class
		// wraps the block.
		class_1792.class_1793 properties = new class_1792.class_1793();
		return registerItem(name, byZerw
			? new Onemoneyblock.ByZerwBlockItem(block, properties)
			: new class_1747(block, properties));
	}

	/**
	 * Convenience wrapper around registering a {@link net.minecraft.class_1792}.
	 */
	private static class_1792 registerItem(String name, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178,
			class_2960.method_60655("onemoneyblock", name), item);
	}

	private static <T extends class_2586> class_2591<T> registerBlockEntity(
		String name,
		class_2591.class_5559<T> factory,
		class_2248 block) {
		// The builder is given only the single block passed in, so the type accepts just that
		// block.
		return class_2378.method_10230(
			class_7923.field_41181,
			class_2960.method_60655("onemoneyblock", name),
			class_2591.class_2592.method_20528(factory, block).method_11034(null)
		);
	}

	/**
	 * Creates shop block properties shared by all shop blocks.
	 */
	private static class_4970.class_2251 shopProperties() {
		// Returns a new object on every call, so the chain applied for one shop never affects
		// another.
		return class_4970.class_2251.method_9637()
			.method_31710(class_3620.field_16023)
			.method_9629(-1f, 3_600_000f)
			.method_42327()
			.method_22488();
	}

	/**
	 * Creates a configured instance of the custom pickaxe for the given tier.
	 */
	private static Onemoneyblock.ByZerwPickaxeItem pickaxe(class_1832 tier) {
		// Every digger passes the same 1.0F and -2.8F to method_57346, so the variants differ only
		// in the tier given.
		return new Onemoneyblock.ByZerwPickaxeItem(tier, new class_1792.class_1793()
			.method_57348(class_1810.method_57346(tier, 1.0F, -2.8F)));
	}

	/**
	 * Registers the mod specific creative inventory tab using the configured icon
	 * and content ordering.
	 */
	private static class_1761 registerCreativeTab() {
		// Entries appear in the order of the output calls below; the example items and
		// BLOCKS_SHOP_TOP are not added.
		return class_2378.method_10230(class_7923.field_44687,
			class_2960.method_60655("onemoneyblock", "one_money_block_tab"),
			FabricItemGroup.builder()
				.method_47321(class_2561.method_43471("itemGroup.onemoneyblock.one_money_block_tab"))
				.method_47320(() -> Onemoneyblock.MONEY_BLOCK_ITEM.method_7854())
				.method_47317((parameters, output) -> {
					output.method_45421(Onemoneyblock.MONEY_BLOCK_ITEM);
					output.method_45421(Onemoneyblock.ONE_DOLLAR);
					output.method_45421(Onemoneyblock.TWENTY_FIVE_DOLLARS);
					output.method_45421(Onemoneyblock.FIFTY_DOLLARS);
					output.method_45421(Onemoneyblock.ONE_HUNDRED_DOLLARS);
					output.method_45421(Onemoneyblock.MONEY_PORTAL);
					output.method_45421(Onemoneyblock.MONEY_DIGGER);
					output.method_45421(Onemoneyblock.MONEY_DIGGER_II);
					output.method_45421(Onemoneyblock.MONEY_DIGGER_III);
					output.method_45421(Onemoneyblock.MONEY_DIGGER_IV);
					output.method_45421(Onemoneyblock.MONEY_DIGGER_VI);
					output.method_45421(Onemoneyblock.BLOCKS_SHOP_ITEM);
					output.method_45421(Onemoneyblock.EXCHANGES_ITEM);
					output.method_45421(Onemoneyblock.ORES_SHOP_ITEM);
					output.method_45421(Onemoneyblock.MINING_TOOLS_SHOP_ITEM);
					output.method_45421(Onemoneyblock.ANIMALS_SHOP_ITEM);
				})
				.method_47324());
	}
}
