/*
 * Boots a dedicated server with the mod loaded once for the class, clears the sub-level registry
 * before each test, and drives the mod's commands through the console. run clears the console log,
 * dispatches one command and joins what was logged, so each assertion sees only that command's
 * output. The tests cover capture with its refusals, the list and sublevel reports, breaking a
 * hull back into the world, and a turned hull landing as it stands.
 */
package org.evsazo.epca_physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca_physics.structure.SubLevel;
import org.evsazo.epca_physics.structure.SubLevelRegistry;
import org.joml.Quaternionf;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PhysicsCommandsTest {
    /**
     * Shared by all tests: the registry is cleared each time but world edits stay, which is why
     * each test works at its own coordinates.
     */
    static MinecraftServer server;
    static ServerLevel level;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
    }

    @BeforeEach
    void noSubLevels() {
        SubLevelRegistry.clear();
    }

    static String run(String command) {
        server.consoleLog.clear();
        server.m_129892_().m_230957_(server.m_129893_(), command);
        return String.join("\n", server.consoleLog);
    }

    /**
     * Fails unless exactly one sub-level exists, then returns it.
     */
    static SubLevel only() {
        assertEquals(1, SubLevelRegistry.all().size());
        return SubLevelRegistry.all().iterator().next();
    }

    @Test
    void setphysicsCapturesTheBoxAndRefusesEmptyTooBigAndNonOps() {
        // the console stands at 0,0,0, so the second corner is 1 -61 1
        String out = run("epca_physics setphysics 0 -61 0 ~1 ~-61 ~1");
        // The 2 × 1 × 2 box holds 4 blocks with a total mass of 9600, and the message carries the
        // new hull's id.
        assertEquals("[epca_physics] 已物理化 4 个方块，质量 9600，结构 UUID: " + only().id(), out);
        assertTrue(level.m_8055_(new BlockPos(1, -61, 1)).m_60795_());
        // A box above the ground holds no blocks, so capture is refused.
        assertEquals("[epca_physics] 选区里没有方块", run("epca_physics setphysics 0 -50 0 3 -40 3"));
        // 33 × 4 × 33 = 4356 blocks, over the 4096 limit.
        assertEquals("[epca_physics] 选区里有 4356 个方块，超过上限 4096，请缩小选区",
                run("epca_physics setphysics 20 -64 20 52 -61 52"));
        server.consoleLog.clear();
        // Sent from a derived source with permission level 0, the command is not matched at all,
        // the block stays put, and only() confirms no second hull was made.
        server.m_129892_().m_230957_(server.m_129893_().m_81325_(0), "epca_physics setphysics 5 -61 5 5 -61 5");
        assertTrue(server.consoleLog.get(0).startsWith("No command matches this input"), server.consoleLog::toString);
        assertEquals(Blocks.f_50440_, level.m_8055_(new BlockPos(5, -61, 5)).m_60734_());
        only();
    }

    @Test
    void listAndSublevelDescribeTheSubLevels() {
        run("epca_physics setphysics 10 -61 10 11 -61 11");
        UUID id = only().id();
        // The list output gives one line per hull with a three-decimal mass and position.
        assertEquals("[epca_physics] sub-levels=1\n" + id + " dim=minecraft:overworld blocks=4 mass=9600.000 pos=10.000,-61.000,10.000",
                run("epca_physics list"));
        assertEquals(id + " dim=minecraft:overworld loaded=true blocks=4 mass=9600.000 pos=10.000,-61.000,10.000"
                + " ypr=-0.000,-0.000,0.000 quat=0.000,0.000,0.000,1.000 vel=0.000,0.000,0.000 angvel=0.000,0.000,0.000"
                + " forcedChunks=0 mining=0 tickedBEs=0 localBounds=0.000,0.000,0.000..2.000,1.000,2.000", run("epca_physics sublevel " + id));
        UUID unknown = UUID.randomUUID();
        assertEquals("[epca_physics] 找不到子层级 " + unknown, run("epca_physics sublevel " + unknown));
    }

    @Test
    void breakPutsTheBlocksBackOnceAndNotIntoAnUnloadedDimension() {
        run("epca_physics setphysics 20 -61 20 21 -61 21");
        UUID id = only().id();
        // Filling one vacated cell forces restore to drop that block: 3 placed, 1 dropped, and an
        // item entity appears.
        level.m_7731_(new BlockPos(21, -61, 21), Blocks.f_50069_.m_49966_(), 3);
        assertEquals("[epca_physics] 结构 " + id + " 已归正拆解：放回 3 个方块，1 个只能掉成物品", run("epca_physics break " + id));
        assertEquals(Blocks.f_50440_, level.m_8055_(new BlockPos(20, -61, 20)).m_60734_());
        assertTrue(level.allEntities().stream().anyMatch(ItemEntity.class::isInstance));
        // The hull was removed by the first break, so a second break reports it as not found.
        assertEquals("[epca_physics] 找不到结构 " + id + "（可能已经拆解过）", run("epca_physics break " + id));

        run("epca_physics setphysics 30 -61 30 30 -61 30");
        SubLevel elsewhere = only();
        // Moving the hull to a dimension the test server has not loaded makes break refuse it.
        elsewhere.setDimension(Level.f_46429_);
        assertEquals("[epca_physics] 结构 " + elsewhere.id() + " 所在维度 minecraft:the_nether 当前没有加载，无法拆解",
                run("epca_physics break " + elsewhere.id()));
    }

    @Test
    void aTurnedHullGoesBackAsItStandsNotMirrored() {
        // Three different blocks in an L shape, so a mirrored restore would put some of them in
        // the wrong place.
        level.m_7731_(new BlockPos(40, -55, 40), Blocks.f_50069_.m_49966_(), 3);
        level.m_7731_(new BlockPos(41, -55, 40), Blocks.f_50493_.m_49966_(), 3);
        level.m_7731_(new BlockPos(40, -54, 40), Blocks.f_50440_.m_49966_(), 3);
        run("epca_physics setphysics 40 -55 40 41 -54 40");
        SubLevel hull = only();
        // A pure 90° Y turn survives restore's yaw-only straightening, so every block must land in
        // the world cell it stood in before the break.
        hull.rotateAboutCentreOfMass(new Quaternionf().rotateY((float) Math.toRadians(90)));
        Map<BlockPos, BlockState> standing = new HashMap<>();
        hull.blocks().forEach(entry -> standing.put(hull.blockWorldPos(entry), entry.state()));
        run("epca_physics break " + hull.id());
        standing.forEach((pos, state) -> assertEquals(state, level.m_8055_(pos), pos::toString));
    }
}
