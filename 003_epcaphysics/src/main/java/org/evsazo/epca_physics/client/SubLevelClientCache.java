package org.evsazo.epca_physics.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.evsazo.epca_physics.structure.SubLevel;

/**
 * Client-side cache of SubLevels. Full snapshots arrive through {@link #accept}, per-tick poses through
 * {@link #applyPose}; rendering interpolates between the two most recent poses.
 */
public final class SubLevelClientCache {

    /**
     * Upper bound, in client ticks, for how long the client keeps extrapolating a SubLevel before it holds its last
     * pose. Zero disables coasting entirely.
     */
    private static final float MAX_EXTRAPOLATION_TICKS = 1.0F;

    /**
     * beTag is null when the block carries no block-entity data. Such a block still gets a
     * BlockEntity if its block is an EntityBlock.
     */
    public record Entry(BlockPos offset, BlockState state, @Nullable CompoundTag beTag) {}

    public static final class ClientSubLevel {
        private final UUID id;
        private final ResourceLocation dimension;
        private final Vec3 origin;
        private final float mass;
        private final List<Entry> blocks;
        private final Map<BlockPos, Integer> breakStages = new HashMap<>();
        /**
         * Keyed by local offset. Each entity keeps the world position it was created at and is
         * rebuilt when that position changes (see blockEntityFor).
         */
        private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
        private final AABB localBounds;
        private final boolean hasBlockEntities;

        // interpolation: `prev*` is the pose of the previous tick, `position`/`rotation` the current
        // one, `latest*` is the most recent pose received off the wire.
        private Vec3 position;
        private Vec3 prevPosition;
        private Quaternionf rotation;
        private Quaternionf prevRotation;
        private Vec3 latestPosition;
        private Quaternionf latestRotation;
        /**
         * True when {@link #receivePose} landed since the last {@link #advance}. While it stays false the structure
         * extrapolates ahead along its last measured velocity — see {@link #advance}.
         */
        private boolean hasPendingPose;
        /** How many ticks {@link #advance} extrapolated without a fresher pose, reset when a fresh pose is applied. */
        private float extrapolatedTicks;

        private ClientSubLevel(UUID id, ResourceLocation dimension, Vec3 origin, Vec3 position,
                               Quaternionf rotation, float mass, List<Entry> blocks) {
            this.id = id;
            this.dimension = dimension;
            this.origin = origin;
            this.position = position;
            this.prevPosition = position;
            // Quaternions are mutable, so each field gets its own copy. Sharing the caller's
            // instance would let outside mutation move the structure.
            this.rotation = new Quaternionf(rotation);
            this.prevRotation = new Quaternionf(rotation);
            this.latestPosition = position;
            this.latestRotation = new Quaternionf(rotation);
            this.mass = mass;
            this.blocks = blocks;

            // Cache the local bounds and whether any block needs a BlockEntity
            boolean be = false;
            // Bounds start at inverted extremes so the first block sets them. The empty case is
            // replaced below by a unit box.
            double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
            double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
            for (Entry e : blocks) {
                if (e.beTag() != null || e.state().m_60734_() instanceof EntityBlock) be = true;
                AABB box = localBoxOf(e).m_82386_(e.offset().m_123341_(),
                        e.offset().m_123342_(), e.offset().m_123343_());
                minX = Math.min(minX, box.f_82288_);
                minY = Math.min(minY, box.f_82289_);
                minZ = Math.min(minZ, box.f_82290_);
                maxX = Math.max(maxX, box.f_82291_);
                maxY = Math.max(maxY, box.f_82292_);
                maxZ = Math.max(maxZ, box.f_82293_);
            }
            this.hasBlockEntities = be;
            // Bounds come only from this snapshot's blocks. Blocks removed later through
            // applyBreak do not shrink them.
            this.localBounds = blocks.isEmpty() ? new AABB(0, 0, 0, 1, 1, 1)
                    : new AABB(minX, minY, minZ, maxX, maxY, maxZ);
        }

