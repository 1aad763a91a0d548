/*
 * Keeps every live sub-level in a concurrent map keyed by id and runs their lifecycle against the
 * real world. Capture lifts the occupied cells of a box into a new sub-level. Each server tick
 * applies gravity and spin, runs the hull's block entities and mining jobs under a pushed
 * SubLevelTickContext, and sends packets. Restore, or mining the last block, takes the entry out
 * of the map again. Behaviours are built fresh per sub-level from a second map of factories.
 * Capture, restore, mining and placing each mark SubLevelManager dirty and send sync, removal or
 * break packets to players near the hull.
 */
package org.evsazo.epca_physics.structure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.evsazo.epca_physics.network.NetworkHandler;
import org.evsazo.epca_physics.network.SubLevelBreakPacket;
import org.evsazo.epca_physics.network.SubLevelSyncPacket;
import org.evsazo.epca_physics.util.PhysicsHelper;

/**
 * All sub-levels of the server by id, and what is done to them: capture, restore, the tick, mining and placing.
 */
public final class SubLevelRegistry {

    /**
     * Result of restore: how many blocks went back into the world, and how many were turned into
     * drops because their target cell was refused.
     */
    public record RestoreReport(int placed, int dropped) {
    }

    /** Downward speed gained each tick, in blocks per tick. */
    private static final double GRAVITY = 0.08;
    /**
     * Radius around the hull's position for break packets; the check compares squared distances,
     * so it is really against 65536.
     */
    private static final double SYNC_RANGE = 256.0;
    /** Farthest a player's eye may be from the block they place against. */
    private static final double REACH = 8.0;
    /** Block updates are left out while a box is emptied or refilled, then sent once the whole box is done. */
    private static final int QUIET = 2 | 16;

    /**
     * A concurrent map; the tick walks a snapshot from all(), so restore or mine can remove an
     * entry while the loop is still running.
     */
    private static final Map<UUID, SubLevel> SUB_LEVELS = new ConcurrentHashMap<>();
    /**
     * Holds factories rather than instances, so each sub-level gets its own behaviour object with
     * its own loaded state.
     */
    private static final Map<ResourceLocation, Supplier<SubLevelBehaviour>> BEHAVIOURS = new ConcurrentHashMap<>();

    private SubLevelRegistry() { }

    /**
     * A copy taken at call time: puts and removals made afterwards do not show up in it, which is
     * what lets callers loop over it while hulls come and go.
     */
    public static Collection<SubLevel> all() {
        return List.copyOf(SUB_LEVELS.values());
    }

    @Nullable
    public static SubLevel byId(UUID id) {
        // Null for an unknown id; interactHeldBlock checks for that before using the result.
        return SUB_LEVELS.get(id);
    }

    public static void put(SubLevel subLevel) {
        // Replaces any sub-level with the same id, and unlike capture it neither marks anything
        // dirty nor syncs clients.
        SUB_LEVELS.put(subLevel.id(), subLevel);
    }

    public static void clear() {
        // Forgets every sub-level without removal packets or dirty marking.
        SUB_LEVELS.clear();
    }

    public static boolean isEmpty() {
        return SUB_LEVELS.isEmpty();
    }

    public static Iterable<SubLevel> inLevel(ResourceKey<Level> dimension) {
        // Filters a snapshot with the caller's key on the left, so a sub-level whose dimension is
        // null is skipped rather than failing.
        return all().stream().filter(subLevel -> dimension.equals(subLevel.dimension())).toList();
    }

    public static boolean intersectsAny(ResourceKey<Level> dimension, AABB box) {
        for (SubLevel subLevel : inLevel(dimension)) {
            // Only each hull's overall world box is tested here, not its single blocks, and the
            // first match ends the search.
            if (subLevel.worldAabb().m_82381_(box)) return true;
        }
        return false;
    }

    public static void forEachBlockBoxIn(ResourceKey<Level> dimension, AABB query, Consumer<AABB> consumer) {
        for (SubLevel subLevel : inLevel(dimension)) {
            // The whole-hull box is checked first, so per-block boxes are walked only for hulls
            // that reach the query.
            if (subLevel.worldAabb().m_82381_(query)) subLevel.forEachBlockBoxIn(query, consumer);
        }
    }

    public static void registerBehaviour(ResourceLocation id, Supplier<SubLevelBehaviour> factory) {
        // A second registration under the same id replaces the first factory.
        BEHAVIOURS.put(id, factory);
    }

