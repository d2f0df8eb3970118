/*
 * Turns a block into a repeatable money source. When a player acts on it, the method checks which
 * of five Money Digger items is held, charges that tool some durability, and spawns one stack of
 * dollar-bill items at the block's centre. A static Forge event handler watches break events for
 * this block. For players who fail the m_7500_ check, it queues a task that puts the block back
 * once its position has been emptied. The two paths share no state, and the refill depends on the
 * server running the queued task after the break finishes.
 */
package net.teltelio.onemoneyblock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static onBlockBreak handler on the Forge event bus for this mod id; the instance
 * override below is not part of that registration.
 */
@Mod.EventBusSubscriber(modid = "onemoneyblock")
public class MoneyBlock extends Block {
    public MoneyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        super.m_5707_(level, pos, state, player);

        // An empty or unrelated stack leaves all five flags false, which later falls through to
        // the single-dollar default drop.
        ItemStack heldItem = player.m_21205_();

        boolean usingMoneyDigger = heldItem.m_41720_() == Onemoneyblock.MONEY_DIGGER.get();
        boolean usingMoneyDiggerII = heldItem.m_41720_() == Onemoneyblock.MONEY_DIGGER_II.get();
        boolean usingMoneyDiggerIII = heldItem.m_41720_() == Onemoneyblock.MONEY_DIGGER_III.get();
        boolean usingMoneyDiggerIV = heldItem.m_41720_() == Onemoneyblock.MONEY_DIGGER_IV.get();
        boolean usingMoneyDiggerVI = heldItem.m_41720_() == Onemoneyblock.MONEY_DIGGER_VI.get();

        // Skip durability damage when in creative mode or using Money Digger VI
        if (!level.f_46443_ && (usingMoneyDigger || usingMoneyDiggerII || usingMoneyDiggerIII 
                                || usingMoneyDiggerIV || usingMoneyDiggerVI) 
            && !player.m_7500_() && !usingMoneyDiggerVI) {
            
            // Calculate durability damage to apply
            int damageAmount;
            // Money Digger VI is excluded by the guard above, so it never reaches this choice. For
            // the first digger the /8 is integer division: a max of 64 gives 8 per use, and a max
            // below 8 gives 0.
            if (usingMoneyDiggerIII || usingMoneyDiggerIV) {
                // Money Digger III and IV always take 1 damage 
                damageAmount = 1;
            } else if (usingMoneyDiggerII) {
                // Money Digger II takes 2 damage, or all remaining durability once 4 or less is left
                int currentDamage = heldItem.m_41773_(); // Current damage value
                int maxDamage = heldItem.m_41776_();     // Maximum durability
                // Remaining durability is the room left before the stack breaks, taken from the
                // same stack's two values.
                int remainingDurability = maxDamage - currentDamage;

                // Example: with max 100 and 97 already used, remaining is 3, so the stack takes
                // exactly 3 instead of 2.
                damageAmount = (remainingDurability <= 4) ? remainingDurability : 2;
            } else {
                // Regular Money Digger takes durability damage based on 1/8 of its max
                damageAmount = heldItem.m_41776_() / 8;
            }

            // Apply calculated damage
            heldItem.m_41622_(damageAmount, player, entity -> 
                entity.m_21190_(player.m_7655_())
            );
        }

        // This drop step runs for every holder, including players with no Money Digger and the
        // m_7500_ players skipped by the damage step.
        if (!level.f_46443_) {
            if (usingMoneyDiggerVI) {
                // Generate a random value between 0 and 99
                RandomSource random = level.m_213780_();
                int randomValue = random.m_188503_(100);
                
                // Determine the dollar bill to drop based on random chance
                ItemStack dropStack;
                // Cumulative thresholds on 0..99: 0-34 gives one dollar (35%), 35-69 twenty-five
                // (35%), 70-89 fifty (20%), and 90-99 one hundred (10%).
                if (randomValue < 35) {
                    dropStack = new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), 1);
                } else if (randomValue < 70) {
                    dropStack = new ItemStack(Onemoneyblock.TWENTY_FIVE_DOLLARS.get(), 1);
                } else if (randomValue < 90) {
                    dropStack = new ItemStack(Onemoneyblock.FIFTY_DOLLARS.get(), 1);
                } else {
                    dropStack = new ItemStack(Onemoneyblock.ONE_HUNDRED_DOLLARS.get(), 1);
                }
                
                // The +0.5 offsets put the spawned item at the centre of the block rather than its
                // corner.
                ItemEntity itemEntity = new ItemEntity(level,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        dropStack);
                level.m_7967_(itemEntity);
            } else if (usingMoneyDiggerIV) {
                // Always drop exactly 3 x 25 dollar bills when using Money Digger IV
                ItemEntity itemEntity = new ItemEntity(level,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        new ItemStack(Onemoneyblock.TWENTY_FIVE_DOLLARS.get(), 3));
                level.m_7967_(itemEntity);
            } else {
                // Default logic for other situations
                int dropCount = usingMoneyDiggerIII ? 25 :
                                usingMoneyDiggerII ? 15 :
                                usingMoneyDigger ? 5 :
                                1;

                // IV and VI were handled above, so the count chain only distinguishes III (25), II
                // (15), the first digger (5) and anything else (1).
                ItemEntity itemEntity = new ItemEntity(level,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        new ItemStack(Onemoneyblock.ONE_DOLLAR.get(), dropCount));
                level.m_7967_(itemEntity);
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only the mod's money block triggers the refill; a null player, or one passing m_7500_,
        // breaks it normally.
        if (event.getState().m_60734_() == Onemoneyblock.MONEY_BLOCK.get() && event.getPlayer() != null && !event.getPlayer().m_7500_()) {
            // The refill needs a ServerLevel for its executor; other level types leave the block
            // broken.
            if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

            BlockPos pos = event.getPos();

            // Put the block back on the server thread once it has been removed
            serverLevel.m_7654_().execute(() -> {
                // Running later on the server executor lets the check see the position after the
                // break; the block is restored only when m_60795_ holds, so anything placed there
                // meanwhile is kept.
                if (serverLevel.m_8055_(pos).m_60795_()) {
                    serverLevel.m_7731_(pos, Onemoneyblock.MONEY_BLOCK.get().m_49966_(), 3);
                }
            });
        }
    }
}