        public UUID id() { return id; }
        public ResourceLocation dimension() { return dimension; }
        public Vec3 origin() { return origin; }
        public float mass() { return mass; }
        public List<Entry> blocks() { return blocks; }
        public AABB localBounds() { return localBounds; }
        public Map<BlockPos, Integer> breakStages() { return breakStages; }

        public boolean hasBlockEntities() { return hasBlockEntities; }

        @Nullable
        public BlockEntity blockEntityFor(Entry entry, BlockPos worldPos) {
            BlockEntity cached = blockEntities.get(entry.offset());
            // A cached entity is reused only while its position matches. A moving structure
            // therefore gets a fresh entity whenever the block's world position changes.
            if (cached != null && cached.m_58899_().equals(worldPos)) return cached;
            BlockEntity created = createBlockEntity(entry, worldPos);
            // A failed creation also evicts any stale cached entity for this offset.
            if (created == null) {
                blockEntities.remove(entry.offset());
                return null;
            }
            blockEntities.put(entry.offset(), created);
            return created;
        }

        @Nullable
        private static BlockEntity createBlockEntity(Entry entry, BlockPos worldPos) {
            BlockState state = entry.state();
            if (!(state.m_60734_() instanceof EntityBlock provider)) return null;
            // Any failure while building or loading the entity yields null instead of propagating
            // into rendering.
            try {
                BlockEntity blockEntity = provider.m_142194_(worldPos, state);
                if (blockEntity == null) return null;
                ClientLevel level = Minecraft.m_91087_().f_91073_;
                // Without a client level, the entity is returned unattached to any level.
                if (level != null) blockEntity.m_142339_(level);
                if (entry.beTag() != null) blockEntity.m_142466_(entry.beTag().m_6426_());
                return blockEntity;
            } catch (Throwable ignored) {
                return null;
            }
        }

        public Vec3 position() { return position; }
        /**
         * Returns a copy; the internal quaternion is never handed out.
         */
        public Quaternionf rotation() { return new Quaternionf(rotation); }

        // A received pose waits in latest* until the next client tick.
        public Vec3 latestPosition() { return latestPosition; }
        public Quaternionf latestRotation() { return new Quaternionf(latestRotation); }

        private void receivePose(Vec3 pos, Quaternionf rot) {
            this.latestPosition = pos;
            this.latestRotation = new Quaternionf(rot);
            this.hasPendingPose = true;
        }

        public void advance() {
            // A fresh pose shifts the window: current becomes prev, the received pose becomes
            // current, and the coasting counter resets.
            if (hasPendingPose) {
                hasPendingPose = false;
                this.prevPosition = this.position;
                this.prevRotation = this.rotation;
                this.position = latestPosition;
                this.rotation = new Quaternionf(latestRotation);
                extrapolatedTicks = 0.0F;
                return;
            }

            // No fresh pose this tick. Carry the structure ahead along its last measured velocity
            // instead of freezing it mid-air.
            if (extrapolatedTicks >= MAX_EXTRAPOLATION_TICKS) {
                // Already coasted out: re-pin prev to the held pose so velocity settles to zero and
                // the interpolation comes to rest instead of jittering between two stale samples.
                this.prevPosition = this.position;
                this.prevRotation = this.rotation;
                return;
            }

            // Per-tick velocity is current minus prev. For example, prev z=10.0 and current z=10.5
            // give a delta of 0.5, so the coasted pose is z=11.0. The rotation delta is
            // inverse(prev)·current, applied once more on the right.
            Vec3 deltaPosition = position.m_82546_(prevPosition);
            Quaternionf deltaRotation = new Quaternionf(prevRotation).conjugate().mul(rotation);

            this.prevPosition = this.position;
            this.prevRotation = this.rotation;
            this.position = position.m_82549_(deltaPosition);
            this.rotation = new Quaternionf(rotation).mul(deltaRotation);
            // With MAX_EXTRAPOLATION_TICKS at 1, at most one tick is coasted before the hold
            // branch above takes over.
            extrapolatedTicks++;
        }

