// Stand-in for Minecraft 1.20.1's MinecraftServer (not the real class): runs a world's levels. Tasks handed to
// it run on its next tick; players who log out keep their inventory and persistent data for their next login.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer implements Executor {
    private record SavedPlayer(CompoundTag persistentData, List<ItemStack> items) {}

    private final WorldData worldData;
    private final Minecraft client;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<String, SavedPlayer> savedPlayers = new HashMap<>();

    /** A server for the world; the client, when not null, is the one that joins as its own user. */
    public MinecraftServer(WorldData worldData, Minecraft client) {
        this.worldData = worldData;
        this.client = client;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
    }

    public WorldData m_129910_() {
        return worldData;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** Posts ServerStartingEvent. */
    public void start() {
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One tick: the queued tasks run, then the clock of every level moves on. */
    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) task.run();
        levels.values().forEach(Level::tickTime);
    }

    /** A player joins the overworld; what was saved of a player of that name comes back, then PlayerLoggedInEvent. */
    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld(), name);
        SavedPlayer saved = savedPlayers.get(name);
        if (saved != null) {
            player.restorePersistentData(saved.persistentData());
            for (int slot = 0; slot < saved.items().size(); slot++) player.m_150109_().m_6836_(slot, saved.items().get(slot).m_41777_());
        }
        if (client != null && client.m_91094_().m_92546_().equals(name)) client.join(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** The player dies and comes back as a new player; as with Forge, only PlayerPersisted of its data goes along. */
    public ServerPlayer respawn(ServerPlayer dead) {
        dead.closeContainer();
        ServerPlayer player = new ServerPlayer(this, overworld(), dead.m_7755_().getString());
        CompoundTag old = dead.getPersistentData();
        if (old.m_128441_(Player.PERSISTED_NBT_TAG)) {
            player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, old.m_128469_(Player.PERSISTED_NBT_TAG).copy());
        }
        return player;
    }

    public void logout(ServerPlayer player) {
        player.closeContainer();
        List<ItemStack> items = new ArrayList<>();
        player.m_150109_().items.forEach(stack -> items.add(stack.m_41777_()));
        savedPlayers.put(player.m_7755_().getString(), new SavedPlayer(player.getPersistentData().copy(), items));
    }
}
