/*
 * Checks the client half of sub-levels with a server and a client in one process: cache entries,
 * drawn and collision poses, break stages, mouse handling, collision queries and drawing. One boot
 * loads mods for the client side, starts the server and joins a player. Every test then starts
 * from reconnect, which restores the client's level and player and empties both the registry and
 * the cache. Tests build hulls with stone and advance either with tick or with the server and
 * client halves run separately. They then read back the cache, the recorded sounds and particles,
 * and the render buffers.
 */
package org.evsazo.epca_physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.blocks.ModBlocks;
import org.evsazo.epca_physics.client.SubLevelClientCache;
import org.evsazo.epca_physics.network.SubLevelSyncPacket;
import org.evsazo.epca_physics.structure.SubLevel;
import org.evsazo.epca_physics.structure.SubLevelCollisions;
import org.evsazo.epca_physics.structure.SubLevelRegistry;
import org.joml.Quaternionf;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SubLevelClientTest {
    static MinecraftServer server;
    static ServerLevel level;
    static Minecraft mc;
    static ServerPlayer player;
    static LocalPlayer local;
    static ClientLevel overworld;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
        mc = Minecraft.m_91087_();
        player = mc.join(server, new GameProfile(UUID.randomUUID(), "pilot"));
        local = mc.f_91074_;
        overworld = mc.f_91073_;
    }

    // connected again, in the overworld at spawn looking south, with no sub-levels on either side
    @BeforeEach
    void reconnect() {
        mc.f_91073_ = overworld;
        mc.f_91074_ = local;
        mc.serverPlayer = player;
        // Yaw 0 faces south, toward the hulls the tests put at z 3 and 6; the render test turns to
        // yaw 180, which puts z -8 ahead and z 8 behind.
        local.m_7678_(0.5, -60, 0.5, 0, 0);
        // Both are emptied because tests count cache entries, collision boxes and drawn vertices,
        // which any sub-level left from an earlier test would add to.
        SubLevelRegistry.clear();
        SubLevelClientCache.clear();
    }

    // the server turns stone at two corners into a sub-level; nearby clients get its snapshot
    static SubLevel stone(BlockPos from, BlockPos to) {
        for (BlockPos pos : List.of(from, to)) {
            level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        }
        return SubLevelRegistry.capture(level, from, to);
    }

    /**
     * The server half runs first, so whatever the server sends in its tick is there for the client
     * half; tests that need the client a step behind call the two halves on their own.
     */
    static void tick() {
        server.m_5705_();
        mc.tick();
    }

    static void assertAt(double x, double y, double z, Vec3 at) {
        assertEquals(x, at.f_82479_, 1e-6);
        assertEquals(y, at.f_82480_, 1e-6);
        assertEquals(z, at.f_82481_, 1e-6);
    }

    @Test
    void snapshotsPosesAndBreaksKeepTheClientCacheUpToDate() {
        SubLevel falling = stone(new BlockPos(0, -50, 6), new BlockPos(0, -50, 6));
        // Fetched once and read after each tick, so the checks below also show that the cache
        // updates this same object as poses arrive.
        SubLevelClientCache.ClientSubLevel seen = SubLevelClientCache.get(falling.id());
        assertAt(0, -50, 6, seen.interpolatedPosition(1));
        server.m_5705_();
        double y = falling.position().f_82480_;
        assertTrue(y < -50);
        // After a server tick alone, collision already uses the new pose, while the drawn position
        // stays at -50 until the client ticks.
        assertAt(0, y, 6, seen.collisionPosition());
        assertAt(0, -50, 6, seen.interpolatedPosition(1));
        mc.tick();
        // Partial 0.5 lies halfway between the old pose -50 and the new pose y.
        assertAt(0, (y - 50) / 2, 6, seen.interpolatedPosition(0.5F));
        mc.tick(); // no pose came: one tick further the same way, then held
        // Stepping once more by the last change gives y + (y + 50) = 2y + 50; if y were -50.1,
        // that is -50.2.
        assertAt(0, 2 * y + 50, 6, seen.interpolatedPosition(1));
        mc.tick();
        // The same value at partial 0 shows the extra step is taken once and not repeated on a
        // second tick without a pose.
        assertAt(0, 2 * y + 50, 6, seen.interpolatedPosition(0));

        SubLevel pair = stone(new BlockPos(3, -60, 6), new BlockPos(4, -60, 6));
        SubLevelRegistry.startMining(player, pair, BlockPos.f_121853_);
        for (int i = 0; i < 5; i++) {
            tick();
        }
        // Stages are keyed by hull-local offset; five full ticks of survival mining bring this
        // block to stage 1.
        assertEquals(Map.of(BlockPos.f_121853_, 1), SubLevelClientCache.get(pair.id()).breakStages());
        SubLevelRegistry.stopMining(player, pair);
        assertTrue(SubLevelClientCache.get(pair.id()).breakStages().isEmpty());
        player.m_143403_(GameType.CREATIVE);
        // In creative the start alone removes one of the two stones, and the cache shows one block
        // at once; survival is set back because the player is shared with later tests.
        SubLevelRegistry.startMining(player, pair, BlockPos.f_121853_);
        player.m_143403_(GameType.SURVIVAL);
        assertEquals(1, SubLevelClientCache.get(pair.id()).blocks().size());

        // dismantled: the removal snapshot has no blocks and takes the sub-level out
        server.m_129892_().m_230957_(server.m_129893_(), "epca_physics break " + pair.id());
        assertNull(SubLevelClientCache.get(pair.id()));
        assertEquals(1, SubLevelClientCache.size());

        SubLevel nether = new SubLevel(UUID.randomUUID(), falling.blocks(), new Vec3(0, 70, 0));
        nether.setDimension(Level.f_46429_);
        SubLevelSyncPacket.send(player, nether);
        // Once the client's level is switched to the nether hull's dimension and ticked, only that
        // hull is left in the cache.
        mc.f_91073_ = new ClientLevel(new PrimaryLevelData(), Level.f_46429_, Holder.m_205709_(DimensionType.OVERWORLD));
        mc.tick();
        assertEquals(List.of(nether.id()), SubLevelClientCache.all().stream().map(SubLevelClientCache.ClientSubLevel::id).toList());
        mc.disconnect();
        mc.tick();
        assertEquals(0, SubLevelClientCache.size());
    }

    @Test
    void aFreshSnapshotOfAFallingHullKeepsItsMotionOnScreen() {
        SubLevel falling = stone(new BlockPos(0, -50, 6), new BlockPos(1, -50, 6));
        tick();
        double y = falling.position().f_82480_;
        // A full snapshot arriving after pose y was applied keeps -50 as the start of the step, so
        // partial 0.5 is still (y - 50) / 2 and does not jump to y.
        SubLevelSyncPacket.send(player, falling);
        assertAt(0, (y - 50) / 2, 6, SubLevelClientCache.get(falling.id()).interpolatedPosition(0.5F));
    }

    @Test
    void aimingAndClickingAtHullBlocksDigsPlacesAndHoldsBackVanilla() {
        SubLevel tower = stone(new BlockPos(0, -60, 3), new BlockPos(0, -59, 3));
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42329_, 2));
        // At the level gaze set by reconnect, the ray meets the tower's upper block, offset 0, 1,
        // 0.
        mc.f_91067_.press(0, true);
        tick();
        // Two full ticks: the client half follows the server half, so what the client does on the
        // press reaches the server only in the next tick.
        tick();
        assertEquals(new BlockPos(0, 1, 0), tower.mining().get(player.m_20148_()).offset());
        assertEquals(1, mc.m_91106_().played.size());
        assertEquals(2, mc.f_91061_.particles.size());
        assertTrue(local.f_20911_);

        local.m_146926_(20); // down at the lower block
        tick();
        tick();
        assertEquals(BlockPos.f_121853_, tower.mining().get(player.m_20148_()).offset());
        mc.f_91067_.press(0, false);
        tick();
        tick();
        assertTrue(tower.mining().isEmpty());

        mc.f_91067_.press(1, true);
        tick();
        tick();
        tick(); // held: one place only
        // These are the two tower blocks plus one placed on the lower block's face toward the
        // player, offset 0, 0, -1, where pitch 20 still aims. The stack held 2, so a count of
        // three shows a held button places once.
        assertEquals(3, tower.size());
        assertEquals(Blocks.f_50493_, tower.entryAt(new BlockPos(0, 0, -1)).state().m_60734_());
        mc.f_91067_.press(1, false);

        InputEvent.InteractionKeyMappingTriggered attack = new InputEvent.InteractionKeyMappingTriggered(0);
        MinecraftForge.EVENT_BUS.post(attack);
        assertTrue(attack.isCanceled());
        assertFalse(attack.shouldSwingHand());
        local.m_146926_(-60);
        InputEvent.InteractionKeyMappingTriggered use = new InputEvent.InteractionKeyMappingTriggered(1);
        MinecraftForge.EVENT_BUS.post(use);
        assertFalse(use.isCanceled());
    }

    @Test
    void clientCollisionQueriesSeeBricksAtTheLatestServerPose() {
        SubLevel pair = stone(new BlockPos(0, -60, -6), new BlockPos(1, -60, -6));
        SubLevel turned = stone(new BlockPos(6, -60, -6), new BlockPos(6, -60, -6));
        pair.setPosition(new Vec3(0, -60, -8));
        turned.setRotation(new Quaternionf().rotateY((float) Math.toRadians(45)));
        // One server tick carries the new position and rotation to the cache; the client does not
        // tick, so queries see the latest server pose.
        server.m_5705_();
        // a client of a server elsewhere: this process holds no sub-levels, only the client's cache
        SubLevelRegistry.clear();
        List<AABB> boxes = new ArrayList<>();
        for (VoxelShape shape : SubLevelCollisions.getBlockCollisions(mc.f_91073_, local, new AABB(-1, -61, -9, 9, -58, -4))) {
            boxes.addAll(shape.m_83299_());
        }
        // Two whole-block boxes for the pair plus 27 smaller ones for the turned block.
        assertEquals(2 + 27, boxes.size());
        // the client cache keeps its sub-levels by random id: their boxes come in either order
        assertTrue(boxes.containsAll(List.of(new AABB(0, -60, -8, 1, -59, -7), new AABB(1, -60, -8, 2, -59, -7))));
        List<AABB> parts = boxes.stream().filter(box -> box.m_82362_() < 0.5).toList();
        assertEquals(27, parts.size());
        // 6 + √2 ≈ 7.414 is where the far corner of a unit block ends up when it is turned 45°
        // about a vertical axis through its corner at x 6, since that corner lies √2 from the
        // axis.
        assertEquals(6 + Math.sqrt(2), parts.stream().mapToDouble(box -> box.f_82291_).max().orElseThrow(), 1e-5);
    }

    static void assertCorner(double x, double y, double z, List<BufferBuilder.Vertex> drawn) {
        for (int axis = 0; axis < 3; axis++) {
            int a = axis;
            assertEquals(new double[]{x, y, z}[axis], drawn.stream().mapToDouble(v -> v.position().get(a)).min().orElseThrow(), 1e-4);
        }
    }

    @Test
    void visibleHullsOfThePlayersDimensionAreDrawnBrickByBrickAtTheirInterpolatedPose() {
        level.m_7731_(new BlockPos(0, -56, -8), ModBlocks.SWALLOW_CYST.get().m_49966_(), 3);
        SubLevel ahead = stone(new BlockPos(0, -57, -8), new BlockPos(1, -56, -8));
        stone(new BlockPos(0, -57, 8), new BlockPos(0, -57, 8)); // behind the camera
        SubLevel nether = new SubLevel(UUID.randomUUID(), ahead.blocks(), ahead.position());
        nether.setDimension(Level.f_46429_);
        SubLevelSyncPacket.send(player, nether);
        SubLevelRegistry.startMining(player, ahead, new BlockPos(1, 1, 0));
        tick();
        double y1 = ahead.position().f_82480_;
        tick();
        // Rendering at partial 0.5 lies halfway between the two ticks' poses; if they were -57.1
        // and -57.2, the drawn bottom would be -57.15.
        double y = (y1 + ahead.position().f_82480_) / 2;

        Map<RenderType, BufferBuilder> drawn = mc.m_91269_().m_110104_().buffers;
        drawn.clear();
        local.m_7678_(0.5, -60, 0.5, 180, 0); // facing north
        // Taken at the render's partial, since drawn positions are relative to this eye point, as
        // the corners below subtract it.
        Vec3 eye = local.m_20299_(0.5F);
        mc.render(0.5F);
        List<BufferBuilder.Vertex> bricks = drawn.get(RenderType.m_110451_()).vertices;
        // Only the ahead hull counts here: the nether copy has the same blocks and would double
        // this, and the hull at z 8 is behind the camera.
        assertEquals(3 * 24, bricks.size());
        assertCorner(-eye.f_82479_, y - eye.f_82480_, -8 - eye.f_82481_, bricks);
        List<BufferBuilder.Vertex> crack = drawn.get(ModelBakery.f_119229_.get(0)).vertices;
        assertEquals(24, crack.size());
        // The crack covers the block being mined at offset 1, 1, 0, one further in x and y than
        // the hull's corner.
        assertCorner(1 - eye.f_82479_, y + 1 - eye.f_82480_, -8 - eye.f_82481_, crack);
        List<BufferBuilder.Vertex> cyst = drawn.get(RenderType.m_110458_(new ResourceLocation("epca", "textures/block/swallow_cyst.png"))).vertices;
        assertEquals(1, cyst.size());
        assertCorner(0.5 - eye.f_82479_, y + 1 - eye.f_82480_, -7.5 - eye.f_82481_, cyst);
    }
}
