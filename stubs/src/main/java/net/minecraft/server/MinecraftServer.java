// Stand-in for Minecraft's MinecraftServer: the overworld, its players, the command dispatcher, 20 ticks a second, console commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer implements CommandSource {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private Commands commands;
    private volatile boolean running;
    // console output, one line a message
    public final List<String> consoleLog = new ArrayList<>();

    public MinecraftServer() {
        // Only the overworld exists, so m_129880_ gives null for the nether and the end, which
        // Minecraft's server also creates.
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, new PrimaryLevelData()));
    }

    // registers the commands, then tells the mods the server is up
    public void start() {
        commands = new Commands(Commands.CommandSelection.DEDICATED);
        running = true;
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Commands m_129892_() {
        return commands;
    }

    public void m_7570_(boolean wait) {
        // The wait flag is ignored; Minecraft's halt joins the server thread when it is true.
        running = false;
    }

    // the server stops: each level writes its saved data
    public void m_7041_() {
        // Stopping only writes each level's data storage, whereas Minecraft's stop also saves
        // players and chunks and closes the levels.
        running = false;
        for (ServerLevel level : levels.values()) {
            level.m_8895_().m_78151_();
        }
    }

    // a player joins: placed in the overworld at spawn, then Forge's login event
    public ServerPlayer login(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(this, m_129783_(), profile);
        m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, Vec3.f_82478_, m_129783_(), 4, "Server", this, null);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    // one server tick: queued tasks, then START, the levels, END
    public void m_5705_() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, this));
        for (ServerLevel level : levels.values()) {
            level.m_8793_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, this));
    }

    public void runLoop() {
        long next = System.nanoTime();
        while (running) {
            m_5705_();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    @Override
    public void m_213846_(Component message) {
        String line = message.getString();
        consoleLog.add(line);
        System.out.println(line);
    }

    @Override
    public boolean m_6999_() {
        return true;
    }

    @Override
    public boolean m_7028_() {
        return true;
    }
}