    @Nullable
    public static SubLevelBehaviour createBehaviour(@Nullable ResourceLocation id, CompoundTag data) {
        // A null id, or an id with no factory, gives null; otherwise a new instance is loaded with
        // the data before the caller sees it.
        Supplier<SubLevelBehaviour> factory = id == null ? null : BEHAVIOURS.get(id);
        if (factory == null) return null;
        SubLevelBehaviour behaviour = factory.get();
        behaviour.load(data);
        return behaviour;
    }

    // ---------- capture and restore ----------

    public static int countBlocks(ServerLevel level, BlockPos from, BlockPos to) {
        // Walks the same cells capture would take. Example: corners 20 -64 20 and 52 -61 52 span
        // 33 × 4 × 33 = 4356 cells.
        return blocksIn(level, from, to).size();
    }

    /**
     * Corners may come in any order: each axis runs from the smaller to the larger coordinate,
     * both ends included, and cells that fail the state check are left out of the list.
     */
    private static List<BlockPos> blocksIn(ServerLevel level, BlockPos from, BlockPos to) {
        List<BlockPos> found = new ArrayList<>();
        for (int x = Math.min(from.m_123341_(), to.m_123341_()); x <= Math.max(from.m_123341_(), to.m_123341_()); x++)
            for (int y = Math.min(from.m_123342_(), to.m_123342_()); y <= Math.max(from.m_123342_(), to.m_123342_()); y++)
                for (int z = Math.min(from.m_123343_(), to.m_123343_()); z <= Math.max(from.m_123343_(), to.m_123343_()); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!level.m_8055_(pos).m_60795_()) found.add(pos);
                }
        return found;
    }

    /** Takes the blocks of the box out of the world into a new sub-level whose origin is the box's low corner. */
    public static SubLevel capture(ServerLevel level, BlockPos from, BlockPos to) {
        // The low corner on each axis is the origin and the base of every offset, so offsets are
        // never negative. Example: corners 1,-61,1 and 0,-61,0 give min 0,-61,0, and the cell
        // 1,-61,1 gets offset 1,0,1.
        BlockPos min = new BlockPos(Math.min(from.m_123341_(), to.m_123341_()), Math.min(from.m_123342_(), to.m_123342_()),
                Math.min(from.m_123343_(), to.m_123343_()));
        List<BlockPos> cells = blocksIn(level, from, to);
        List<SubLevel.BlockEntry> entries = new ArrayList<>(cells.size());
        // Everything is read before any cell is cleared, so states, masses, interaction boxes and
        // block-entity data all come from the untouched box.
        for (BlockPos pos : cells) {
            BlockState state = level.m_8055_(pos);
            BlockEntity blockEntity = level.m_7702_(pos);
            entries.add(new SubLevel.BlockEntry(new BlockPos(pos.m_123341_() - min.m_123341_(), pos.m_123342_() - min.m_123342_(),
                    pos.m_123343_() - min.m_123343_()), state, PhysicsHelper.getMass(state, level, pos),
                    SubLevel.interactionBox(state, level, pos), blockEntity == null ? null : blockEntity.m_187482_()));
        }
        // Second pass empties the cells with the QUIET flags, so no neighbour reacts to a
        // half-emptied box.
        for (BlockPos pos : cells) {
            level.m_46747_(pos);
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), QUIET);
        }
        // Neighbour updates go out only once every cell is empty, each naming the block that was
        // there. Index i matches in both lists because they were filled in the same order.
        for (int i = 0; i < cells.size(); i++) {
            level.m_6289_(cells.get(i), entries.get(i).state().m_60734_());
        }
        SubLevel subLevel = new SubLevel(UUID.randomUUID(), entries, Vec3.m_82528_(min));
        // The dimension is set before put, so inLevel and the next tick already see the hull in
        // the right level.
        subLevel.setDimension(level.m_46472_());
        put(subLevel);
        SubLevelManager.markDirty(level.m_7654_());
        // The full sync goes out after put, so the hull is already registered when clients learn
        // of it.
        SubLevelSyncPacket.sendNearby(level, subLevel);
        return subLevel;
    }

    /** Turns the hull upright about its centre of mass, puts each block back in the cell holding its centre (an
     *  occupied cell gets the block's item instead) and forgets the sub-level. */
    public static RestoreReport restore(ServerLevel level, SubLevel subLevel) {
        // Only the yaw part of the rotation is kept, so pitch and roll are undone about the centre
        // of mass before any cell is worked out. A hull turned purely about Y keeps its turn and
        // lands as it stands.
        subLevel.rotateAboutCentreOfMass(subLevel.yawOnlyRotation());
        List<BlockPos> placed = new ArrayList<>();
        List<Block> placedBlocks = new ArrayList<>();
        int dropped = 0;
        // Each entry is placed, or dropped and counted, on its own; one refused cell does not stop
        // the rest.
        for (SubLevel.BlockEntry entry : subLevel.blocks()) {
            BlockPos pos = subLevel.blockWorldPos(entry);
            // A refused cell gets the block's drops at that position, and the entry counts toward
            // dropped. Example: if one of four vacated cells has been filled again, the report is
            // 3 placed and 1 dropped.
            if (level.m_151570_(pos) || !level.m_8055_(pos).m_247087_()) {
                Block.m_49950_(entry.state(), level, pos);
                dropped++;
                continue;
            }
            level.m_7731_(pos, entry.state(), QUIET);
            // The block entity is looked up in the world only when the entry carried saved data;
            // it is loaded and then marked changed.
            BlockEntity blockEntity = entry.beTag() == null ? null : level.m_7702_(pos);
            if (blockEntity != null) {
                blockEntity.m_142466_(entry.beTag());
                blockEntity.m_6596_();
            }
            placed.add(pos);
            placedBlocks.add(entry.state().m_60734_());
        }
        // As in capture, neighbour updates wait until every block is back.
        for (int i = 0; i < placed.size(); i++) {
            level.m_6289_(placed.get(i), placedBlocks.get(i));
        }
        // Loops over a copy of the keys, so the loop does not depend on what dropTickedBlockEntity
        // does to the map.
        for (BlockPos offset : new ArrayList<>(subLevel.tickedBlockEntities().keySet())) {
            subLevel.dropTickedBlockEntity(offset);
        }
        // The entry is removed before the removal packet and the dirty mark, so nothing that runs
        // afterwards finds the hull.
        SUB_LEVELS.remove(subLevel.id());
        SubLevelSyncPacket.sendRemovalNearby(level, subLevel);
        SubLevelManager.markDirty(level.m_7654_());
        return new RestoreReport(placed.size(), dropped);
    }

    // ---------- the tick ----------

    public static void tickAll(MinecraftServer server) {
        // With no hulls, nothing is marked dirty.
        if (SUB_LEVELS.isEmpty()) return;
        for (SubLevel subLevel : all()) {
            ServerLevel level = server.m_129880_(subLevel.dimension());
            // A hull whose dimension is not loaded is skipped and keeps its pose and velocity
            // until that level is back.
            if (level != null) tick(level, subLevel);
        }
        // Marked dirty once per server tick whenever any hull exists, even if every hull was
        // skipped.
        SubLevelManager.markDirty(server);
    }

    /**
     * Order per hull: translate, rotate, behaviour, then block entities and mining under the view,
     * then packets. A move or a turn that would hit terrain is dropped and that velocity is
     * zeroed.
     */
    private static void tick(ServerLevel level, SubLevel subLevel) {
        // gravity; a move or a turn is kept only when the hull's trial pose is clear of the terrain
        Vec3 velocity = subLevel.velocity().m_82520_(0, -GRAVITY, 0);
        // Velocity gains -GRAVITY before the trial. A hull at rest tries -0.08 each tick, and when
        // blocked its velocity is reset to zero, so the speed does not build up while it rests on
        // the ground.
        Vec3 moved = subLevel.position().m_82549_(velocity);
        if (clearOfTerrain(level, subLevel, moved, subLevel.rotation())) {
            subLevel.setPosition(moved);
            subLevel.setVelocity(velocity);
        } else {
            subLevel.setVelocity(Vec3.f_82478_);
        }
        Vec3 spin = subLevel.angularVelocity();
        // The length of the angular velocity is the angle turned this tick, and dividing by it
        // gives the unit axis; zero skips the turn and avoids dividing by zero.
        double angle = Math.sqrt(spin.m_82556_());
        if (angle > 0) {
            // The tick's increment is multiplied in front of the current rotation, so the spin is
            // about world axes, not about the hull's own axes.
            Quaternionf turned = new Quaternionf().rotateAxis((float) angle, (float) (spin.f_82479_ / angle),
                    (float) (spin.f_82480_ / angle), (float) (spin.f_82481_ / angle)).mul(subLevel.rotation());
            Vec3 com = subLevel.worldCentreOfMass();
            Vec3 local = subLevel.localCentreOfMass();
            // The trial origin is com minus the rotated local centre of mass, so the centre of
            // mass stays fixed. Example: local (1,0,0), com (11,0,10) and a 90° Y turn rotate the
            // arm to (0,0,-1), giving origin (11,0,11).
            Vector3f arm = turned.transform(new Vector3f((float) local.f_82479_, (float) local.f_82480_, (float) local.f_82481_));
            if (clearOfTerrain(level, subLevel, new Vec3(com.f_82479_ - arm.x, com.f_82480_ - arm.y, com.f_82481_ - arm.z), turned)) {
                subLevel.rotateAboutCentreOfMass(turned);
            } else {
                subLevel.setAngularVelocity(Vec3.f_82478_);
            }
        }
        // The behaviour runs after the pose update, so it sees this tick's position and rotation.
        if (subLevel.behaviour() != null) subLevel.behaviour().serverTick(level, subLevel);

        SubLevelLevel view = new SubLevelLevel(level, subLevel);
        // push returns the context that was active before; the finally block puts it back even if
        // a ticker throws.
        SubLevelTickContext previous = SubLevelTickContext.push(view);
        try {
            // Loops over a copy, so a ticker that edits the hull through the view cannot disturb
            // the loop.
            for (SubLevel.BlockEntry entry : new ArrayList<>(subLevel.blocks())) {
                if (entry.state().m_60734_() instanceof EntityBlock block) {
                    BlockEntity blockEntity = blockEntityAt(view, entry.offset());
                    if (blockEntity != null) tickBlockEntity(view, block, entry.state(), blockEntity);
                }
            }
            tickMining(level, view, subLevel);
        } finally {
            SubLevelTickContext.pop(previous);
        }
        if (!SUB_LEVELS.containsKey(subLevel.id())) return; // mined empty this tick
        // The full block sync goes out only when the view recorded a change, while the pose goes
        // out every tick.
        if (view.consumeDirty()) SubLevelSyncPacket.sendNearby(level, subLevel);
        SubLevelSyncPacket.sendPose(level, subLevel);
        subLevel.bumpSaveTimer();
    }

    private static boolean clearOfTerrain(ServerLevel level, SubLevel subLevel, Vec3 position, Quaternionf rotation) {
        // Cheap pass first: if the whole hull box at the trial pose meets no terrain, the pose is
        // clear. Otherwise each collidable block's own box is tested, and non-collidable entries
        // never block a move.
        if (!hitsTerrain(level, subLevel.worldAabbAt(position, rotation))) return true;
        for (SubLevel.BlockEntry entry : subLevel.blocks()) {
            if (entry.collidable() && hitsTerrain(level, subLevel.blockWorldBoxAt(entry, position, rotation))) return false;
        }
        return true;
    }

    private static boolean hitsTerrain(ServerLevel level, AABB box) {
        // Any collision box at all counts as a hit; no entity is passed in.
        return SubLevelCollisions.vanillaBlockCollisions(level, null, box).iterator().hasNext();
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> void tickBlockEntity(SubLevelLevel view, EntityBlock block, BlockState state, T blockEntity) {
        // The unchecked cast matches the ticker's type to the block entity's own type; a null
        // ticker means the block has nothing to run.
        BlockEntityTicker<T> ticker = block.m_142354_(view, state, (BlockEntityType<T>) blockEntity.m_58903_());
        if (ticker != null) ticker.m_155252_(view, blockEntity.m_58899_(), state, blockEntity);
    }

    /** The hull's block entity at a local position, made from the entry's saved data the first time it is asked for. */
    @Nullable
    public static BlockEntity blockEntityAt(SubLevelLevel view, BlockPos pos) {
        // A cached instance always wins. Otherwise one is made only for an entry whose block is an
        // EntityBlock: it gets the view as its level, loads the saved tag once, is bound to the
        // hull and offset, and is cached so its state lasts across ticks.
        SubLevel subLevel = view.subLevel();
        BlockEntity blockEntity = subLevel.tickedBlockEntities().get(pos);
        SubLevel.BlockEntry entry = subLevel.entryAt(pos);
        if (blockEntity != null || entry == null || !(entry.state().m_60734_() instanceof EntityBlock block)) return blockEntity;
        blockEntity = block.m_142194_(pos.m_7949_(), entry.state());
        // The block may decline to make a block entity; nothing is cached then, so the next call
        // asks again.
        if (blockEntity == null) return null;
        blockEntity.m_142339_(view);
        if (entry.beTag() != null) blockEntity.m_142466_(entry.beTag());
        SubLevelBlockEntities.bind(blockEntity, subLevel, pos);
        subLevel.tickedBlockEntities().put(pos.m_7949_(), blockEntity);
        return blockEntity;
    }

    // ---------- mining and placing ----------

    public static void startMining(ServerPlayer player, SubLevel subLevel, BlockPos offset) {
        // The same player on the same offset only refreshes the player reference, keeping
        // progress. A different offset first cancels the old job with a reset packet.
        SubLevel.MiningJob job = subLevel.mining().get(player.m_20148_());
        if (job != null && job.offset().equals(offset)) {
            job.setPlayer(player);
            return;
        }
        stopMining(player, subLevel);
        ServerLevel level = player.f_8924_.m_129880_(subLevel.dimension());
        SubLevel.BlockEntry entry = subLevel.entryAt(offset);
        if (level == null || entry == null) return;
        // Players who build instantly mine at once; everyone else gets a job that tickMining
        // advances.
        if (player.m_150110_().f_35937_) {
            mine(new SubLevelLevel(level, subLevel), subLevel, entry, player);
        } else {
            // Jobs are keyed by player id, so each player has at most one job per hull.
            subLevel.mining().put(player.m_20148_(), new SubLevel.MiningJob(offset.m_7949_(), player));
        }
    }

    public static void stopMining(ServerPlayer player, SubLevel subLevel) {
        SubLevel.MiningJob job = subLevel.mining().remove(player.m_20148_());
        ServerLevel level = player.f_8924_.m_129880_(subLevel.dimension());
        // Stage -1 clears the crack display; it is sent only when a job really existed.
        if (job != null && level != null) sendNearby(level, subLevel, new SubLevelBreakPacket(subLevel.id(), job.offset(), -1, false));
    }

    private static void tickMining(ServerLevel level, SubLevelLevel view, SubLevel subLevel) {
        // An explicit iterator lets finished or stale jobs be removed during the loop.
        for (Iterator<SubLevel.MiningJob> jobs = subLevel.mining().values().iterator(); jobs.hasNext(); ) {
            SubLevel.MiningJob job = jobs.next();
            SubLevel.BlockEntry entry = subLevel.entryAt(job.offset());
            ServerPlayer player = job.player();
            // A job whose block is gone, or whose player is missing or removed, is dropped with a
            // reset packet.
            if (entry == null || player == null || player.m_213877_()) {
                jobs.remove();
                sendNearby(level, subLevel, new SubLevelBreakPacket(subLevel.id(), job.offset(), -1, false));
                continue;
            }
            // bare-hand speed: a block of hardness h takes 30 h ticks; negative hardness never breaks
            float hardness = entry.state().m_60800_(view, job.offset());
            // The job stays in the map but never advances.
            if (hardness < 0) continue;
            // Example: hardness 1.5 adds 1/45 per tick, so about 45 ticks; hardness 0 finishes on
            // the first tick.
            job.addProgress(hardness == 0 ? 1.0F : 1.0F / (hardness * 30.0F));
            if (job.progress() >= 1.0F) {
                jobs.remove();
                // The job leaves the map before mine runs.
                mine(view, subLevel, entry, player);
            } else if ((int) (job.progress() * 10.0F) != job.lastStage()) {
                job.setLastStage((int) (job.progress() * 10.0F));
                sendNearby(level, subLevel, new SubLevelBreakPacket(subLevel.id(), job.offset(), job.lastStage(), false));
            }
        }
    }

    /** The block leaves the hull; its item drops where the block was unless the player builds instantly. */
    private static void mine(SubLevelLevel view, SubLevel subLevel, SubLevel.BlockEntry entry, ServerPlayer player) {
        ServerLevel level = view.realLevel();
        // A behaviour that returns true takes the mining over entirely: no drop, no removal, no
        // packet and no dirty mark.
        if (subLevel.behaviour() != null && subLevel.behaviour().onBlockMined(level, subLevel, entry, player)) return;
        // Drops are spawned at the block's world position before the block is removed from the
        // hull.
        if (!player.m_150110_().f_35937_) Block.m_49950_(entry.state(), level, view.toWorld(entry.offset()));
        // Removing through the view keeps the hull's block list and dirty state in step.
        view.m_7471_(entry.offset(), false);
        sendNearby(level, subLevel, new SubLevelBreakPacket(subLevel.id(), entry.offset(), -1, true));
        // tick checks the map after this, so a hull mined empty sends no further packets.
        if (subLevel.size() == 0) {
            // the last block is gone: the hull goes as when it is broken
            SUB_LEVELS.remove(subLevel.id());
            SubLevelSyncPacket.sendRemovalNearby(level, subLevel);
        }
        SubLevelManager.markDirty(level.m_7654_());
    }

    /** Places the held block against a face of a hull block, in hull coordinates. */
    public static void interactHeldBlock(ServerPlayer player, UUID id, BlockPos offset, Direction face) {
        SubLevel subLevel = byId(id);
        SubLevel.BlockEntry target = subLevel == null ? null : subLevel.entryAt(offset);
        ItemStack held = player.m_21205_();
        // Returns silently on any failed check: unknown hull or target, a held item that is not a
        // BlockItem, a hull already at MAX_BLOCKS, a player in another dimension, or an eye
        // farther than REACH from the target's centre (compared squared, 64).
        if (target == null || !(held.m_41720_() instanceof BlockItem item) || subLevel.size() >= SubLevel.MAX_BLOCKS
                || !player.m_9236_().m_46472_().equals(subLevel.dimension())
                || player.m_146892_().m_82557_(subLevel.localToWorld(target.localCenter())) > REACH * REACH) {
            return;
        }
        ServerLevel level = player.m_284548_();
        SubLevelLevel view = new SubLevelLevel(level, subLevel);
        // The cell next to the clicked face, in hull coordinates; it must be replaceable in the
        // view, and the set through the view must succeed before any item is used.
        BlockPos place = offset.m_121945_(face);
        if (!view.m_8055_(place).m_247087_() || !view.m_7731_(place, item.m_40614_().m_49966_(), 3)) return;
        // One item is used unless the player builds instantly.
        if (!player.m_150110_().f_35937_) held.m_41774_(1);
        SubLevelSyncPacket.sendNearby(level, subLevel);
        SubLevelManager.markDirty(level.m_7654_());
    }

    private static void sendNearby(ServerLevel level, SubLevel subLevel, Object packet) {
        for (ServerPlayer player : level.m_6907_()) {
            // Distance is measured to the hull's position, not its centre of mass.
            if (player.m_20238_(subLevel.position()) <= SYNC_RANGE * SYNC_RANGE) {
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
            }
        }
    }

    /** Where the player's view ray of the given length ends, cut short at the first block outline it meets. */
    public static Vec3 clippedEnd(Player player, double reach, float partialTick) {
        Vec3 eye = player.m_20299_(partialTick);
        float pitch = (float) Math.toRadians(player.m_146909_());
        float yaw = (float) Math.toRadians(-player.m_146908_());
        // The direction comes from the pitch and the negated yaw, scaled by reach, so end is the
        // ray's point at full length.
        Vec3 end = eye.m_82520_(Mth.m_14031_(yaw) * Mth.m_14089_(pitch) * reach, -Mth.m_14031_(pitch) * reach,
                Mth.m_14089_(yaw) * Mth.m_14089_(pitch) * reach);
        Level level = player.m_9236_();
        Vec3 nearest = end;
        // Every cell in the box between the eye's cell and the end's cell is scanned, not just the
        // cells the ray crosses, so long diagonal rays cost far more.
        BlockPos a = BlockPos.m_274446_(eye);
        BlockPos b = BlockPos.m_274446_(end);
        for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++)
            for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++)
                for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB box : level.m_8055_(pos).m_60808_(level, pos).m_83299_()) {
                        // Shape boxes are relative to their cell, so each is shifted by x, y, z
                        // before clipping; the hit nearest the eye by squared distance is kept.
                        Optional<Vec3> hit = box.m_82386_(x, y, z).m_82371_(eye, end);
                        if (hit.isPresent() && hit.get().m_82557_(eye) < nearest.m_82557_(eye)) nearest = hit.get();
                    }
                }
        return nearest;
    }
}
