// Stand-in for Minecraft's client game (net.minecraft.client.Minecraft): the one instance, the level it shows, its renderers, skins and task queue.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.SkinManager;

import org.jetbrains.annotations.Nullable;

public class Minecraft implements Executor {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public ClientLevel f_91073_;
    public final GameRenderer f_91063_ = new GameRenderer();
    private final SkinManager skinManager = new SkinManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public SkinManager m_91109_() {
        return skinManager;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    // runs the work queued for the client thread
    public void m_18699_() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
