package net.teltelio.onemoneyblock;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "onemoneyblock")
public class WorldEvents {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Renaming this key would give every existing player another portal on their next login.
     */
    private static final String HAS_RECEIVED_PORTAL_TAG = "onemoneyblock_has_received_portal";
    /**
     * The stored value is a world tick, compared against this same player's next click.
     */
    private static final String LAST_SHOP_OPEN_TICK_TAG = "onemoneyblock_last_shop_open_tick";

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        String worldName = event.getServer().m_129910_().m_5462_();
        LOGGER.info("Server starting with world: {}", worldName);
        
        // A match is only logged and changes nothing else.
        if (worldName.equals(WorldCreationHandler.getWorldName())) {
            LOGGER.info("One Money Block world detected!");
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        CompoundTag persistentData = player.getPersistentData();
        // Only this part of the data is kept on respawn; a flag stored at the top before still counts.
        CompoundTag persisted = persistentData.m_128469_(Player.PERSISTED_NBT_TAG);
        
        // Check if player has already received the portal
        if (!persistentData.m_128471_(HAS_RECEIVED_PORTAL_TAG) && !persisted.m_128471_(HAS_RECEIVED_PORTAL_TAG)) {
            // Give Money Portal to player
            ItemStack portalStack = new ItemStack(Onemoneyblock.MONEY_PORTAL.get());
            // Slot 8 is used only when this check on it passes. Otherwise the portal goes through
            // the other inventory call.
            if (player.m_150109_().m_8020_(8).m_41619_()) {
                player.m_150109_().m_6836_(8, portalStack);
            } else {
                player.m_150109_().m_36054_(portalStack);
            }
            
            // Mark player as having received the portal
            persisted.m_128379_(HAS_RECEIVED_PORTAL_TAG, true);
            persistentData.m_128365_(Player.PERSISTED_NBT_TAG, persisted);
            LOGGER.info("Gave Money Portal to player: {}", player.m_7755_().getString());
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level world = event.getLevel();
        // The client side returns without cancelling, so its own handling of the click still runs.
        if (world.f_46443_) return; // Client: do nothing
        // Only handle the main hand event
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        BlockPos pos = event.getPos();
        // Check if clicked block is the marker block placed on top of a shop
        if (!world.m_8055_(pos).m_60713_(Blocks.f_50375_)) return;
        // Check if block below is a shop block, exchanges block, ores shop, mining tools shop, or animals shop
        BlockPos below = pos.m_7495_();
        // This list must match the dispatch below. A shop block listed here but not there would
        // play the sound and cancel the click without opening anything.
        if (!(world.m_8055_(below).m_60713_(Onemoneyblock.BLOCKS_SHOP.get()) ||
              world.m_8055_(below).m_60713_(Onemoneyblock.EXCHANGES.get()) ||
              world.m_8055_(below).m_60713_(Onemoneyblock.ORES_SHOP.get()) ||
              world.m_8055_(below).m_60713_(Onemoneyblock.MINING_TOOLS_SHOP.get()) ||
              world.m_8055_(below).m_60713_(Onemoneyblock.ANIMALS_SHOP.get()))) return;
        Player player = event.getEntity();
        // A player that is not a ServerPlayer returns here without the event being cancelled.
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        long currentTick = world.m_46467_();
        long lastOpen = serverPlayer.getPersistentData().m_128454_(LAST_SHOP_OPEN_TICK_TAG);
        
        // Prevent double/multi-activation using the same tick
        if (lastOpen == currentTick) {
            // A second event in the same tick for this player is swallowed but still reports
            // SUCCESS. With 1200 stored, another event at tick 1200 is blocked and one at tick
            // 1201 opens the shop.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setUseBlock(Event.Result.DENY);
            event.setUseItem(Event.Result.DENY);
            return;
        }
        
        // Update the last open tick
        serverPlayer.getPersistentData().m_128356_(LAST_SHOP_OPEN_TICK_TAG, currentTick);
        
        // Play open machine sound
        world.m_5594_(null, below, Onemoneyblock.OPEN_MACHINE_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        
        if (world.m_8055_(below).m_60713_(Onemoneyblock.BLOCKS_SHOP.get())) {
            BlocksShopBlock.openShop(world, below, serverPlayer);
        } else if (world.m_8055_(below).m_60713_(Onemoneyblock.EXCHANGES.get())) {
            ExchangesBlock.openShop(world, below, serverPlayer);
        } else if (world.m_8055_(below).m_60713_(Onemoneyblock.ORES_SHOP.get())) {
            OresShopBlock.openShop(world, below, serverPlayer);
        } else if (world.m_8055_(below).m_60713_(Onemoneyblock.MINING_TOOLS_SHOP.get())) {
            MiningToolsShopBlock.openShop(world, below, serverPlayer);
        } else if (world.m_8055_(below).m_60713_(Onemoneyblock.ANIMALS_SHOP.get())) {
            AnimalsShopBlock.openShop(world, below, serverPlayer);
        }
        
        // Cancel all further event propagation
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setUseBlock(Event.Result.DENY);
        event.setUseItem(Event.Result.DENY);
    }

    // Break the shop block when the marker block on top of it is broken
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof Level world)) return;
        if (world.f_46443_) return; // Client: do nothing
        BlockPos pos = event.getPos();
        // Check if broken block is the marker block
        if (!world.m_8055_(pos).m_60713_(Blocks.f_50375_)) return;
        // Check if block below is a shop block, exchanges block, ores shop, mining tools shop, or animals shop
        BlockPos below = pos.m_7495_();
        // Keep this in step with the shop list in onRightClickBlock.
        if (!(world.m_8055_(below).m_60713_(Onemoneyblock.BLOCKS_SHOP.get()) ||
              world.m_8055_(below).m_60713_(Onemoneyblock.EXCHANGES.get()) ||
              world.m_8055_(below).m_60713_(Onemoneyblock.ORES_SHOP.get()) ||
              world.m_8055_(below).m_60713_(Onemoneyblock.MINING_TOOLS_SHOP.get()) ||
              world.m_8055_(below).m_60713_(Onemoneyblock.ANIMALS_SHOP.get()))) return;
        // The event is not cancelled, so the marker block still breaks as normal.
        world.m_46961_(below, false);
    }

}
