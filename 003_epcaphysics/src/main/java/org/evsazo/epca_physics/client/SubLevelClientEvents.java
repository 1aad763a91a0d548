/*
 * Client-side Forge handlers that draw cached sub-levels and let the local player dig and place on
 * them. At the end of each client tick the cache is advanced, a level change trims it, and a fresh
 * press of m_91584_ sends one place packet. While m_91560_ is held on a hit, dig start/stop
 * packets go to the server with local sound, particle and swing feedback. The static fields carry
 * the dig target and timers between ticks, and reset() clears them. Attack and use key triggers
 * are cancelled whenever the ray hits a sub-level.
 */
package org.evsazo.epca_physics.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;
import org.evsazo.epca_physics.client.render.SubLevelWorldRenderer;
import org.evsazo.epca_physics.network.NetworkHandler;
import org.evsazo.epca_physics.network.SubLevelDigPacket;
import org.evsazo.epca_physics.network.SubLevelPlacePacket;
import org.evsazo.epca_physics.structure.SubLevelRegistry;

@Mod.EventBusSubscriber(modid = "epca_physics", value = Dist.CLIENT)
public final class SubLevelClientEvents {

    /**
     * Ray length in blocks, passed to SubLevelRegistry.clippedEnd to find where the aim ray ends.
     */
    private static final double REACH = 6.0;
    /**
     * Holding one block in survival sends a start packet on tick 0, then the cooldown counts 4, 3,
     * 2, 1, 0 and sends again, so packets go out on ticks 0, 5, 10.
     */
    private static final int DIG_INTERVAL = 4;
    /**
     * digTicks is 0 on the first feedback call for a target, so with 4 the hit sound plays on
     * ticks 0, 4, 8.
     */
    private static final int HIT_SOUND_INTERVAL = 4;

    /**
     * Ticks left before survival resends the start packet; reaching 0 or below triggers a resend.
     */
    private static int digCooldown = 0;
    private static int digTicks = 0;
    /**
     * Target of the last start packet; when this and lastOffset are both non-null, a stop packet
     * is still owed.
     */
    private static UUID lastSubLevelId = null;
    private static BlockPos lastOffset = null;
    /**
     * Level seen on the previous tick, used to detect a change of level and whether the cache must
     * be cleared on leaving.
     */
    private static ClientLevel lastLevel = null;
    /**
     * Previous tick's m_91584_ state, used for edge detection.
     */
    private static boolean lastUsePressed = false;

    private SubLevelClientEvents() {
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Returning at every other stage keeps sub-levels drawn once per frame, after entities.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        SubLevelWorldRenderer.render(event.getPoseStack(), buffers, event.getCamera(), event.getPartialTick(), event.getFrustum());
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // The edge is computed before the null-level return so lastUsePressed stays current; a
        // button held through loading then does not fire a place on the first tick.
        boolean usePressed = minecraft.f_91067_.m_91584_();
        boolean useRisingEdge = usePressed && !lastUsePressed;
        lastUsePressed = usePressed;

        if (minecraft.f_91073_ == null) {
            // lastLevel makes the cache clear happen once on leaving a level, while reset() runs
            // on every tick without one.
            if (lastLevel != null) {
                SubLevelClientCache.clear();
                lastLevel = null;
            }
            reset();
            return;
        }
        // Runs before the f_91074_ and f_91080_ check, so the cache keeps advancing when those
        // stop input handling.
        SubLevelClientCache.advanceAll();

        if (minecraft.f_91074_ == null || minecraft.f_91080_ != null) {
            return;
        }
        if (minecraft.f_91073_ != lastLevel) {
            // 切换维度：只保留当前维度的缓存，并重置挖掘状态
            SubLevelClientCache.retainDimension(minecraft.f_91073_.m_46472_().m_135782_());
            lastLevel = minecraft.f_91073_;
            reset();
        }

        float partialTick = minecraft.m_91296_();
        // Only the tick the press begins sends a place packet, so holding the button places once.
        if (useRisingEdge) {
            sendPlacePacket(minecraft, partialTick);
        }

        boolean leftPressed = minecraft.f_91067_.m_91560_();
        // No ray is cast unless m_91560_ is held, so a null pick means either not held or nothing
        // hit.
        SubLevelClientCache.PickResult pick = leftPressed ? subLevelAim(minecraft, partialTick) : null;
        if (pick == null) {
            // Sends the stop packet for the old target once, since reset() clears the fields it
            // checks.
            if (lastSubLevelId != null && lastOffset != null) {
                NetworkHandler.INSTANCE.sendToServer(new SubLevelDigPacket(lastSubLevelId, lastOffset, false));
                reset();
            }
            return;
        }

        // 切换目标时总是发送；创造模式只在切换时发，生存模式每 DIG_INTERVAL tick 重发一次
        boolean creative = minecraft.f_91074_.m_150110_().f_35937_;
        // On the first dig tick lastSubLevelId is null, equals(null) is false, and switched is
        // true.
        boolean switched = !pick.subLevelId().equals(lastSubLevelId) || !pick.offset().equals(lastOffset);
        // The old target is stopped before the new one is started.
        if (switched && lastSubLevelId != null && lastOffset != null) {
            NetworkHandler.INSTANCE.sendToServer(new SubLevelDigPacket(lastSubLevelId, lastOffset, false));
        }
        if (switched || (!creative && digCooldown <= 0)) {
            NetworkHandler.INSTANCE.sendToServer(new SubLevelDigPacket(pick.subLevelId(), pick.offset(), true));
            digCooldown = DIG_INTERVAL;
        } else {
            // Also counts down in creative, where the value is never read because only a switch
            // sends.
            digCooldown--;
        }
        lastSubLevelId = pick.subLevelId();
        lastOffset = pick.offset();
        // Cleared after the sends so the sound fires on the first tick of the new target.
        if (switched) {
            digTicks = 0;
        }

        spawnMiningFeedback(minecraft, pick, partialTick);
        // Incremented after the feedback call, so the first call sees 0.
        digTicks++;
    }

