/*
 * Tests the money portal item and how it is handed out at login, on a server started once for the
 * class in a temporary game folder. Each portal test logs in its own player, selects slot 8 and
 * uses the held item through the server-side game mode. The first use sends the player to a fixed
 * point and records the departure spot in the item's tag. A second use in the same dimension
 * brings the player back and clears that record. The join test logs the same names in and out to
 * show the portal is handed out once per player, not on each login or respawn.
 */
package net.teltelio.onemoneyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

class PortalAndJoinTest {
    @TempDir
    static Path gameDir;
    /**
     * Shared by every test, which is why each test logs in under its own name.
     */
    static MinecraftServer server;

    @BeforeAll
    static void load() throws Exception {
        server = GameFixture.start(gameDir).server();
    }

    /**
     * Uses exact double equality, so a teleport target must come out exactly, with no rounding to
     * block coordinates.
     */
    private static void assertAt(Player player, double x, double y, double z) {
        assertEquals(x, player.m_20185_());
        assertEquals(y, player.m_20186_());
        assertEquals(z, player.m_20189_());
    }

    @Test
    void portalMovesOutAndBackAndClearsItsRecord() {
        ServerPlayer player = server.login("Traveller");
        // The fractional values show that the saved spot keeps its full precision through the
        // round trip.
        player.m_6034_(12.25, 64, -7.5);
        // Slot 8 is where the first login puts the portal, as the join test checks, so the main
        // hand now holds it.
        player.m_150109_().selected = 8;
        ItemStack portal = player.m_21205_();
        assertEquals(Onemoneyblock.MONEY_PORTAL.get(), portal.m_41720_());

        player.gameMode.useItem(InteractionHand.MAIN_HAND);
        assertAt(player, 100000, 0, 100000);
        // The tag is taken from the stack held before the trip, so the check after the return sees
        // keys removed from that same stack.
        CompoundTag tag = portal.m_41784_();
        assertEquals(12.25, tag.m_128459_("saved_x"));
        assertEquals("minecraft:overworld", tag.m_128461_("saved_dimension"));
        assertEquals(1, player.m_21205_().m_41613_(), "the portal is not used up");

        player.gameMode.useItem(InteractionHand.MAIN_HAND);
        assertAt(player, 12.25, 64, -7.5);
        // All three keys must be gone, so the next use starts a new outbound trip instead of
        // returning again.
        assertFalse(tag.m_128441_("saved_x") || tag.m_128441_("saved_dimension") || tag.m_128441_("has_saved_location"));
    }

    @Test
    void portalInAnotherDimensionStaysPutAndKeepsTheSpot() {
        ServerPlayer player = server.login("Wanderer");
        player.m_6034_(3, 70, 4);
        player.m_150109_().selected = 8;
        // The first use in the overworld records (3, 70, 4). The player is then moved into the
        // nether by hand, without using the portal.
        player.gameMode.useItem(InteractionHand.MAIN_HAND);
        player.setLevel(server.getLevel(Level.NETHER));
        player.m_6034_(5, 40, 5);

        // A use outside the recorded dimension leaves the player where it is and keeps the record.
        player.gameMode.useItem(InteractionHand.MAIN_HAND);
        assertAt(player, 5, 40, 5);
        assertTrue(player.m_21205_().m_41784_().m_128441_("saved_x"));
        player.setLevel(server.overworld());
        // Back in the overworld, the kept record still returns the player to the original spot.
        player.gameMode.useItem(InteractionHand.MAIN_HAND);
        assertAt(player, 3, 70, 4);
    }

    @Test
    void portalDoesNothingOnTheClientSide() {
        LocalPlayer player = new LocalPlayer(new ClientLevel(Level.OVERWORLD), GameFixture.USER);
        player.m_6034_(1, 2, 3);
        ItemStack portal = new ItemStack(Onemoneyblock.MONEY_PORTAL.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, portal);

        // On the client side the use hands back the same stack, does not move the player and
        // creates no tag.
        assertEquals(portal, portal.use(player.m_9236_(), player, InteractionHand.MAIN_HAND).getObject());
        assertAt(player, 1, 2, 3);
        assertNull(portal.getTag());
    }

    private static int count(Player player, Item item) {
        // Counts across the whole inventory, so a second portal in any slot would be caught.
        return player.m_150109_().countItem(item);
    }

    @Test
    void firstLoginGivesOnePortalInSlot8OrElseTheInventoryAndNeverAgain() {
        ServerPlayer first = server.login("Newcomer");
        assertEquals(Onemoneyblock.MONEY_PORTAL.get(), first.m_150109_().m_8020_(8).m_41720_());
        assertEquals(1, count(first, Onemoneyblock.MONEY_PORTAL.get()));
        server.logout(first);
        ServerPlayer again = server.login("Newcomer");
        assertEquals(1, count(again, Onemoneyblock.MONEY_PORTAL.get()), "not given twice");
        // The respawned player object is what gets saved, and the next login must find no portal
        // in it.
        server.logout(server.respawn(again));
        assertEquals(0, count(server.login("Newcomer"), Onemoneyblock.MONEY_PORTAL.get()), "nor after a respawn");

        ServerPlayer older = server.login("Veteran");
        // Slot 8 is emptied and the persisted tag is removed, so the player carries no mark of
        // ever having received a portal.
        older.m_150109_().m_6836_(8, ItemStack.f_41583_);
        older.getPersistentData().m_128473_(Player.PERSISTED_NBT_TAG);
        older.m_150109_().m_6836_(0, new ItemStack(Items.f_42329_, 5));
        // With slots 0 and 8 taken, the portal must go to the first free slot, which is slot 1
        // here, and the item in slot 8 must be left alone.
        older.m_150109_().m_6836_(8, new ItemStack(Items.f_42594_, 3));
        server.logout(older);
        ServerPlayer back = server.login("Veteran");
        assertEquals(Items.f_42594_, back.m_150109_().m_8020_(8).m_41720_());
        assertEquals(Onemoneyblock.MONEY_PORTAL.get(), back.m_150109_().m_8020_(1).m_41720_());
        assertTrue(back.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG).m_128471_("onemoneyblock_has_received_portal"));
    }
}
