/*
 * Checks the server side of sub-levels: falling and block-entity ticking, which players get
 * snapshots and poses, saving across a restart, failures during saving, and SubLevelLevel, a view
 * that edits a hull and spawns or finds entities in hull-local coordinates. Counter is a block
 * entity that counts its ticks and throws on save when its count is negative; Marked is a
 * behaviour that saves one integer. The server is booted once and shared, and the registry is
 * emptied before each test. Players are logged in per test at a chosen x, so distances along x
 * decide who is in range.
 */
package org.evsazo.epca_physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca_physics.network.SubLevelPosePacket;
import org.evsazo.epca_physics.network.SubLevelSyncPacket;
import org.evsazo.epca_physics.structure.SubLevel;
import org.evsazo.epca_physics.structure.SubLevelBehaviour;
import org.evsazo.epca_physics.structure.SubLevelBlockEntities;
import org.evsazo.epca_physics.structure.SubLevelLevel;
import org.evsazo.epca_physics.structure.SubLevelRegistry;
import org.joml.Quaternionf;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SubLevelWorldTest {
    static MinecraftServer server;
    static ServerLevel level;
    static Block counter;
    static BlockEntityType<Counter> counterType;

    // a block whose block entity counts its ticks and keeps the count in its data
    static final class Counter extends BlockEntity {
        int ticks;

        /**
         * Reads the static counterType, so a Counter made before boot sets that field would get
         * null for its type.
         */
        Counter(BlockPos pos, BlockState state) {
            super(counterType, pos, state);
        }

        @Override
        protected void m_183515_(CompoundTag tag) {
            // The negative count is how aBlockEntityThatFailsToSerialiseIsNotReportedAsWrittenBack
            // makes saving fail.
            if (ticks < 0) throw new IllegalStateException("no count");
            tag.m_128405_("ticks", ticks);
        }

        @Override
        public void m_142466_(CompoundTag tag) {
            ticks = tag.m_128451_("ticks");
        }
    }

    static final class CounterBlock extends Block implements EntityBlock {
        CounterBlock() {
            super(BlockBehaviour.Properties.m_284310_());
        }

        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new Counter(pos, state);
        }

        @Override
        public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
            // The same ticker is returned for any type asked, and it casts the entity to Counter.
            return (at, pos, blockState, blockEntity) -> ((Counter) blockEntity).ticks++;
        }
    }

    static final class Marked implements SubLevelBehaviour {
        static final ResourceLocation ID = new ResourceLocation("epca_physics", "marked");
        int mark;

        @Override
        public ResourceLocation id() {
            return ID;
        }

        @Override
        public void save(CompoundTag tag) {
            tag.m_128405_("mark", mark);
        }

        @Override
        public void load(CompoundTag tag) {
            mark = tag.m_128451_("mark");
        }
    }

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
        counter = new CounterBlock();
        // Built after the block because it lists the block as valid; the field must be set before
        // any Counter is constructed.
        counterType = new BlockEntityType<>(Counter::new, Set.of(counter));
    }

    @BeforeEach
    void noSubLevels() {
        SubLevelRegistry.clear();
    }

    static SubLevel capture(BlockPos pos, BlockState state) {
        level.m_7731_(pos, state, 3);
        return SubLevelRegistry.capture(level, pos, pos);
    }

    static ServerPlayer login(double x) {
        ServerPlayer player = server.login(new GameProfile(UUID.randomUUID(), "p" + x));
        // Moved only after login, so anything login sends is chosen from where the player first
        // appears.
        player.m_6034_(x, -60, 0);
        return player;
    }

    static long received(ServerPlayer player, Class<?> packet) {
        return player.packets.stream().filter(packet::isInstance).count();
    }

    @Test
    void eachTickTheHullFallsToTheGroundTicksItsBlocksAndSendsItsPoseNearby() {
        ServerPlayer near = login(0);
        ServerPlayer far = login(1000);
        SubLevel hull = capture(new BlockPos(3, -57, 0), counter.m_49966_());
        for (int i = 0; i < 40; i++) {
            server.m_5705_();
        }
        // Within 0.08 of -60 after falling from -57, and with its velocity zeroed, it rests on the
        // ground.
        assertEquals(-60, hull.position().f_82480_, 0.08);
        assertEquals(Vec3.f_82478_, hull.velocity());
        // One Counter tick per server tick, both while falling and after landing.
        assertEquals(40, ((Counter) hull.tickedBlockEntities().get(BlockPos.f_121853_)).ticks);
        // The player at x 0 gets one pose per tick, even after landing; the player at x 1000 gets
        // nothing at all.
        assertEquals(40, received(near, SubLevelPosePacket.class));
        assertTrue(far.packets.isEmpty());
    }

    @Test
    void subLevelsAreSavedWhenTheServerStopsAndComeBackAtTheNextStart() {
        // Registered so loading can build a Marked from the saved id; the cast at the end relies
        // on this.
        SubLevelRegistry.registerBehaviour(Marked.ID, Marked::new);
        SubLevel hull = SubLevelRegistry.capture(level, new BlockPos(20, -62, 20), new BlockPos(21, -61, 20));
        hull.rotateAboutCentreOfMass(new Quaternionf().rotateX(0.3F));
        hull.setVelocity(new Vec3(0.5, 0, 0));
        hull.setAngularVelocity(new Vec3(0, 0.1, 0));
        Marked marked = new Marked();
        marked.mark = 7;
        hull.setBehaviour(marked);
        // Saved before the stop, so the comparison below covers the rotation, both velocities and
        // the mark.
        CompoundTag before = hull.save();
        server.m_7041_();

        new MinecraftServer().start();
        SubLevel back = SubLevelRegistry.byId(hull.id());
        // A different object, so the hull was rebuilt from saved data.
        assertNotSame(hull, back);
        assertEquals(before, back.save());
        assertEquals(7, ((Marked) back.behaviour()).mark);
    }

    @Test
    void aBehaviourThatFailsToSaveLeavesNoPartialDataInTheSave() {
        SubLevel hull = capture(new BlockPos(70, -55, 70), Blocks.f_50069_.m_49966_());
        hull.setBehaviour(new SubLevelBehaviour() {
            @Override
            public ResourceLocation id() {
                return Marked.ID;
            }

            @Override
            public void save(CompoundTag tag) {
                // Writes a value before throwing, so a partly filled tag exists that must not
                // reach the save.
                tag.m_128405_("mark", 7);
                throw new IllegalStateException("half written");
            }
        });
        // Completes without throwing even though the behaviour's save throws; the id is kept and
        // the behaviourData key is left out.
        CompoundTag saved = hull.save();
        assertEquals(Marked.ID.toString(), saved.m_128461_("behaviour"));
        assertFalse(saved.m_128441_("behaviourData"));
    }

    @Test
    void aPlayerWhoLoggedOutIsSentTheWholeHullAgainWhenBackInRange() {
        SubLevel hull = capture(new BlockPos(300, -61, 0), Blocks.f_50440_.m_49966_());
        ServerPlayer player = login(300);
        server.m_5705_();
        assertTrue(hull.isSyncedTo(player.m_20148_()));
        player.m_146870_();
        // Posted by hand after m_146870_; the hull must then forget that this id was synced.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        ServerPlayer back = server.login(new GameProfile(player.m_20148_(), "back"));
        back.m_6034_(300, -60, 0);
        server.m_5705_();
        // Exactly one snapshot, counted on the new player object, for the same id after logout.
        assertEquals(1, received(back, SubLevelSyncPacket.class));
    }

    @Test
    void aPlayerLoggingInOrChangingDimensionIsSentTheSubLevelsWithin256Blocks() {
        SubLevel near = capture(new BlockPos(100, -61, 0), Blocks.f_50440_.m_49966_());
        SubLevel far = capture(new BlockPos(300, -61, 0), Blocks.f_50440_.m_49966_());
        ServerPlayer player = server.login(new GameProfile(UUID.randomUUID(), "traveller"));
        // Login alone, with no tick, sends the hull at x 100 but not the one at x 300, which is
        // past 256.
        assertEquals(1, received(player, SubLevelSyncPacket.class));
        assertTrue(near.isSyncedTo(player.m_20148_()));
        assertFalse(far.isSyncedTo(player.m_20148_()));
        // Posted by hand with the player unmoved; the count rising to 2 means the near hull's
        // snapshot was sent again.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, Level.f_46429_, Level.f_46428_));
        assertEquals(2, received(player, SubLevelSyncPacket.class));
    }

    @Test
    void theViewEditsTheHullInHullCoordinatesWithinItsBoundsAndSize() {
        SubLevel hull = capture(new BlockPos(50, -55, 50), counter.m_49966_());
        SubLevelLevel view = new SubLevelLevel(level, hull);
        BlockPos up = new BlockPos(0, 1, 0);
        assertTrue(view.m_7731_(up, Blocks.f_50069_.m_49966_(), 3));
        assertEquals(Blocks.f_50069_, view.m_8055_(up).m_60734_());
        assertEquals(2, hull.size());
        assertTrue(view.consumeDirty());
        // Reading the dirty flag clears it.
        assertFalse(view.consumeDirty());
        assertTrue(view.m_7731_(up, Blocks.f_50016_.m_49966_(), 3));
        assertEquals(1, hull.size());
        // Water 10 above a one-block hull is refused and 7 above is accepted; the fluid test shows
        // this room grows as blocks are added.
        assertFalse(view.m_7731_(new BlockPos(0, 10, 0), Blocks.f_49990_.m_49966_(), 3));
        assertTrue(view.m_7731_(new BlockPos(0, 7, 0), Blocks.f_49990_.m_49966_(), 3));

        // a block entity's changes go back into the hull when it is marked changed (the BlockEntity mixin's call)
        Counter blockEntity = (Counter) view.m_7702_(BlockPos.f_121853_);
        blockEntity.ticks = 5;
        SubLevelBlockEntities.onChanged(blockEntity);
        assertEquals(5, hull.entryAt(BlockPos.f_121853_).beTag().m_128451_("ticks"));
        assertTrue(hull.consumeContentDirty());

        List<SubLevel.BlockEntry> blocks = new ArrayList<>();
        for (int i = 0; i < SubLevel.MAX_BLOCKS; i++) {
            // Each layer of 256 fills x and z from 0 to 15 before y rises, so i = 273 gives 1, 1,
            // 1, and no position repeats.
            blocks.add(new SubLevel.BlockEntry(new BlockPos(i % 16, i / 256, i / 16 % 16), Blocks.f_50069_.m_49966_(), 1, new AABB(0, 0, 0, 1, 1, 1), null));
        }
        SubLevelLevel full = new SubLevelLevel(level, new SubLevel(UUID.randomUUID(), blocks, new Vec3(0, 100, 0)));
        // With MAX_BLOCKS entries, one more block is refused.
        assertFalse(full.m_7731_(new BlockPos(0, 16, 0), Blocks.f_49990_.m_49966_(), 3));
    }

    @Test
    void aBlockEntityThatFailsToSerialiseIsNotReportedAsWrittenBack() {
        SubLevel hull = capture(new BlockPos(80, -55, 80), counter.m_49966_());
        Counter blockEntity = (Counter) new SubLevelLevel(level, hull).m_7702_(BlockPos.f_121853_);
        // A negative count makes Counter's save throw; onChanged then returns false instead of
        // letting the exception out.
        blockEntity.ticks = -1;
        assertFalse(SubLevelBlockEntities.onChanged(blockEntity));
    }

    @Test
    void theRoomLeftForFluidFollowsTheHullAsBlocksAreAdded() {
        BlockState stone = Blocks.f_50069_.m_49966_();
        BlockState water = Blocks.f_49990_.m_49966_();
        SubLevelLevel view = new SubLevelLevel(level, new SubLevel(UUID.randomUUID(), List.of(
                new SubLevel.BlockEntry(BlockPos.f_121853_, stone, 1, new AABB(0, 0, 0, 1, 1, 1), null),
                new SubLevel.BlockEntry(new BlockPos(1, 0, 0), water, 1, new AABB(0, 0, 0, 1, 1, 1), null)), new Vec3(0, 100, 0)));
        BlockPos above = new BlockPos(0, 8, 0);
        // With one stone and one water block, water 8 above is refused; after a second stone is
        // added the same place succeeds, so the room is worked out from the hull's current blocks.
        assertFalse(view.m_7731_(above, water, 3));
        assertTrue(view.m_7731_(new BlockPos(0, 1, 0), stone, 3));
        assertTrue(view.m_7731_(above, water, 3));
    }

    @Test
    void whatABlockOfATurnedHullSpawnsOrLooksForIsWhereThatBlockIsInTheWorld() {
        SubLevel hull = capture(new BlockPos(60, -55, 60), Blocks.f_50069_.m_49966_());
        hull.setRotation(new Quaternionf().rotateY((float) Math.toRadians(90)));
        SubLevelLevel view = new SubLevelLevel(level, hull);
        ItemEntity item = new ItemEntity(view, 2.5, 0.5, 0.5, new ItemStack(Items.f_42329_));
        view.m_7967_(item);
        // Turning 90° about y maps hull-local (x, z) to (z, -x), so (2.5, 0.5, 0.5) becomes (0.5,
        // 0.5, -2.5), and adding the origin 60, -55, 60 gives 60.5, -54.5, 57.5.
        assertEquals(60.5, item.m_20185_(), 1e-5);
        assertEquals(-54.5, item.m_20186_(), 1e-5);
        assertEquals(57.5, item.m_20189_(), 1e-5);
        // The hull-local box around x 2.5 finds the item, so queries are turned into world
        // coordinates the same way.
        assertEquals(List.of(item), view.m_6249_(null, new AABB(2, 0, 0, 3, 1, 1), entity -> true));
        item.m_146870_();
    }
}
