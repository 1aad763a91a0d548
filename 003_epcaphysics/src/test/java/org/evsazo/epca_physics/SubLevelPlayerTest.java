/*
 * Checks how the server handles one player's dig and place packets, and collision queries on
 * sub-levels, with no client running. fromPlayer hands a packet to NetworkHandler.INSTANCE as if
 * it came from the shared player, then ticks the server. Results are read from the hull, the
 * registry, the level's entities and the packets recorded on the player. Before each test the
 * registry is emptied, the player set back to 0, -60, 0 and its packets cleared. Moving the player
 * to x 20 puts the hulls at x 2 out of reach.
 */
package org.evsazo.epca_physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca_physics.network.NetworkHandler;
import org.evsazo.epca_physics.network.SubLevelBreakPacket;
import org.evsazo.epca_physics.network.SubLevelDigPacket;
import org.evsazo.epca_physics.network.SubLevelPlacePacket;
import org.evsazo.epca_physics.network.SubLevelSyncPacket;
import org.evsazo.epca_physics.structure.SubLevel;
import org.evsazo.epca_physics.structure.SubLevelCollisions;
import org.evsazo.epca_physics.structure.SubLevelRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SubLevelPlayerTest {
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
        player = server.login(new GameProfile(UUID.randomUUID(), "builder"));
    }

    @BeforeEach
    void standAtSpawn() {
        SubLevelRegistry.clear();
        player.m_6034_(0, -60, 0);
        player.packets.clear();
    }

    static SubLevel stoneAt(BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        return SubLevelRegistry.capture(level, pos, pos);
    }

    // the player's client sends a packet, then the server ticks
    static void fromPlayer(Object packet, int ticks) {
        NetworkHandler.INSTANCE.receive(player, packet);
        for (int i = 0; i < ticks; i++) {
            server.m_5705_();
        }
    }

    /**
     * Counts by instance check, over everything sent to the player since standAtSpawn cleared the
     * list.
     */
    static long received(Class<?> packet) {
        return player.packets.stream().filter(packet::isInstance).count();
    }

    @Test
    void digPacketsInReachMineAHullBlockStageByStage() {
        SubLevel hull = stoneAt(new BlockPos(2, -60, 0));
        // Offset 0, 3, 0 names no block of this one-block hull, and the next packet comes from 18
        // blocks away; after both, nothing is being mined.
        fromPlayer(new SubLevelDigPacket(hull.id(), new BlockPos(0, 3, 0), true), 1);
        player.m_6034_(20, -60, 0);
        fromPlayer(new SubLevelDigPacket(hull.id(), BlockPos.f_121853_, true), 1);
        assertTrue(hull.mining().isEmpty());

        player.m_6034_(0, -60, 0);
        fromPlayer(new SubLevelDigPacket(hull.id(), BlockPos.f_121853_, true), 20);
        // the client repeats the start every few ticks; stone by hand takes 45 ticks in all
        fromPlayer(new SubLevelDigPacket(hull.id(), BlockPos.f_121853_, true), 28);
        assertEquals(0, hull.size());
        assertEquals(11, received(SubLevelBreakPacket.class));
        // the emptied hull is gone, its removal sent last
        assertTrue(SubLevelRegistry.all().isEmpty());
        assertTrue(player.packets.get(player.packets.size() - 1) instanceof SubLevelSyncPacket);
        assertTrue(level.allEntities().stream().anyMatch(ItemEntity.class::isInstance));

        player.m_143403_(GameType.CREATIVE);
        SubLevel other = stoneAt(new BlockPos(-2, -60, 0));
        fromPlayer(new SubLevelDigPacket(other.id(), BlockPos.f_121853_, true), 1);
        // In creative one packet and one tick remove the block.
        assertEquals(0, other.size());
        player.m_143403_(GameType.SURVIVAL);
    }

    @Test
    void placePacketsPutTheHeldBlockOnTheHullInReach() {
        SubLevel hull = stoneAt(new BlockPos(2, -60, 0));
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42329_, 2));
        fromPlayer(new SubLevelPlacePacket(hull.id(), new BlockPos(0, 3, 0), Direction.UP), 1);
        assertEquals(1, hull.size());
        // Counted after the refused place, so the one extra sync below belongs to the successful
        // place alone.
        long syncs = received(SubLevelSyncPacket.class);

        fromPlayer(new SubLevelPlacePacket(hull.id(), BlockPos.f_121853_, Direction.UP), 1);
        assertEquals(Blocks.f_50493_, hull.entryAt(new BlockPos(0, 1, 0)).state().m_60734_());
        // Two were held and one was used.
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals(syncs + 1, received(SubLevelSyncPacket.class));

        player.m_6034_(20, -60, 0);
        fromPlayer(new SubLevelPlacePacket(hull.id(), new BlockPos(0, 1, 0), Direction.UP), 1);
        // Sent from x 20, the place is refused and the hull keeps its two blocks.
        assertEquals(2, hull.size());
    }

    @Test
    void entityCollisionQueriesSeeHullBlocksButTerrainQueriesDoNot() {
        // the query the CollisionGetter mixin sends every block-collision lookup to
        stoneAt(new BlockPos(5, -57, 5));
        AABB box = new AABB(4.5, -60.5, 4.5, 5.5, -56.5, 5.5);
        int terrain = Iterables.size(SubLevelCollisions.getBlockCollisions(level, null, box));
        assertTrue(terrain > 0);
        // The box covers the hull block at y -57, so the player's query returns the terrain boxes
        // plus one, while the query with no entity sees terrain only.
        assertEquals(terrain + 1, Iterables.size(SubLevelCollisions.getBlockCollisions(level, player, box)));

        // the view ray a client picks hull blocks with stops at the terrain
        player.m_146926_(90);
        // Turned to 90, the ray goes down from the eye and ends at y -60, where the player stands
        // on the terrain.
        assertEquals(-60, SubLevelRegistry.clippedEnd(player, 6, 1).f_82480_, 1e-9);
    }
}