        /**
         * Seed a replacement snapshot with the pose/interpolation history of the one already on screen, so a structural
         * update (a block breaking off) doesn't make the SubLevel jump to the raw server pose.
         */
        private void inherit(ClientSubLevel previous) {
            // position and rotation already came from the previous entry through the constructor.
            // Only the history, the pending pose and the coasting counter are copied here.
            this.prevPosition = previous.prevPosition;
            this.prevRotation = new Quaternionf(previous.prevRotation);
            this.latestPosition = previous.latestPosition;
            this.latestRotation = new Quaternionf(previous.latestRotation);
            this.hasPendingPose = previous.hasPendingPose;
            this.extrapolatedTicks = previous.extrapolatedTicks;
            // Crack stages survive only for offsets still present in the new block list.
            for (Entry e : blocks) {
                Integer stage = previous.breakStages.get(e.offset());
                if (stage != null) this.breakStages.put(e.offset(), stage);
            }
        }

        /** Where server collision truth currently is, not a render-smoothed position that can lag behind. */
        public Vec3 collisionPosition() {
            // This includes a pose received this tick that advance has not applied yet.
            return latestPosition;
        }

        public Quaternionf collisionRotation() {
            return new Quaternionf(latestRotation);
        }

        public AABB collisionWorldBox() {
            return rotateBox(localBounds, collisionPosition(), collisionRotation());
        }

        public AABB collisionBlockWorldBox(Entry entry) {
            AABB local = localBoxOf(entry).m_82386_(entry.offset().m_123341_(), entry.offset().m_123342_(), entry.offset().m_123343_());
            return rotateBox(local, collisionPosition(), collisionRotation());
        }

        public Vec3 interpolatedPosition(float partialTick) {
            // partialTick 0 gives prev, and 1 gives the current pose.
            return prevPosition.m_165921_(position, partialTick);
        }

        public Quaternionf interpolatedRotation(float partialTick) {
            return new Quaternionf(prevRotation).slerp(rotation, partialTick);
        }

        public AABB worldBox(float partialTick) {
            return rotateBox(localBounds, interpolatedPosition(partialTick), interpolatedRotation(partialTick));
        }

        public AABB blockWorldBox(Entry entry, float partialTick) {
            AABB local = localBoxOf(entry).m_82386_(entry.offset().m_123341_(), entry.offset().m_123342_(), entry.offset().m_123343_());
            return rotateBox(local, interpolatedPosition(partialTick), interpolatedRotation(partialTick));
        }

        public Vec3 blockWorldCenter(Entry entry, float partialTick) {
            Vector3f local = new Vector3f(entry.offset().m_123341_() + 0.5F,
                    entry.offset().m_123342_() + 0.5F, entry.offset().m_123343_() + 0.5F);
            // Block centres are rotated about the structure's position, the same pivot rotateBox
            // uses.
            Vector3f rotated = interpolatedRotation(partialTick).transform(local);
            Vec3 position = interpolatedPosition(partialTick);
            return new Vec3(position.f_82479_ + rotated.x, position.f_82480_ + rotated.y, position.f_82481_ + rotated.z);
        }

        @Nullable
        public Entry entryAt(BlockPos offset) {
            for (int i = 0, n = blocks.size(); i < n; i++) {
                Entry e = blocks.get(i);
                if (e.offset().equals(offset)) return e;
            }
            return null;
        }

        private static AABB localBoxOf(Entry entry) {
            return SubLevel.interactionBox(entry.state(), EmptyBlockGetter.INSTANCE, BlockPos.f_121853_);
        }

        private static boolean collides(Entry entry) {
            return SubLevel.collides(entry.state());
        }
    }

