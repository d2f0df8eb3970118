/*
 * Exercises BlocksShopMenu on the server side and BlocksShopScreen on the client side of one
 * running game. The game and player are started once for the class and shared by every test.
 * Before each test open() empties the player's main inventory and opens a new menu over a fresh
 * BlocksShopMerchant, which also puts the screen on the client. The tests then check trades
 * started by button clicks, shift-click moves, the return of input slots on close, and the
 * screen's drawing and mouse handling.
 */
package net.teltelio.onemoneyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffers;
import standin.Game;

class BlocksShopMenuTest {
    @TempDir
    static Path gameDir;
    static Game game;
    static ServerPlayer player;
    BlocksShopMenu menu;

    @BeforeAll
    static void load() throws Exception {
        game = GameFixture.start(gameDir);
        player = game.server().login(GameFixture.USER);
    }

    /** The server opens a Blocks Shop menu over a merchant trading with the player; the client shows it. */
    @BeforeEach
    void open() {
        // Each test starts from empty main slots because the static player keeps its items between
        // tests.
        player.m_150109_().items.replaceAll(stack -> ItemStack.f_41583_);
        BlocksShopMerchant merchant = new BlocksShopMerchant();
        // The merchant trades with the player before the menu is built over it.
        merchant.m_7189_(player);
        player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new BlocksShopMenu(id, inventory, merchant), Component.m_237113_("Blocks Shop")));
        // The cast holds because m_5893_ has just made the new BlocksShopMenu the player's
        // container menu.
        menu = (BlocksShopMenu) player.containerMenu;
    }

    private static Inventory inventory() {
        return player.m_150109_();
    }

    private static int count(Item item) {
        return inventory().countItem(item);
    }

    @Test
    void aButtonClickTradesFromTheWholeInventoryOrChangesNothing() {
        Item dollar = Onemoneyblock.ONE_DOLLAR.get();
        inventory().m_6836_(0, new ItemStack(dollar, 1));
        inventory().m_6836_(20, new ItemStack(dollar, 2));
        int sounds = player.m_9236_().getPlayedSounds().size();

        // The 1 note in slot 0 and the 2 notes in slot 20 make 3 in total. Offer 4 takes 2 of them
        // across the slots, which leaves 1, and buy_machine is the first sound played after the
        // recorded count.
        assertTrue(menu.m_6366_(player, 4), "offer 4 costs 2 one-dollar notes");
        assertEquals(1, count(dollar));
        assertEquals(1, count(Items.f_41830_));
        assertEquals(Onemoneyblock.BUY_MACHINE_SOUND.get(), player.m_9236_().getPlayedSounds().get(sounds).sound());

        // With 1 note left, offer 7 cannot be paid, and 14 and -1 lie outside the offer list. Each
        // of these returns false and leaves the counts as they were.
        assertFalse(menu.m_6366_(player, 7), "offer 7 costs 5");
        assertFalse(menu.m_6366_(player, 14));
        assertFalse(menu.m_6366_(player, -1));
        assertEquals(1, count(dollar));
        assertEquals(0, count(Items.f_41837_));
    }

    @Test
    void shiftClickMovesStacksByTheMenusSlotRanges() {
        // Menu slots 0 and 1 are the trade inputs and 2 is the result. Slot n from 3 to 29 is
        // inventory index n + 6, and slot n from 30 to 38 is hotbar index n - 30, so slot 3 is
        // index 9 and slot 30 is index 0.
        menu.f_38839_.get(2).m_5852_(new ItemStack(Items.f_42329_, 4));
        assertEquals(4, menu.m_7648_(player, 2).m_41613_());
        assertEquals(Items.f_42329_, inventory().m_8020_(8).m_41720_(), "the result goes to the end of the hotbar first");

        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_41905_, 3));
        menu.m_7648_(player, 0);
        assertEquals(Items.f_41905_, inventory().m_8020_(9).m_41720_(), "trade inputs go to the start of the inventory");

        menu.m_7648_(player, 3);
        assertEquals(Items.f_41905_, inventory().m_8020_(0).m_41720_(), "the inventory moves to the hotbar");
        menu.m_7648_(player, 30);
        assertEquals(Items.f_41905_, inventory().m_8020_(9).m_41720_(), "the hotbar moves to the inventory");

        menu.f_38839_.get(1).m_5852_(new ItemStack(Items.f_42594_, 2));
        // Menu slot 4 is inventory index 10, so its 5 items join the 2 in trade slot 1 to make 7.
        inventory().m_6836_(10, new ItemStack(Items.f_42594_, 5));
        menu.m_7648_(player, 4);
        assertEquals(7, menu.f_38839_.get(1).m_7993_().m_41613_(), "a stack joins the same item in a trade slot");
        assertTrue(menu.m_7648_(player, 5).m_41619_(), "an empty slot moves nothing");
    }

    @Test
    void closingReturnsTheTwoInputSlots() {
        // Slot 2 holds only the shown result, so closing gives back slots 0 and 1 and drops
        // nothing of slot 2.
        menu.f_38839_.get(0).m_5852_(new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 3));
        menu.f_38839_.get(1).m_5852_(new ItemStack(Onemoneyblock.FIFTY_DOLLARS.get(), 1));
        menu.f_38839_.get(2).m_5852_(new ItemStack(Items.f_42329_, 1));
        player.closeContainer();
        assertEquals(3, count(Onemoneyblock.ONE_DOLLAR.get()));
        assertEquals(1, count(Onemoneyblock.FIFTY_DOLLARS.get()));
        assertEquals(0, count(Items.f_42329_));
    }

    private static List<GuiGraphics.Draw> render(String method) {
        // Renders the client screen into a fresh GuiGraphics and keeps only the draw calls of the
        // named method, in the order they were drawn.
        GuiGraphics graphics = new GuiGraphics();
        game.client.renderScreen(graphics, 0, 0);
        return graphics.getDraws().stream().filter(draw -> draw.method().equals(method)).toList();
    }

    /** The result item of the first row drawn. */
    private static Item firstRowResult() {
        return ((ItemStack) render("renderItem").get(1).args().get(0)).m_41720_();
    }

    @Test
    void theScreenShowsSevenRowsAndSelectsScrollsAndSendsTheClickedOffer() {
        BlocksShopScreen screen = assertInstanceOf(BlocksShopScreen.class, game.client.screen);
        MerchantOffers offers = screen.getMenu().getOffers();
        // On a 427 by 240 screen the 276 by 166 background is centred at x = 75, y = 37. Rows are
        // 20 high from y + 16, so y + 16 + 2 * 20 + 5 falls in row 2.
        int x = (427 - 276) / 2;
        int y = (240 - 166) / 2;

        assertEquals(List.of(x, y, 0f, 0f, 276, 166, 512, 256), render("blit").get(0).args().subList(1, 9), "villager2.png is 512 by 256");
        List<GuiGraphics.Draw> fills = render("fill");
        // Row 0 is drawn with the 0x55FFFFFF fill and the other rows with 0x22000000; the fill
        // moves to whichever row was clicked last.
        assertEquals(7 + 2, fills.size(), "seven rows, the scroll bar and its handle");
        assertEquals(List.of(x + 4, y + 15, x + 93, y + 35, 0x55FFFFFF), fills.get(0).args());
        assertEquals(0x22000000, fills.get(1).args().get(4));
        assertEquals(List.of("Blocks Shop", "merchant.trades", "container.inventory"),
                render("drawString").stream().map(draw -> draw.args().get(0)).toList());

        // Ten notes pay for the offers clicked below.
        inventory().m_6836_(0, new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 10));
        assertTrue(screen.m_6375_(x + 20, y + 16 + 2 * 20 + 5, 0));
        assertEquals(1, count(offers.get(2).m_45368_().m_41720_()), "the server traded offer 2");
        assertEquals(0x55FFFFFF, render("fill").get(2).args().get(4));

        screen.m_6375_(x + 95, y + 20, 0);
        // A press at x + 95 starts a drag on the scroll bar, and dragging to its bottom shows
        // offer 7 in the first row. That is the largest start with seven rows visible, since offer
        // 14 lies outside the list.
        screen.m_7979_(x + 95, y + 18 + 7.5 + 124, 0, 0, 0);
        assertEquals(offers.get(7).m_45368_().m_41720_(), firstRowResult(), "dragged to the bottom");
        // A wheel delta of 1 scrolls up one row, from offer 7 to offer 6.
        screen.m_6050_(x + 10, y + 20, 1);
        assertEquals(offers.get(6).m_45368_().m_41720_(), firstRowResult(), "the wheel moves up a row");
        screen.m_6348_(x + 95, y + 20, 0);
        screen.m_7979_(x + 95, y + 18, 0, 0, 0);
        assertEquals(offers.get(6).m_45368_().m_41720_(), firstRowResult(), "released: dragging no longer scrolls");

        screen.m_6375_(x + 20, y + 16 + 5, 0);
        assertEquals(1, count(offers.get(6).m_45368_().m_41720_()), "the first row now sends offer 6");
    }
}
