/*
 * Exercises the five shop blocks in one overworld, with one player shared by every test. Shops are
 * placed through the player's server-side game mode by place. Results are read back from block
 * states, block entities, the level's played-sound log and the player's open container. Opening a
 * shop gives a MerchantMenu whose trader is a hidden villager kept by the shop's block entity. The
 * tests follow placing, breaking, reopening, use by two players and trading through that menu.
 * Before each test, survival puts the player back in survival, closes any menu, empties the
 * inventory and ticks the server.
 */
package net.teltelio.onemoneyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

class ShopsTest {
    /**
     * Pairs the title each shop's menu must show with its block and item registry objects. These
     * are only resolved with get once the game is running.
     */
    record Shop(String title, RegistryObject<Block> block, RegistryObject<Item> item) {}

    /**
     * The order matters: the trade test pairs firstResults with shops by position, and other tests
     * pick shops by index.
     */
    static final List<Shop> SHOPS = List.of(
            new Shop("Blocks Shop", Onemoneyblock.BLOCKS_SHOP, Onemoneyblock.BLOCKS_SHOP_ITEM),
            new Shop("Exchanges", Onemoneyblock.EXCHANGES, Onemoneyblock.EXCHANGES_ITEM),
            new Shop("Ores Shop", Onemoneyblock.ORES_SHOP, Onemoneyblock.ORES_SHOP_ITEM),
            new Shop("Mining Tools Shop", Onemoneyblock.MINING_TOOLS_SHOP, Onemoneyblock.MINING_TOOLS_SHOP_ITEM),
            new Shop("Animals Shop", Onemoneyblock.ANIMALS_SHOP, Onemoneyblock.ANIMALS_SHOP_ITEM));

    @TempDir
    static Path gameDir;
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer player;
    /**
     * Never reset, and each placement advances it, so every shop in the class gets its own column
     * and earlier shops in the shared level never interfere.
     */
    static int nextX;

    @BeforeAll
    static void load() throws Exception {
        server = GameFixture.start(gameDir).server();
        level = server.overworld();
        player = server.login("Shopper");
    }

    @BeforeEach
    void survival() {
        // The menu is closed before the inventory is cleared, so nothing left from an earlier test
        // is carried into this one.
        player.setGameMode(GameType.SURVIVAL);
        player.closeContainer();
        player.m_150109_().items.replaceAll(stack -> ItemStack.f_41583_);
        // The tick makes the test's first click fall in a fresh tick, which matters for the
        // once-per-tick rule checked below.
        server.tick();
    }

    private static InteractionResult rightClick(BlockPos pos, Direction face) {
        return rightClick(player, pos, face);
    }

