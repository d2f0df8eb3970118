/*
 * Checks the mod's items after one game start per class: the creative tab's contents, order, icon
 * and title key, the tooltip line each mod item adds, and the example block item and food.
 */
package net.teltelio.onemoneyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

class ItemsTest {
    @TempDir
    static Path gameDir;
    static Game game;

    @BeforeAll
    static void load() throws Exception {
        game = GameFixture.start(gameDir);
    }

    @Test
    void creativeTabListsTheSixteenItemsInOrderUnderTheMoneyBlockIcon() {
        CreativeModeTab tab = Onemoneyblock.ONE_MONEY_BLOCK_TAB.get();
        // Turns each stack in the tab into the path of its item's registry id, for example
        // money_block, keeping the tab's order.
        List<String> ids = game.creativeTabContents(tab).stream()
                .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_()).toList();
        // The 16 items must appear in exactly this order; adding, removing or moving a tab entry
        // fails this test.
        assertEquals(List.of("money_block", "one_dollar", "25_dollars", "50_dollars", "100_dollars", "money_portal",
                "money_digger", "money_digger_2", "money_digger_3", "money_digger_4", "money_digger_5",
                "blocks_shop", "exchanges", "ores_shop", "mining_tools_shop", "animals_shop"), ids);
        assertEquals(Onemoneyblock.MONEY_BLOCK_ITEM.get(), tab.getIconItem().m_41720_());
        assertEquals("itemGroup.onemoneyblock.one_money_block_tab", ((MutableComponent) tab.getDisplayName()).getTranslationKey());
    }

    @Test
    void everyModItemButTheExamplesSignsItsTooltipInAqua() {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Skips items of other namespaces, so only this mod's registrations are checked.
            if (!ForgeRegistries.ITEMS.getKey(item).m_135827_().equals(Onemoneyblock.MODID)) continue;
            List<Component> tooltip = new ArrayList<>();
            // The tooltip is built with a null level, so no mod item may need a level to add its
            // line.
            item.m_7373_(new ItemStack(item), null, tooltip, TooltipFlag.NORMAL);
            // The two example items add no tooltip line; every other mod item adds exactly one.
            if (item == Onemoneyblock.EXAMPLE_BLOCK_ITEM.get() || item == Onemoneyblock.EXAMPLE_ITEM.get()) {
                assertTrue(tooltip.isEmpty(), item.toString());
                continue;
            }
            assertEquals(1, tooltip.size(), item.toString());
            assertEquals("By Sample Author", tooltip.get(0).getString());
            assertEquals(ChatFormatting.AQUA.getColor(), tooltip.get(0).getStyle().getColor().getValue());
        }
    }

    @Test
    void exampleBlockAndFoodItemAreRegistered() {
        assertEquals(Onemoneyblock.EXAMPLE_BLOCK.get(), assertInstanceOf(BlockItem.class, Onemoneyblock.EXAMPLE_BLOCK_ITEM.get()).getBlock());
        FoodProperties food = Onemoneyblock.EXAMPLE_ITEM.get().getFoodProperties();
        // The example food gives 1 nutrition with a saturation modifier of 2 and can be eaten when
        // the player is not hungry.
        assertEquals(1, food.getNutrition());
        assertEquals(2f, food.getSaturationModifier());
        assertTrue(food.canAlwaysEat());
    }
}