    /** Transforms all 8 corners and takes min/max so the returned AABB is axis-aligned regardless of the rotation angle. */
    public static AABB rotateBox(AABB local, Vec3 position, Quaternionf rotation) {
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
        // Bit 0 of i picks min or max X, bit 1 picks Y, and bit 2 picks Z, covering all 8 corners.
        for (int i = 0; i < 8; i++) {
            double lx = (i & 1) == 0 ? local.f_82288_ : local.f_82291_;
            double ly = (i & 2) == 0 ? local.f_82289_ : local.f_82292_;
            double lz = (i & 4) == 0 ? local.f_82290_ : local.f_82293_;
            // Corners are rotated about the local origin, then offset by position.
            Vector3f rotated = rotation.transform(new Vector3f((float) lx, (float) ly, (float) lz));
            minX = Math.min(minX, position.f_82479_ + rotated.x);
            minY = Math.min(minY, position.f_82480_ + rotated.y);
            minZ = Math.min(minZ, position.f_82481_ + rotated.z);
            maxX = Math.max(maxX, position.f_82479_ + rotated.x);
            maxY = Math.max(maxY, position.f_82480_ + rotated.y);
            maxZ = Math.max(maxZ, position.f_82481_ + rotated.z);
        }
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    private static final Map<UUID, ClientSubLevel> BY_ID = new HashMap<>();

    private SubLevelClientCache() {}

    /**
     * A full snapshot, sent when a SubLevel first appears or its structure changes. A new SubLevel starts at
     * {@code origin}; a known one keeps its current pose.
     */
    public static void accept(UUID id, ResourceLocation dimension, Vec3 origin, float mass,
                              List<Entry> blocks) {
        // an empty snapshot is how the server says the sub-level is gone
        if (blocks.isEmpty()) { BY_ID.remove(id); return; }
        // A known SubLevel keeps its pose, so a structural update does not snap it back to origin.
        ClientSubLevel old = BY_ID.get(id);
        ClientSubLevel fresh = new ClientSubLevel(id, dimension, origin,
                old == null ? origin : old.position(),
                old == null ? new Quaternionf() : old.rotation(),
                mass, new ArrayList<>(blocks));
        if (old != null) fresh.inherit(old);
        BY_ID.put(id, fresh);
    }

    /** One server tick of motion: just where the structure is and how it's turned — no dimension, no block list. */
    public static void applyPose(UUID id, double x, double y, double z,
                                 float qx, float qy, float qz, float qw) {
        ClientSubLevel sl = BY_ID.get(id);
        if (sl == null) return; // no structure yet — this sub-level hasn't been seen in full
        sl.receivePose(new Vec3(x, y, z), new Quaternionf(qx, qy, qz, qw));
    }

    /** Advances every structure by one client tick — see {@link ClientSubLevel#advance}. */
    public static void advanceAll() {
        // Call once per client tick. Each call consumes at most one received pose per structure,
        // and later arrivals overwrite earlier ones.
        for (ClientSubLevel sl : BY_ID.values()) sl.advance();
    }

    /**
     * Server-forwarded crack progress: a stage, or a negative value to clear it, or {@code remove} to drop the
     * block outright.
     */
    public static void applyBreak(UUID id, BlockPos offset, int stage, boolean remove) {
        ClientSubLevel sl = BY_ID.get(id);
        if (sl == null) return;
        if (remove) {
            // The crack stage goes with the block, so a later snapshot with a block at the same
            // offset does not inherit it.
            sl.blocks().removeIf(e -> e.offset().equals(offset));
            sl.breakStages().remove(offset);
            return;
        }
        if (stage < 0) sl.breakStages().remove(offset);
        else sl.breakStages().put(offset, stage);
    }

    @Nullable
    public static ClientSubLevel get(UUID id) {
        return BY_ID.get(id);
    }

    public static Collection<ClientSubLevel> all() {
        // Copied into a new list so callers can iterate while accept, clear or retainDimension
        // change the map.
        return Collections.unmodifiableCollection(new ArrayList<>(BY_ID.values()));
    }

    public static int size() {
        return BY_ID.size();
    }

    public static void clear() {
        BY_ID.clear();
    }

    /** Drops structures from any other dimension — call this on entering a new level. */
    public static void retainDimension(ResourceLocation dimension) {
        BY_ID.values().removeIf(sl -> !sl.dimension().equals(dimension));
    }

    /** Whether any structure's collision box in {@code dimension} overlaps {@code query}. */
    public static boolean intersectsAnyForCollision(ResourceLocation dimension, AABB query) {
        for (ClientSubLevel sl : BY_ID.values()) {
            if (!dimension.equals(sl.dimension())) continue;
            // Uses the received pose, not the interpolated one, so collision follows the server
            // rather than the render.
            if (sl.collisionWorldBox().m_82381_(query)) return true;
        }
        return false;
    }

    /** Reports brick collision boxes near {@code query}, using the collision pose rather than the render pose. */
    public static void forEachBlockBoxForCollision(ResourceLocation dimension, AABB query, Consumer<AABB> out) {
        for (ClientSubLevel sl : BY_ID.values()) {
            if (!dimension.equals(sl.dimension())) continue;
            // The whole-structure box is checked first, so distant structures skip the per-block
            // loop.
            if (!sl.collisionWorldBox().m_82381_(query)) continue;

            Vec3 position = sl.collisionPosition();
            Quaternionf rotation = sl.collisionRotation();
            boolean axisAligned = SubLevel.isAxisAligned(rotation);
            List<Entry> blocks = sl.blocks();
            for (int i = 0, n = blocks.size(); i < n; i++) {
                Entry entry = blocks.get(i);
                if (!ClientSubLevel.collides(entry)) continue;
                AABB local = ClientSubLevel.localBoxOf(entry)
                        .m_82386_(entry.offset().m_123341_(), entry.offset().m_123342_(),
                                  entry.offset().m_123343_());
                // With an axis-aligned rotation the rotated brick box is exact. Otherwise its
                // enclosing AABB is oversized, so it only gates the finer subdivision.
                if (axisAligned) {
                    AABB box = rotateBox(local, position, rotation);
                    if (box.m_82381_(query)) out.accept(box);
                } else if (rotateBox(local, position, rotation).m_82381_(query)) {
                    SubLevel.subdivideRotatedBox(local, position, rotation, query, out);
                }
            }
        }
    }

    /** What you're pointing at: which structure, which block, and which face was struck. */
    public record PickResult(UUID subLevelId, BlockPos offset, Direction face) {}

    /**
     * What a player's view ray hits first, or {@code null} if it misses every structure. Tests the world box of every
     * brick rather than the structure's outer bounds.
     */
    @Nullable
    public static PickResult pick(ResourceLocation dimension, Vec3 eye, Vec3 end, float partialTick) {
        // The ray is tested against the interpolated render pose so the pick matches what is
        // drawn, unlike the collision queries.
        Vec3 direction = end.m_82546_(eye);
        ClientSubLevel bestSl = null;
        BlockPos bestOffset = null;
        Direction bestFace = null;
        double bestDist = Double.MAX_VALUE;
        for (ClientSubLevel sl : BY_ID.values()) {
            if (!sl.dimension().equals(dimension)) continue;
            for (Entry e : sl.blocks()) {
                AABB box = sl.blockWorldBox(e, partialTick);
                Optional<Vec3> hit = box.m_82371_(eye, end);
                if (hit.isEmpty()) continue;
                double d = hit.get().m_82557_(eye);
                // Strict less-than keeps the first-found block on an exact distance tie.
                if (d < bestDist) {
                    bestDist = d;
                    bestSl = sl;
                    bestOffset = e.offset();
                    bestFace = SubLevel.faceOfHit(hit.get(), box, direction);
                }
            }
        }
        if (bestSl == null) return null;
        return new PickResult(bestSl.id(), bestOffset, bestFace);
    }
}
