/*
 * Mines money blocks as a player on the running server and checks what each tool drops and how
 * much damage it takes. It also checks when the block comes back on the next tick. The game, level
 * and player are shared by all tests, so each test sets the game mode it needs.
 */
package net.teltelio.onemoneyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import standin.Game;

class MoneyBlockTest {
    @TempDir
    static Path gameDir;
    static Game game;
    static ServerLevel level;
    static ServerPlayer player;
    static int nextX;

    @BeforeAll
    static void load() throws Exception {
        game = GameFixture.start(gameDir);
        level = game.server().overworld();
        player = game.server().login("Miner");
    }

    /** Mines a fresh money block with the stack in the main hand and returns the one stack it dropped. */
    private static ItemStack mine(ItemStack tool) {
        // Each call uses a new x (0, 3, 6 and so on) at height 70, so no mined block or leftover
        // drop shares a position with another call.
        BlockPos pos = new BlockPos(nextX++ * 3, 70, 0);
        level.m_7731_(pos, Onemoneyblock.MONEY_BLOCK.get().m_49966_(), 3);
        // The tool goes into inventory slot 0 and replaces what was there before.
        player.m_150109_().m_6836_(0, tool);
        assertTrue(player.gameMode.startDestroyBlock(pos));
        List<ItemStack> drops = level.getEntities().stream()
                .filter(e -> e instanceof ItemEntity && e.m_20183_().equals(pos))
                .map(e -> ((ItemEntity) e).getItem()).toList();
        // Exactly one dropped stack must lie at the block's position; none or several fail here.
        assertEquals(1, drops.size());
        return drops.get(0);
    }

    private static void assertDrop(Item item, int count, ItemStack drop) {
        assertEquals(item, drop.m_41720_());
        assertEquals(count, drop.m_41613_());
    }

    private static ItemStack damaged(Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.setDamageValue(damage);
        return stack;
    }

    @Test
    void eachToolDropsItsNotesAndTakesItsDamage() {
        player.setGameMode(GameType.SURVIVAL);
        assertDrop(Onemoneyblock.ONE_DOLLAR.get(), 1, mine(ItemStack.f_41583_));
        assertDrop(Onemoneyblock.ONE_DOLLAR.get(), 1, mine(new ItemStack(Items.f_42415_)));

        ItemStack digger = new ItemStack(Onemoneyblock.MONEY_DIGGER.get());
        assertDrop(Onemoneyblock.ONE_DOLLAR.get(), 5, mine(digger));
        // Damage goes from 0 to 4 for one block, and 5 one-dollar notes drop.
        assertEquals(32 / 8, digger.m_41773_());

        ItemStack diggerII = damaged(Onemoneyblock.MONEY_DIGGER_II.get(), 10);
        // Digger II drops 15 notes and takes 2 damage per block, going from 10 to 12.
        assertDrop(Onemoneyblock.ONE_DOLLAR.get(), 15, mine(diggerII));
        assertEquals(12, diggerII.m_41773_());

        ItemStack diggerIII = damaged(Onemoneyblock.MONEY_DIGGER_III.get(), 40);
        // Digger III drops 25 notes and takes 1 damage, going from 40 to 41 out of 50.
        assertDrop(Onemoneyblock.ONE_DOLLAR.get(), 25, mine(diggerIII));
        assertEquals(41, diggerIII.m_41773_());
        assertEquals(50, diggerIII.m_41776_());

        ItemStack diggerIV = damaged(Onemoneyblock.MONEY_DIGGER_IV.get(), 3);
        // Digger IV drops 3 twenty-five-dollar notes instead of one-dollar notes, and its damage
        // goes from 3 to 4.
        assertDrop(Onemoneyblock.TWENTY_FIVE_DOLLARS.get(), 3, mine(diggerIV));
        assertEquals(4, diggerIV.m_41773_());
        assertEquals(50, diggerIV.m_41776_());
    }