    private static InteractionResult rightClick(ServerPlayer who, BlockPos pos, Direction face) {
        // The hit point is the centre of the block in x and z, one block above its y, on the given
        // face, and the click is always with the main hand.
        return who.gameMode.useItemOn(new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), face, pos, false), InteractionHand.MAIN_HAND);
    }

    /** The player, looking east, places the shop on a fresh dirt block; returns the shop's position. */
    private static BlockPos place(Shop shop) {
        // Columns are 4 blocks apart. For example, with nextX at 3 the dirt goes to (12, 64, 8),
        // the shop to (12, 65, 8) and its barrier to (12, 66, 8).
        BlockPos ground = new BlockPos(nextX++ * 4, 64, 8);
        level.m_7731_(ground, Blocks.f_50493_.m_49966_(), 3);
        // A yaw of 270 has the player looking east, and the shop must end up facing west, back
        // towards the player.
        player.setYRot(270f);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(shop.item().get()));
        rightClick(ground, Direction.UP);
        // The hand is emptied so that later clicks on the shop are made with nothing held.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return ground.m_7494_();
    }

    private static long sounds(SoundEvent sound, BlockPos pos) {
        // The sound log grows over the whole class, so only sounds at exactly this position are
        // counted. This works because each shop stands on a fresh position.
        return level.getPlayedSounds().stream().filter(s -> s.sound() == sound && s.pos().equals(pos)).count();
    }

    private static Merchant merchantAt(BlockPos pos) {
        // Each shop has its own block entity class, so each is tried in turn. Anything else,
        // including no block entity, ends in the last cast and call, which throws.
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof BlocksShopBlockEntity shop) return shop.getMerchant();
        if (be instanceof ExchangesBlockEntity shop) return shop.getMerchant();
        if (be instanceof OresShopBlockEntity shop) return shop.getMerchant();
        if (be instanceof MiningToolsShopBlockEntity shop) return shop.getMerchant();
        return ((AnimalsShopBlockEntity) be).getMerchant();
    }

    @Test
    void shopsArePlacedFacingThePlayerWithABarrierAndRefusedUnderABlock() {
        for (Shop shop : SHOPS) {
            BlockPos pos = place(shop);
            assertTrue(level.m_8055_(pos).m_60713_(shop.block().get()), shop.title());
            // The same OresShopBlock.FACING property is read from all five block states.
            assertEquals(Direction.WEST, level.m_8055_(pos).m_61143_(OresShopBlock.FACING), shop.title());
            assertTrue(level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_50375_), shop.title());
            assertEquals(1, sounds(Onemoneyblock.PLACE_MACHINE_SOUND.get(), pos), shop.title());
            assertNotEquals(null, merchantAt(pos));

            // A second column gets dirt at the ground and two blocks up. The shop's own spot is
            // free, but the spot its barrier needs is taken.
            BlockPos ground = new BlockPos(nextX++ * 4, 64, 8);
            level.m_7731_(ground, Blocks.f_50493_.m_49966_(), 3);
            level.m_7731_(ground.m_7494_().m_7494_(), Blocks.f_50493_.m_49966_(), 3);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(shop.item().get()));
            assertEquals(InteractionResult.FAIL, rightClick(ground, Direction.UP), shop.title());
            assertTrue(level.m_8055_(ground.m_7494_()).m_60795_(), shop.title());
            // A refused placement must leave the air and keep the whole stack in hand.
            assertEquals(1, player.m_21205_().m_41613_(), "a refused placement keeps the item");
        }
    }

    @Test
    void onlyCreativePlayersBreakAShopAndItsBarrierGoesWithIt() {
        for (Shop shop : SHOPS) {
            BlockPos pos = place(shop);
            // In survival, breaking is refused and the shop stays in place.
            assertFalse(player.gameMode.startDestroyBlock(pos), shop.title());
            assertTrue(level.m_8055_(pos).m_60713_(shop.block().get()), shop.title());

            player.setGameMode(GameType.CREATIVE);
            assertTrue(player.gameMode.startDestroyBlock(pos), shop.title());
            // In creative, breaking clears the shop, the barrier above it and the block entity.
            assertTrue(level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_(), shop.title());
            assertNull(level.m_7702_(pos), shop.title());
            player.setGameMode(GameType.SURVIVAL);
        }
        BlockPos kept = place(SHOPS.get(0));
        // The barrier spot is taken over by dirt before the shop is destroyed without drops, so
        // removing the shop must not touch that block.
        level.m_7731_(kept.m_7494_(), Blocks.f_50493_.m_49966_(), 3);
        level.m_46961_(kept, false);
        assertTrue(level.m_8055_(kept.m_7494_()).m_60713_(Blocks.f_50493_), "a block that replaced the barrier stays");
    }

    @Test
    void rightClickOnTheShopOrItsBarrierOpensItsMenuOncePerTick() {
        for (Shop shop : SHOPS) {
            // The tick makes this shop's first click the first of a new tick.
            server.tick();
            BlockPos pos = place(shop);
            // A click on the shop itself answers CONSUME, while clicks through the barrier below
            // answer SUCCESS.
            assertEquals(InteractionResult.CONSUME, rightClick(pos, Direction.NORTH), shop.title());
            MerchantMenu menu = assertInstanceOf(MerchantMenu.class, player.containerMenu, shop.title());
            assertEquals(shop.title(), player.getMenuTitle().getString());
            // The menu holds the merchant's own offers list, not a copy, so the two cannot drift
            // apart.
            assertSame(merchantAt(pos).m_6616_(), menu.getOffers(), shop.title());
            assertEquals(1, sounds(Onemoneyblock.OPEN_MACHINE_SOUND.get(), pos), shop.title());
            Villager villager = assertInstanceOf(Villager.class, menu.getTrader());
            assertTrue(villager.isInvisible() && villager.isSilent() && villager.isNoAi() && villager.isInvulnerable() && villager.isNoGravity());
            // The villager sits 64 blocks below the shop. For example, a shop at y 65 puts it at y
            // 1. Its trading player is the one who clicked.
            assertEquals(pos.m_123342_() - 64, villager.m_20186_());
            assertSame(player, villager.m_7962_());

            assertEquals(InteractionResult.SUCCESS, rightClick(pos.m_7494_(), Direction.UP), shop.title());
            MerchantMenu throughBarrier = assertInstanceOf(MerchantMenu.class, player.containerMenu, shop.title());
            // A different f_38840_ shows that a new menu replaced the first one.
            assertNotEquals(menu.f_38840_, throughBarrier.f_38840_);
            assertEquals(2, sounds(Onemoneyblock.OPEN_MACHINE_SOUND.get(), pos), shop.title());

            // A second click in the same tick still answers SUCCESS but opens nothing new and
            // plays no sound.
            assertEquals(InteractionResult.SUCCESS, rightClick(pos.m_7494_(), Direction.UP), shop.title());
            assertSame(throughBarrier, player.containerMenu, "a second click in the same tick is swallowed");
            assertEquals(2, sounds(Onemoneyblock.OPEN_MACHINE_SOUND.get(), pos), shop.title());

            // After a tick, the next click opens a new menu and plays the sound a third time.
            server.tick();
            rightClick(pos.m_7494_(), Direction.UP);
            assertNotEquals(throughBarrier, player.containerMenu, shop.title());
            assertEquals(3, sounds(Onemoneyblock.OPEN_MACHINE_SOUND.get(), pos), shop.title());
        }
    }

    @Test
    void aShopInUseOpensForNoSecondPlayerUntilTheFirstCloses() {
        ServerPlayer second = server.login("Neighbour");
        for (Shop shop : SHOPS) {
            BlockPos pos = place(shop);
            rightClick(pos, Direction.NORTH);
            MerchantMenu menu = (MerchantMenu) player.containerMenu;

            rightClick(second, pos, Direction.NORTH);
            // While the first player's menu is open, the second player gets none, and the first
            // menu still reports true from m_6875_.
            assertNull(second.containerMenu, shop.title());
            assertTrue(menu.m_6875_(player), shop.title());

            // Closing the first menu frees the shop, and the second player's click then opens it.
            player.closeContainer();
            rightClick(second, pos, Direction.NORTH);
            assertTrue(second.containerMenu.m_6875_(second), shop.title());
            second.closeContainer();
        }
    }

    @Test
    void eachShopsFirstOfferTradesAndItsOffersRefillWhenEmptied() {
        // The expected result of offer 0 for each shop, in the same order as SHOPS.
        List<Item> firstResults = List.of(Items.f_42329_, Onemoneyblock.TWENTY_FIVE_DOLLARS.get(), Items.f_42451_,
                Onemoneyblock.MONEY_DIGGER.get(), Items.f_42554_);
        for (int i = 0; i < SHOPS.size(); i++) {
            Shop shop = SHOPS.get(i);
            BlockPos pos = place(shop);
            rightClick(pos, Direction.NORTH);
            MerchantMenu menu = (MerchantMenu) player.containerMenu;
            MerchantOffer offer = menu.getOffers().get(0);
            Item cost = offer.m_45352_().m_41720_();
            // One more than the cost count is given. For example, with a cost of 3, 4 are given
            // and exactly 1 must be left after one trade.
            player.m_150109_().m_36054_(new ItemStack(cost, offer.m_45352_().m_41613_() + 1));
            // A baseline taken before the trade, since the sound log is shared across shops and
            // tests.
            long buys = level.getPlayedSounds().stream().filter(s -> s.sound() == Onemoneyblock.BUY_MACHINE_SOUND.get()).count();

            // Offer 0 is selected and its cost moved into the payment slots. Slot 2, the result
            // slot of a merchant menu, is then taken with m_7648_, making one trade.
            menu.setSelectionHint(0);
            menu.tryMoveItems(0);
            menu.m_7648_(player, 2);
            // Closing the menu before counting lets any unused payment come back to the inventory.
            player.closeContainer();

            assertEquals(1, player.m_150109_().countItem(firstResults.get(i)), shop.title());
            assertEquals(1, player.m_150109_().countItem(cost), shop.title());
            assertEquals(buys + 1, level.getPlayedSounds().stream().filter(s -> s.sound() == Onemoneyblock.BUY_MACHINE_SOUND.get()).count());

            Merchant merchant = merchantAt(pos);
            int size = merchant.m_6616_().size();
            // After the list is emptied, reading the offers again gives a list of the former size
            // whose first offer yields the same item.
            merchant.m_6616_().clear();
            assertEquals(size, merchant.m_6616_().size(), shop.title());
            assertEquals(firstResults.get(i), merchant.m_6616_().get(0).m_45368_().m_41720_(), shop.title());
            // Cleared by hand because @BeforeEach runs once per test, not once per shop.
            player.m_150109_().items.replaceAll(stack -> ItemStack.f_41583_);
        }
    }

    @Test
    void breakingTheBarrierRemovesTheShopBelow() {
        // Creative so the barrier can be broken at all.
        player.setGameMode(GameType.CREATIVE);
        for (Shop shop : SHOPS) {
            BlockPos pos = place(shop);
            rightClick(pos, Direction.NORTH);
            // The villager is captured while the menu is open so that its removal can be checked
            // after the shop goes.
            Villager villager = (Villager) ((MerchantMenu) player.containerMenu).getTrader();
            player.closeContainer();

            // Breaking only the barrier must take the shop below with it and mark its villager
            // removed.
            assertTrue(player.gameMode.startDestroyBlock(pos.m_7494_()), shop.title());
            assertTrue(level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_(), shop.title());
            assertTrue(villager.m_213877_(), "the backing villager goes with its block entity");
        }
    }

    @Test
    void merchantsIgnoreEmptyOfferListsAndFollowTheirPlayersSide() {
        // Merchants built directly, with no block, block entity or level behind them.
        for (Merchant merchant : List.of(new BlocksShopMerchant(), new ExchangesMerchant(), new OresShopMerchant(),
                new MiningToolsShopMerchant(), new AnimalsShopMerchant())) {
            MerchantOffers own = merchant.m_6616_();
            // A null list and an empty list are both ignored and the own list is kept. A non-empty
            // list is then adopted as the very same object.
            merchant.m_6255_(null);
            merchant.m_6255_(new MerchantOffers());
            assertSame(own, merchant.m_6616_());
            MerchantOffers replacement = new MerchantOffers();
            replacement.add(own.get(0));
            merchant.m_6255_(replacement);
            assertSame(replacement, merchant.m_6616_());

            // m_183595_ is false with no trading player and turns true once a client-side player
            // is set.
            assertFalse(merchant.m_183595_());
            LocalPlayer remote = new LocalPlayer(new ClientLevel(Level.OVERWORLD), "Remote");
            merchant.m_7189_(remote);
            assertTrue(merchant.m_183595_());
            // A trade reported through a client-side player plays no sound in that player's level.
            merchant.m_6996_(own.get(0));
            assertTrue(remote.m_9236_().getPlayedSounds().isEmpty(), "no buy sound on the client side");
        }
    }

    @Test
    void aTurnedShopKeepsItsBarrierAndVillagerWhichIsRebuiltOnlyOnceGone() {
        // Index 2 is the ores shop.
        BlockPos pos = place(SHOPS.get(2));
        OresShopBlockEntity shop = (OresShopBlockEntity) level.m_7702_(pos);
        // Repeated calls on the server level give the same villager. A client level gets null.
        Villager villager = shop.getOrCreateBackingVillager(level);
        assertSame(villager, shop.getOrCreateBackingVillager(level));
        assertNull(shop.getOrCreateBackingVillager(new ClientLevel(Level.OVERWORLD)));

        // Changing only FACING to east must keep the barrier and the same block entity object.
        level.m_7731_(pos, level.m_8055_(pos).m_61124_(OresShopBlock.FACING, Direction.EAST), 3);
        assertTrue(level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_50375_));
        assertSame(shop, level.m_7702_(pos));

        // Once the villager is discarded, the next call builds a different one.
        villager.m_146870_();
        assertNotEquals(villager, shop.getOrCreateBackingVillager(level));
    }

    @Test
    void offHandClicksAndBarriersWithoutAShopOpenNothing() {
        BlockPos lone = new BlockPos(nextX++ * 4, 64, 8);
        // A barrier with no shop below it answers PASS.
        level.m_7731_(lone, Blocks.f_50375_.m_49966_(), 3);
        assertEquals(InteractionResult.PASS, rightClick(lone, Direction.UP));

        BlockPos pos = place(SHOPS.get(0));
        BlockHitResult hit = new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, pos.m_7494_(), false);
        // An off-hand click on the barrier answers PASS and opens no menu, whatever the hit point.
        assertEquals(InteractionResult.PASS, player.gameMode.useItemOn(hit, InteractionHand.OFF_HAND));
        assertNull(player.containerMenu);
    }
}
