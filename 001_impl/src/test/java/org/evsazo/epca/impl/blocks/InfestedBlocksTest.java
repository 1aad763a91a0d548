/*
 * Runs the mod's infested blocks in one server started once for the class, with one logged-in
 * player, and drives each behaviour through world edits, hand placement and counted server ticks.
 * Every test works at its own x coordinates, from 0 up to about 1810, so the areas stay apart. The
 * shared player keeps its position, held item, effects and game mode from test to test, so tests
 * that depend on them set them first. Many expectations rest on the 1200-tick spread clock and on
 * whether a block was set by the world or placed by hand.
 */
package org.evsazo.epca.impl.blocks;

import static org.evsazo.epca.impl.blocks.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;
import java.util.function.Supplier;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.effects.ModEffects;
import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.evsazo.epca.impl.entity.entity.onesent.Ripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InfestedBlocksTest {
    /**
     * Shared by every test; boot runs once before all of them, so blocks, entities and timers left
     * by one test are still there for the next.
     */
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
        player = server.login(new GameProfile(UUID.randomUUID(), "tester"));
    }

    /**
     * Taking a Supplier lets the registered INFESTED_* blocks and vanilla blocks wrapped in a
     * lambda go through one call; it writes the block's default state, so tests that need a
     * property value write the state themselves.
     */
    static void set(BlockPos pos, Supplier<Block> block) {
        level.m_7731_(pos, block.get().m_49966_(), 3);
    }

    static Block at(BlockPos pos) {
        return level.m_8055_(pos).m_60734_();
    }

    /**
     * Precondition: the block at pos must define a boolean property named natural_spawn, or the
     * lookup and cast fail; in these tests true goes with blocks set by the world or by
     * conversion, false with blocks placed by hand.
     */
    static boolean natural(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_61143_((BooleanProperty) state.m_60734_().m_49965_().m_61081_("natural_spawn"));
    }

    /**
     * Returns the entity it added so tests can read its health, effects or position afterwards.
     */
    static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Advances the whole server one tick per pass, so tick counts such as the 1200 of a spread
     * period are exact.
     */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.m_5705_();
        }
    }

    // the player uses the block's item on a face of the clicked block, at the given point
    static void place(Supplier<Block> block, BlockPos clicked, Direction face, Vec3 hit) {
        // A fresh BlockItem is built on each call, so the block needs no registered item of its
        // own; it goes into the main hand because the context below names that hand.
        BlockItem item = new BlockItem(block.get(), new Item.Properties());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        // Going through the item's use path, not set, is what makes the result count as
        // hand-placed, which natural then reads as false.
        item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, clicked, false)));
    }

    /**
     * Silverfish stay in the level, so within one test these counts are running totals, not counts
     * for the last break alone.
     */
    static int silverfishAround(BlockPos pos) {
        return level.m_45976_(InfestedSilverfish.class, new AABB(pos).m_82400_(2.0D)).size();
    }

    @Test
    void eachFamilySpreadsOnItsTimerOnlyNearABeckonItTakes() {
        // families A (stone), B (sand), C (cobblestone), D (cobblestone slab), each under a stone block, in three rows:
        // a Stage II beckon 12 blocks away, a Stage I beckon 8 blocks away, no beckon
        Supplier<Block>[] families = new Supplier[]{INFESTED_STONE, INFESTED_SAND, INFESTED_COBBLESTONE, INFESTED_COBBLESTONE_SLAB};
        // Families sit two blocks apart along x (0, 2, 4, 6) and rows 100 apart along z (0, 100,
        // 200); for example family C in row 1 sits at (4, -50, 100).
        for (int row = 0; row < 3; row++) {
            for (int i = 0; i < 4; i++) {
                BlockPos pos = new BlockPos(2 * i, -50, 100 * row);
                set(pos.m_7494_(), () -> Blocks.f_50069_);
                set(pos, families[i]);
            }
        }
        // x 3 is the middle of the families' span from 0 to 6.
        spawn(ModEntities.STAGE_II_BECKON.get(), 3.0D, -60.0D, 12.0D);
        spawn(ModEntities.STAGE_I_BECKON.get(), 3.0D, -60.0D, 108.0D);

        // only the random-tick families get random ticks; one takes one random neighbour
        BlockPos centre = new BlockPos(12, -50, 0);
        // All six neighbours are stone, so whichever one the random tick picks, exactly one
        // conversion is counted.
        for (Direction direction : Direction.values()) {
            set(centre.m_121945_(direction), () -> Blocks.f_50069_);
        }
        set(centre, INFESTED_STONE);
        // A and C take random ticks while B and D do not, so B and D change only on their timer.
        assertTrue(level.m_8055_(centre).m_60823_());
        assertTrue(INFESTED_COBBLESTONE.get().m_49966_().m_60823_());
        assertFalse(INFESTED_SAND.get().m_49966_().m_60823_());
        assertFalse(INFESTED_COBBLESTONE_SLAB.get().m_49966_().m_60823_());
        // One random tick run directly with the level's own random source, instead of waiting for
        // the server to pick this block.
        level.m_8055_(centre).m_222972_(level, centre, level.f_46441_);
        int converted = 0;
        for (Direction direction : Direction.values()) {
            converted += at(centre.m_121945_(direction)) == INFESTED_STONE.get() ? 1 : 0;
        }
        assertEquals(1, converted);

        // The timers started when the families were set, so 1199 ticks is one short of the 1200
        // the spread waits for.
        tick(1199);
        // (2, -49, 0) is the stone above family B in row 0, whose beckon does take B; it must
        // still be plain one tick early.
        assertEquals(Blocks.f_50069_, at(new BlockPos(2, -49, 0)));
        tick(1);
        boolean[][] spreads = {{true, true, true, true}, {true, true, false, false}, {false, false, false, false}};
        for (int row = 0; row < 3; row++) {
            for (int i = 0; i < 4; i++) {
                BlockPos pos = new BlockPos(2 * i, -50, 100 * row);
                assertEquals(spreads[row][i] ? INFESTED_STONE.get() : Blocks.f_50069_, at(pos.m_7494_()), "row " + row + " family " + i);
                assertTrue(level.m_183326_().m_183582_(pos, families[i].get()), "the timer is set again");
            }
        }
    }

    @Test
    void handPlacingVinesAndLeaves() {
        // The leaves are made persistent so the final check can see that value carried through
        // their conversion.
        BlockPos pos = new BlockPos(400, -60, 0);
        // The third leaf, at (403, -57, 0), is 3 along x and 3 up from pos.
        BlockPos[] leaves = {pos.m_7494_().m_122029_(), pos.m_7494_().m_7494_().m_122024_(), new BlockPos(403, -57, 0)};
        for (BlockPos leaf : leaves) {
            level.m_7731_(leaf, Blocks.f_50050_.m_49966_().m_61124_(LeavesBlock.PERSISTENT, true), 3);
        }
        // A vine beside pos with its SOUTH side set, so the conversion can be seen to keep that
        // property.
        level.m_7731_(pos.m_122012_(), Blocks.f_50191_.m_49966_().m_61124_(VineBlock.SOUTH, true), 3);

        // The hit point (400.5, -60.0, 0.5) is the centre of the clicked block's top face, so the
        // stone lands at pos.
        place(INFESTED_STONE, pos.m_7495_(), Direction.UP, new Vec3(400.5D, -60.0D, 0.5D));
        assertEquals(INFESTED_STONE.get(), at(pos));
        assertFalse(natural(pos));
        // The vine beside converts during the placement itself, with no tick in between.
        assertEquals(INFESTED_VINE.get(), at(pos.m_122012_()));
        assertTrue(level.m_8055_(pos.m_122012_()).m_61143_(VineBlock.SOUTH));

        // the nearest two leaves on the next tick, the last one on the tick after, keeping their values
        tick(1);
        assertEquals(INFESTED_LEAVES.get(), at(leaves[0]));
        assertEquals(INFESTED_LEAVES.get(), at(leaves[1]));
        assertEquals(Blocks.f_50050_, at(leaves[2]));
        tick(1);
        assertEquals(INFESTED_LEAVES.get(), at(leaves[2]));
        assertTrue(level.m_8055_(leaves[2]).m_61143_(LeavesBlock.PERSISTENT));

        // a block broken before its leaves come up leaves them alone
        BlockPos other = new BlockPos(420, -60, 0);
        level.m_7731_(other.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        set(other, INFESTED_SAND);
        // Broken before any tick runs, so the leaves queued when the sand was set never get their
        // turn.
        level.m_46961_(other, false);
        // Three ticks is more than the two the queued leaves above needed, so nothing can still be
        // pending.
        tick(3);
        assertEquals(Blocks.f_50050_, at(other.m_7494_()));
    }

    @Test
    void fireBesideCoalOreExplodesAndHurtsByDistance() {
        BlockPos ore = new BlockPos(600, -60, 0);
        set(ore, INFESTED_COAL_ORE);
        // near is 3 blocks along x from the ore, inside the 8-block falloff; far, at 10, is beyond
        // it and must keep its full health.
        Ripper near = spawn(ModEntities.RIPPER.get(), 603.5D, -60.0D, 0.5D);
        Ripper far = spawn(ModEntities.RIPPER.get(), 610.5D, -60.0D, 0.5D);
        float health = near.m_21223_();
        // Counted before the fire so the check after sees only the explosion the fire sets off.
        int explosions = level.explosions.size();

        set(ore.m_122024_(), () -> Blocks.f_50083_);
        // Setting fire beside the ore sets it off within the same call, with no tick run.
        assertEquals(explosions + 1, level.explosions.size());
        // d runs from the ore block's centre; with near still at (603.5, -60, 0.5) it is sqrt(9 +
        // 0.25) ≈ 3.04, so the factor 1 - d/8 is about 0.62.
        double d = Math.sqrt(near.m_20275_(600.5D, -59.5D, 0.5D));
        // Damage scales with that factor: about 14 × 0.62 ≈ 8.7 taken from near's health.
        assertEquals(health - 14.0D * (1.0D - d / 8.0D), near.m_21223_(), 1.0E-4D);
        // The push along x is half the factor, about 0.31, while the upward push is a flat 0.3
        // whatever the distance.
        assertEquals((1.0D - d / 8.0D) * 0.5D, near.m_20184_().f_82479_, 1.0E-6D);
        assertEquals(0.3D, near.m_20184_().f_82480_, 1.0E-6D);
        assertEquals(health, far.m_21223_());
    }

    @Test
    void breakingInfestedInfestedBlocksReleasesSilverfishInSurvivalOnly() {
        // The shared player is moved beside the block and its hand item reset, as earlier tests
        // leave block items in that hand.
        BlockPos pos = new BlockPos(800, -60, 0);
        player.m_6034_(801.5D, -60.0D, 0.5D);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        set(pos, INFESTED_INFESTED_STONE);
        level.m_46961_(pos, false);
        // One silverfish from this survival break; it stays, so the later expected counts include
        // it.
        assertEquals(1, silverfishAround(pos));

        player.m_143403_(GameType.CREATIVE);
        set(pos, INFESTED_INFESTED_STONE);
        level.m_46961_(pos, false);
        // Back to survival before the silk-touch break, so only the tool differs from the first
        // break; the count staying at 1 shows neither the creative nor the silk-touch break
        // released one.
        player.m_143403_(GameType.SURVIVAL);
        ItemStack silkTouch = new ItemStack(Items.f_42416_);
        silkTouch.m_41663_(Enchantments.f_44985_, 1);
        player.m_21008_(InteractionHand.MAIN_HAND, silkTouch);
        set(pos, INFESTED_INFESTED_STONE);
        level.m_46961_(pos, false);
        assertEquals(1, silverfishAround(pos));

        // placing stone bricks by hand changes the state, which releases nothing; breaking them does
        place(INFESTED_INFESTED_STONE_BRICKS, pos.m_7495_(), Direction.UP, new Vec3(800.5D, -60.0D, 0.5D));
        assertFalse(natural(pos));
        // Still 1: replacing the world-set block with the hand-placed one released nothing.
        assertEquals(1, silverfishAround(pos));
        level.m_46961_(pos, false);
        // Breaking the hand-placed bricks releases the second.
        assertEquals(2, silverfishAround(pos));
    }

    @Test
    void handPlacedInfestedInfestedBlocksDoNotSpread() {
        // each block under a stone, near a Stage I beckon: set by the world in one row, placed by hand in the next
        Supplier<Block>[] blocks = new Supplier[]{INFESTED_INFESTED_STONE, INFESTED_INFESTED_COBBLESTONE, INFESTED_INFESTED_STONE_BRICKS,
                INFESTED_INFESTED_CRACKED_STONE_BRICKS, INFESTED_INFESTED_CHISELED_STONE_BRICKS};
        // The beckon at (904, -60, 2) sits between the two rows, 2 blocks along z from each.
        spawn(ModEntities.STAGE_I_BECKON.get(), 904.0D, -60.0D, 2.0D);
        for (int i = 0; i < blocks.length; i++) {
            // Example, i = 2: stone bricks set by the world at (904, -50, 0) and placed by hand at
            // (904, -50, 4).
            BlockPos natural = new BlockPos(900 + 2 * i, -50, 0);
            BlockPos placed = new BlockPos(900 + 2 * i, -50, 4);
            set(natural.m_7494_(), () -> Blocks.f_50069_);
            set(natural, blocks[i]);
            set(placed.m_7494_(), () -> Blocks.f_50069_);
            set(placed.m_7495_(), () -> Blocks.f_50069_);
            // Clicking the top face of the stone set below puts the hand-placed copy at placed.
            place(blocks[i], placed.m_7495_(), Direction.UP, new Vec3(placed.m_123341_() + 0.5D, -50.0D, placed.m_123343_() + 0.5D));
        }
        // One full 1200-tick spread period.
        tick(1200);
        for (int i = 0; i < blocks.length; i++) {
            // Every world-set block spreads INFESTED_STONE, whichever stone variant it is itself.
            assertEquals(INFESTED_STONE.get(), at(new BlockPos(900 + 2 * i, -49, 0)), "set " + i);
            assertEquals(Blocks.f_50069_, at(new BlockPos(900 + 2 * i, -49, 4)), "placed " + i);
        }
    }

    @Test
    void infestedDirtRotsGrowsAndSpreads() {
        BlockPos rot = new BlockPos(1000, -61, 0);
        set(rot, INFESTED_DIRT0);
        // Within 100 ticks the stage-0 dirt rots: it turns into the block checked next and leaves
        // residue above it.
        tick(100);
        assertEquals(Blocks.f_49994_, at(rot));
        assertEquals(INFESTED_RESIDUE.get(), at(rot.m_7494_()));

        BlockPos grow = new BlockPos(1000, -50, 10);
        set(grow, INFESTED_DIRT1);
        // A fixed seed makes the random ticks repeat identically on each run; the loop stops after
        // 200 tries or as soon as the vein bush is up.
        RandomSource random = RandomSource.m_216335_(1L);
        for (int i = 0; i < 200 && at(grow.m_7494_()) != INFESTED_VEIN_BUSH.get(); i++) {
            level.m_8055_(grow).m_222972_(level, grow, random);
        }
        assertEquals(INFESTED_VEIN_BUSH.get(), at(grow.m_7494_()));

        BlockPos contagious = new BlockPos(1000, -50, 20);
        set(contagious.m_122029_(), INFESTED_DIRT1);
        set(contagious, INFESTED_DIRT2);
        // After one 1200-tick period the stage-2 dirt has turned the stage-1 dirt beside it into
        // stage 2.
        tick(1200);
        assertEquals(INFESTED_DIRT2.get(), at(contagious.m_122029_()));
    }

    @Test
    void stageTwoDirtTakesStageOneDirtEachSecondAndSpreadsOnceAMinute() {
        // placed half a minute off the clock: its first tick, a second later, takes the stage-1 dirt beside it but
        // leaves the plain dirt (set just before) to the spread on the minute
        BlockPos pos = new BlockPos(1000, -50, 40);
        // Waits until the clock modulo 1200 reads 600, half a period off the minute.
        while (level.m_6106_().m_6793_() % 1200 != 600) {
            tick(1);
        }
        set(pos.m_122029_(), INFESTED_DIRT1);
        set(pos, INFESTED_DIRT2);
        // These 19 ticks plus the single one after make 20, the one second after placement when
        // the first tick comes.
        tick(19);
        set(pos.m_122024_(), () -> Blocks.f_50493_);
        tick(1);
        assertEquals(INFESTED_DIRT2.get(), at(pos.m_122029_()));
        assertEquals(Blocks.f_50493_, at(pos.m_122024_()));
        // 600 + 20 + 580 = 1200, so this lands on the minute, when the plain dirt is spread to.
        tick(580);
        // Only that the plain dirt changed is fixed here, not what it became.
        assertNotEquals(Blocks.f_50493_, at(pos.m_122024_()));
    }

    @Test
    void residueAndSnowInfectWhatIsInsideThem() {
        BlockPos residue = new BlockPos(1200, -60, 0);
        set(residue, INFESTED_RESIDUE);
        Ripper inResidue = spawn(ModEntities.RIPPER.get(), 1200.5D, -60.0D, 0.5D);
        BlockPos snow = new BlockPos(1203, -60, 0);
        set(snow, INFESTED_SNOW);
        Ripper inSnow = spawn(ModEntities.RIPPER.get(), 1203.5D, -60.0D, 0.5D);
        // The player starts at x 1202.5 and moves +1 into the snow's cell at x 1203, entering it
        // by moving, while inSnow was only spawned inside.
        player.m_6034_(1202.5D, -60.0D, 0.5D);
        player.m_6478_(MoverType.PLAYER, new Vec3(1.0D, 0.0D, 0.0D));
        tick(1);
        assertTrue(inResidue.m_21023_(ModEffects.COTH.get()));
        assertTrue(player.m_21023_(ModEffects.COTH.get()));
        // The ripper spawned in the snow stays free of COTH while the player who moved in gets it.
        assertFalse(inSnow.m_21023_(ModEffects.COTH.get()));

        // in the open the snow melts a layer per random tick; under a roof it stays
        BlockPos open = new BlockPos(1206, -60, 0);
        // Its roof is the stone set two blocks above it.
        BlockPos roofed = new BlockPos(1209, -60, 0);
        set(roofed.m_7494_().m_7494_(), () -> Blocks.f_50069_);
        for (BlockPos pos : new BlockPos[]{open, roofed}) {
            // Both snows start at 2 layers.
            level.m_7731_(pos, INFESTED_SNOW.get().m_49966_().m_61124_(SnowLayerBlock.f_56581_, 2), 3);
        }
        // Two random ticks each: the open snow goes from 2 layers to 1, still infested snow, then
        // is gone on the second.
        for (int i = 0; i < 2; i++) {
            level.m_8055_(open).m_222972_(level, open, level.f_46441_);
            level.m_8055_(roofed).m_222972_(level, roofed, level.f_46441_);
            assertEquals(i == 0 ? INFESTED_SNOW.get() : Blocks.f_50016_, at(open));
        }
        // The roofed snow still has both of its layers.
        assertEquals(2, level.m_8055_(roofed).m_61143_(SnowLayerBlock.f_56581_));

        // residue goes when what holds it goes
        BlockPos base = new BlockPos(1212, -50, 0);
        set(base, () -> Blocks.f_50069_);
        set(base.m_7494_(), INFESTED_RESIDUE);
        set(base, () -> Blocks.f_50016_);
        // One tick after its support is replaced the residue is gone too.
        tick(1);
        assertEquals(Blocks.f_50016_, at(base.m_7494_()));
    }

    @Test
    void landingOnTheInfestedSnowBlockInfects() {
        BlockPos block = new BlockPos(1215, -60, 0);
        set(block, INFESTED_SNOW_BLOCK);
        // COTH is removed first, since earlier tests can leave it on the shared player.
        player.m_21195_(ModEffects.COTH.get());
        player.m_6034_(1215.5D, -58.5D, 0.5D);
        // From -58.5 the downward move of 1 stops on the block's top at -59.0, checked next, so
        // the player lands rather than passing through.
        player.m_6478_(MoverType.SELF, new Vec3(0.0D, -1.0D, 0.0D));
        assertEquals(-59.0D, player.m_20186_(), 1.0E-6D);
        assertTrue(player.m_21023_(ModEffects.COTH.get()));
    }

    @Test
    void infestedSilverfishPassThroughInfestedBlocks() {
        set(new BlockPos(1400, -60, 0), INFESTED_STONE);
        set(new BlockPos(1400, -60, 3), INFESTED_STONE);
        InfestedSilverfish fish = spawn(ModEntities.INFESTED_SILVERFISH.get(), 1399.5D, -60.0D, 0.5D);
        Ripper ripper = spawn(ModEntities.RIPPER.get(), 1399.5D, -60.0D, 3.5D);
        // Both move 1.5 along x towards the infested stone at x 1400.
        fish.m_6478_(MoverType.SELF, new Vec3(1.5D, 0.0D, 0.0D));
        ripper.m_6478_(MoverType.SELF, new Vec3(1.5D, 0.0D, 0.0D));
        // The silverfish ends at 1399.5 + 1.5 = 1401.0, through the block; the ripper only reaches
        // 1399.6, held 0.4 short of the block's face at x 1400.
        assertEquals(1401.0D, fish.m_20185_(), 1.0E-6D);
        assertEquals(1399.6D, ripper.m_20185_(), 1.0E-6D);
    }

    @Test
    void shapedBlocksKeepTheirStateLogicAndTheNaturalMark() {
        BlockPos support = new BlockPos(1600, -60, 0);
        set(support, () -> Blocks.f_50069_);
        // Hit at y -59.2, in the upper part of the clicked face; placed by hand, so natural reads
        // false.
        place(INFESTED_STONE_SLAB, support, Direction.EAST, new Vec3(1601.0D, -59.2D, 0.5D));
        assertFalse(natural(support.m_122029_()));
        place(INFESTED_STRIPPED_LOG, support, Direction.WEST, new Vec3(1600.0D, -59.5D, 0.5D));
        assertFalse(natural(support.m_122024_()));

        BlockPos stairs = new BlockPos(1600, -60, 5);
        set(stairs, INFESTED_STONE_STAIRS);
        // A stair set beside changes this stair's shape, a state change that must keep natural
        // true.
        level.m_7731_(stairs.m_122012_(), INFESTED_STONE_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.EAST), 3);
        assertTrue(natural(stairs));

        BlockPos wall = new BlockPos(1600, -60, 10);
        set(wall, INFESTED_STONE_WALL);
        set(wall.m_122012_(), () -> Blocks.f_50069_);
        // Stone set beside the wall changes its state, and it stays natural.
        assertTrue(natural(wall));
        // A second wall placed by hand beside the first is not natural.
        place(INFESTED_STONE_WALL, wall, Direction.EAST, new Vec3(1601.0D, -59.5D, 10.5D));
        assertFalse(natural(wall.m_122029_()));
    }

    @Test
    void aSlabOrStairChangingItsStateKeepsItsQueuedLeaves() {
        BlockPos slab = new BlockPos(1700, -50, 0);
        BlockPos stairs = new BlockPos(1710, -50, 0);
        for (BlockPos pos : new BlockPos[]{slab, stairs}) {
            // Each block gets persistent leaves two blocks above it, queued when the block is set.
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_().m_61124_(LeavesBlock.PERSISTENT, true), 3);
        }
        set(slab, INFESTED_STONE_SLAB);
        set(stairs, INFESTED_STONE_STAIRS);
        // a second slab makes it double; a stair set beside turns this stair's corner
        level.m_7731_(slab, level.m_8055_(slab).m_61124_(SlabBlock.f_56353_, SlabType.DOUBLE), 3);
        // Kept to compare by identity: a different state object shows the stair's state really
        // changed.
        BlockState before = level.m_8055_(stairs);
        level.m_7731_(stairs.m_122012_(), Blocks.f_50635_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.EAST), 3);
        assertFalse(before == level.m_8055_(stairs));
        // One tick later both leaves are infested, so the queued leaves survived the state
        // changes.
        tick(1);
        assertEquals(INFESTED_LEAVES.get(), at(slab.m_7494_().m_7494_()));
        assertEquals(INFESTED_LEAVES.get(), at(stairs.m_7494_().m_7494_()));
    }

    @Test
    void conversionFollowsTheTableKeepsTheShapeAndTakesThePlants() {
        BlockConversionManager manager = BlockConversionManager.getInstance();
        BlockPos slab = new BlockPos(1800, -50, 0);
        // Set in its TOP half so the checks below can see the half survive conversion.
        level.m_7731_(slab, Blocks.f_50404_.m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.TOP), 3);
        assertTrue(manager.convertBlockUsingConfig(level, slab, level.m_8055_(slab)));
        assertEquals(SlabType.TOP, level.m_8055_(slab).m_61143_(SlabBlock.f_56353_));
        assertTrue(natural(slab));
        // Conversion also starts the new block's own spread timer.
        assertTrue(level.m_183326_().m_183582_(slab, INFESTED_STONE_SLAB.get()), "its own timer runs");
        // The result is false for a position that is not converted, here the one above the slab.
        assertFalse(manager.convertBlockUsingConfig(level, slab.m_7494_(), level.m_8055_(slab.m_7494_())));

        // the grass and ferns growing beside a converted block turn into vein plants
        BlockPos stone = new BlockPos(1810, -60, 0);
        set(stone, () -> Blocks.f_50069_);
        set(stone.m_122029_(), () -> Blocks.f_50034_);
        set(stone.m_122019_(), () -> Blocks.f_50035_);
        assertTrue(manager.convertBlockUsingConfig(level, stone, level.m_8055_(stone)));
        // The plants are handed to a separate call, made after the block's own conversion.
        manager.convertPlantsInRange(level, stone);
        assertEquals(INFESTED_STONE.get(), at(stone));
        assertEquals(INFESTED_VEIN_GRASS.get(), at(stone.m_122029_()));
        assertEquals(INFESTED_VEIN_FERN.get(), at(stone.m_122019_()));
    }
}