    @Test
    void moneyDiggerIIUsesUpWhatIsLeftOnceFourOrLessRemain() {
        player.setGameMode(GameType.SURVIVAL);
        ItemStack fiveLeft = damaged(Onemoneyblock.MONEY_DIGGER_II.get(), 27);
        mine(fiveLeft);
        // At damage 27, five points remain, so the usual 2 are taken.
        assertEquals(29, fiveLeft.m_41773_());

        ItemStack threeLeft = damaged(Onemoneyblock.MONEY_DIGGER_II.get(), 29);
        // At damage 29, three points remain, which is four or fewer, so all three are taken and
        // the stack becomes empty.
        mine(threeLeft);
        assertTrue(threeLeft.m_41619_(), "the last three points are taken and the digger breaks");

        ItemStack iiiAtLastPoint = damaged(Onemoneyblock.MONEY_DIGGER_III.get(), 49);
        // With 49 of 50 damage, the one point left is used up and the stack becomes empty.
        mine(iiiAtLastPoint);
        assertTrue(iiiAtLastPoint.m_41619_());
    }

    @Test
    void creativeAndDiggerVITakeNoDamageAndVIDropsOneNoteByChance() {
        player.setGameMode(GameType.CREATIVE);
        ItemStack creativeDigger = new ItemStack(Onemoneyblock.MONEY_DIGGER.get());
        // In creative mode the digger still drops its 5 notes but keeps 0 damage.
        assertDrop(Onemoneyblock.ONE_DOLLAR.get(), 5, mine(creativeDigger));
        assertEquals(0, creativeDigger.m_41773_());

        player.setGameMode(GameType.SURVIVAL);
        List<Item> notes = List.of(Onemoneyblock.ONE_DOLLAR.get(), Onemoneyblock.TWENTY_FIVE_DOLLARS.get(),
                Onemoneyblock.FIFTY_DOLLARS.get(), Onemoneyblock.ONE_HUNDRED_DOLLARS.get());
        Set<Item> seen = new HashSet<>();
        for (long seed = 0; seed < 60; seed++) {
            // This reproduces the level's draw for a given seed. A roll below 35 gives one dollar,
            // below 70 twenty-five, below 90 fifty, and anything else one hundred. A roll of 72,
            // for example, expects the fifty-dollar note.
            int roll = RandomSource.create(seed).m_188503_(100);
            Item expected = notes.get(roll < 35 ? 0 : roll < 70 ? 1 : roll < 90 ? 2 : 3);
            level.setRandomSeed(seed);
            ItemStack diggerVI = new ItemStack(Onemoneyblock.MONEY_DIGGER_VI.get());
            assertDrop(expected, 1, mine(diggerVI));
            assertEquals(0, diggerVI.m_41773_());
            seen.add(expected);
        }
        // Seeds 0 to 59 must cover all four ranges, so the test also fails if every roll lands in
        // fewer than four of them.
        assertEquals(4, seen.size(), "the seeds reach all four notes");
    }

    @Test
    void theBlockComesBackOnTheNextTickOnlyForASurvivalPlayerAndOnlyOverAir() {
        BlockPos survival = new BlockPos(0, 90, 0);
        BlockPos creative = new BlockPos(2, 90, 0);
        BlockPos refilled = new BlockPos(4, 90, 0);
        // These positions are at height 90, away from the height-70 blocks that mine() places.
        for (BlockPos pos : List.of(survival, creative, refilled)) level.m_7731_(pos, Onemoneyblock.MONEY_BLOCK.get().m_49966_(), 3);

        player.setGameMode(GameType.SURVIVAL);
        player.gameMode.startDestroyBlock(survival);
        player.gameMode.startDestroyBlock(refilled);
        // Putting a block at refilled before the tick checks that the money block comes back only
        // where the position is still air.
        level.m_7731_(refilled, Blocks.f_50493_.m_49966_(), 3);
        player.setGameMode(GameType.CREATIVE);
        player.gameMode.startDestroyBlock(creative);
        // The block is not put back during the break itself, only on the next server tick.
        assertTrue(level.m_8055_(survival).m_60795_(), "the break stands until the server ticks");

        game.server().tick();
        assertTrue(level.m_8055_(survival).m_60713_(Onemoneyblock.MONEY_BLOCK.get()));
        // After the tick, a block broken in creative mode stays air, and the refilled position
        // keeps the block set there.
        assertTrue(level.m_8055_(creative).m_60795_());
        assertTrue(level.m_8055_(refilled).m_60713_(Blocks.f_50493_));
    }
}
