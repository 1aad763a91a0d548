// Stand-in for Minecraft's client game (net.minecraft.client.Minecraft): the one instance, the level it shows, its player, input, renderers, font, skins and task queue.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class Minecraft implements Executor {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public Screen f_91080_;
    // the player this client is on the server of this process
    @Nullable
    public ServerPlayer serverPlayer;
    public final GameRenderer f_91063_ = new GameRenderer();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final Font f_91062_ = new Font();
    private final SkinManager skinManager = new SkinManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final SoundManager soundManager = new SoundManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private float frameTime;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public SkinManager m_91109_() {
        return skinManager;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public float m_91296_() {
        return frameTime;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    public SoundManager m_91106_() {
        return soundManager;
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

    // joins the server as this profile: the client level and player come first, so the server's login packets find
    // them; then the player is placed where the server put it
    public ServerPlayer join(MinecraftServer server, GameProfile profile) {
        f_91073_ = new ClientLevel(new PrimaryLevelData(), server.m_129783_().m_46472_(), Holder.m_205709_(DimensionType.OVERWORLD));
        f_91074_ = new LocalPlayer(f_91073_, profile);
        serverPlayer = server.login(profile);
        f_91074_.m_20359_(serverPlayer);
        return serverPlayer;
    }

    // the server respawned the player (after death or into another dimension): a new player, in a new level when the
    // dimension changed, then ClientPlayerNetworkEvent.Clone
    public void respawn(ResourceKey<Level> dimension) {
        LocalPlayer oldPlayer = f_91074_;
        if (!dimension.equals(f_91073_.m_46472_())) {
            f_91073_ = new ClientLevel(new PrimaryLevelData(), dimension, Holder.m_205709_(DimensionType.OVERWORLD));
        }
        f_91074_ = new LocalPlayer(f_91073_, oldPlayer.m_36316_());
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone(oldPlayer, f_91074_));
    }

    // shows a screen (null closes it); ScreenEvent.Opening is posted first for one shown
    public void m_91152_(@Nullable Screen screen) {
        // Opening is posted, but a cancel or a new screen set on it is ignored; Forge's Minecraft
        // then keeps the old screen or shows the new one.
        if (screen != null) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen));
        }
        f_91080_ = screen;
    }

    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91073_ = null;
        f_91074_ = null;
        serverPlayer = null;
    }

    // one client tick: queued work, START, the level's entities and the player, the player's move sent to the server, END
    public void tick() {
        m_18699_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) {
            f_91073_.m_104804_();
        }
        if (f_91074_ != null) {
            f_91074_.m_8119_();
        }
        if (f_91074_ != null && serverPlayer != null) {
            serverPlayer.m_7678_(f_91074_.m_20185_(), f_91074_.m_20186_(), f_91074_.m_20189_(), f_91074_.m_146908_(), f_91074_.m_146909_());
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // one frame: the camera at the player's eyes, its view frustum, then each drawing stage of the level
    public void render(float partialTick) {
        frameTime = partialTick;
        if (f_91073_ == null || f_91074_ == null) {
            return;
        }
        Camera camera = f_91063_.m_109153_();
        camera.setup(f_91074_, partialTick);
        PoseStack poseStack = new PoseStack();
        poseStack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(camera.m_90589_())));
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(camera.m_90590_() + 180.0F)));
        Frustum frustum = new Frustum(poseStack.m_85850_().m_252922_(),
                new Matrix4f().perspective((float) Math.toRadians(70.0D), 16.0F / 9.0F, 0.05F, 1024.0F));
        frustum.m_113002_(camera.m_90583_().f_82479_, camera.m_90583_().f_82480_, camera.m_90583_().f_82481_);
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, partialTick, camera, frustum));
        }
    }
}