    @SubscribeEvent
    public static void onInteractionKeyMapping(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack() && !event.isUseItem()) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.f_91080_ != null) {
            return;
        }
        // Skips the ray cast when no sub-level is cached.
        if (SubLevelClientCache.size() == 0) {
            return;
        }
        if (subLevelAim(minecraft, minecraft.m_91296_()) == null) {
            return;
        }
        // Cancelling keeps the default attack or use from also acting on the world behind the
        // sub-level.
        event.setSwingHand(false);
        event.setCanceled(true);
    }

    @Nullable
    private static SubLevelClientCache.PickResult subLevelAim(Minecraft minecraft, float partialTick) {
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return null;
        }
        Vec3 from = minecraft.f_91074_.m_20299_(partialTick);
        Vec3 to = SubLevelRegistry.clippedEnd(minecraft.f_91074_, REACH, partialTick);
        return SubLevelClientCache.pick(minecraft.f_91073_.m_46472_().m_135782_(), from, to, partialTick);
    }

    private static void sendPlacePacket(Minecraft minecraft, float partialTick) {
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return;
        }
        SubLevelClientCache.PickResult pick = subLevelAim(minecraft, partialTick);
        if (pick == null) {
            return;
        }
        // The hit face goes with the packet so the server knows which side was clicked.
        NetworkHandler.INSTANCE.sendToServer(new SubLevelPlacePacket(pick.subLevelId(), pick.offset(), pick.face()));
    }

    private static void spawnMiningFeedback(Minecraft minecraft, SubLevelClientCache.PickResult pick, float partialTick) {
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return;
        }
        SubLevelClientCache.ClientSubLevel subLevel = SubLevelClientCache.get(pick.subLevelId());
        // The pick may point at a sub-level or entry no longer in the cache; feedback is then
        // skipped.
        if (subLevel == null) {
            return;
        }
        SubLevelClientCache.Entry entry = subLevel.entryAt(pick.offset());
        if (entry == null) {
            return;
        }
        BlockState state = entry.state();
        Vec3 center = subLevel.blockWorldCenter(entry, partialTick);
        // Block position containing the interpolated centre, used for the sound-type and particle
        // sprite lookups.
        BlockPos worldPos = BlockPos.m_274446_(center);

        if (digTicks % HIT_SOUND_INTERVAL == 0) {
            SoundType sound = state.getSoundType(minecraft.f_91073_, worldPos, minecraft.f_91074_);
            // Volume (v + 1) / 8 and half pitch: a sound type with volume 1.0 and pitch 1.0 plays
            // at 0.25 and 0.5.
            minecraft.m_91106_().m_120367_(new SimpleSoundInstance(
                    sound.m_56778_(), SoundSource.BLOCKS,
                    (sound.m_56773_() + 1.0F) / 8.0F, sound.m_56774_() * 0.5F,
                    SoundInstance.m_235150_(), center.f_82479_, center.f_82480_, center.f_82481_));
        }

        spawnHitParticle(minecraft, subLevel, entry, state, worldPos, pick.face(), partialTick);
        minecraft.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
    }

    private static void spawnHitParticle(Minecraft minecraft, SubLevelClientCache.ClientSubLevel subLevel,
                                         SubLevelClientCache.Entry entry, BlockState state, BlockPos worldPos, Direction face,
                                         float partialTick) {
        AABB box = subLevel.blockWorldBox(entry, partialTick);
        // Each axis starts 0.1 inside the box's low side and is scaled by the box size minus 0.2.
        double x = box.f_82288_ + minecraft.f_91073_.f_46441_.m_188500_() * (box.m_82362_() - 0.2) + 0.1;
        double y = box.f_82289_ + minecraft.f_91073_.f_46441_.m_188500_() * (box.m_82376_() - 0.2) + 0.1;
        double z = box.f_82290_ + minecraft.f_91073_.f_46441_.m_188500_() * (box.m_82385_() - 0.2) + 0.1;
        // The axis of the hit face is replaced with a point 0.1 outside that face, so particles
        // appear on the struck side.
        switch (face) {
            case DOWN -> y = box.f_82289_ - 0.1;
            case UP -> y = box.f_82292_ + 0.1;
            case NORTH -> z = box.f_82290_ - 0.1;
            case SOUTH -> z = box.f_82293_ + 0.1;
            case WEST -> x = box.f_82288_ - 0.1;
            case EAST -> x = box.f_82291_ + 0.1;
        }
        Particle particle = new TerrainParticle(minecraft.f_91073_, x, y, z, 0.0, 0.0, 0.0, state, worldPos)
                .updateSprite(state, worldPos);
        particle.m_107268_(0.2F).m_6569_(0.6F);
        minecraft.f_91061_.m_107344_(particle);
    }

    /**
     * lastLevel and lastUsePressed are kept, since they track the level and the button, not the
     * dig.
     */
    private static void reset() {
        lastSubLevelId = null;
        lastOffset = null;
        digCooldown = 0;
        digTicks = 0;
    }
}
