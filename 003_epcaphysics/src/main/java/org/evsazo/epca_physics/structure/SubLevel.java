package org.evsazo.epca_physics.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.ticks.LevelChunkTicks;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraft.world.ticks.LevelTicks;
import net.minecraft.world.ticks.ScheduledTick;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.evsazo.epca_physics.util.PhysicsHelper;

/**
 * A physics-driven island of blocks with its own position, rotation and velocities.
 */
public final class SubLevel {

    public static final int MAX_BLOCKS = 4096;
    public static final AABB EMPTY_BOX = new AABB(0, 0, 0, 0, 0, 0);

    public static final class BlockEntry {
        private final BlockPos offset;
        private final BlockState state;
        private final double mass;
        private final AABB localBox;
        /**
         * beTag is the only mutable field of an entry; the rest are fixed for its lifetime.
         */
        @Nullable private CompoundTag beTag;
        private final boolean collidable;

        public BlockEntry(BlockPos offset, BlockState state, double mass, AABB localBox, @Nullable CompoundTag beTag) {
            this.offset = offset;
            this.state = state;
            this.mass = mass;
            this.localBox = localBox;
            this.beTag = beTag;
            // Collidability is fixed at construction from the state alone and is not updated if
            // the entry's tag changes.
            this.collidable = collides(state);
        }

        public BlockPos offset() { return offset; }
        public BlockState state() { return state; }
        public double mass() { return mass; }
        public AABB localBox() { return localBox; }
        public boolean collidable() { return collidable; }
        @Nullable public CompoundTag beTag() { return beTag; }
        public void setBeTag(@Nullable CompoundTag tag) { this.beTag = tag; }

        public Vec3 localCenter() {
            return new Vec3(offset.m_123341_() + 0.5, offset.m_123342_() + 0.5, offset.m_123343_() + 0.5);
        }
    }

    /** Bounds of a block's shape, falling back to its fluid shape when the block shape is empty.
     *  A block with neither reports {@link #EMPTY_BOX}. */
    public static AABB interactionBox(BlockState state, BlockGetter level, BlockPos pos) {
        VoxelShape shape = state.m_60808_(level, pos);
        if (shape.m_83281_()) {
            FluidState fluid = state.m_60819_();
            if (!fluid.m_76178_()) {
                shape = fluid.m_76183_(level, pos);
            }
        }
        return shape.m_83281_() ? EMPTY_BOX : shape.m_83215_();
    }

    /** Whether a block has a non-empty collision shape. */
    public static boolean collides(BlockState state) {
        // The shape is taken at the origin of an empty getter, so the result does not depend on
        // neighbours or position.
        return !state.m_60812_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_).m_83281_();
    }

    /** Cells per axis used when subdividing rotated block boxes. */
    public static final int ROTATED_BOX_SUBDIVISION = 3;

    private static final float ALIGNED_EPSILON = 1.0e-5f;
    /** How far past the hull's bounds a fluid block may sit and still be allowed. */
    private static final double FLUID_SPREAD_MARGIN = 7.0;

    /** Fallback dimension when save data has none. */
    public static final ResourceKey<Level> DEFAULT_DIMENSION = Level.f_46428_;

    private final UUID id;
    private ResourceKey<Level> dimension;
    private final List<BlockEntry> blocks;
    private double totalMass;
    private Vec3 localCentreOfMass = Vec3.f_82478_;
    private AABB localBounds;

    private Vec3 position;
    private Quaternionf rotation;
    private Vec3 velocity = Vec3.f_82478_;
    private Vec3 angularVelocity = Vec3.f_82478_;

    /** Runtime-only state; not serialized. */
    private final Set<Long> forcedChunks = new HashSet<>();
    private final Map<UUID, SubLevel.MiningJob> mining = new HashMap<>();

    public static final class MiningJob {
        private final BlockPos offset;
        private float progress;
        /**
         * -1 is below any stage index of zero or more, so the first stage recorded always differs
         * from it.
         */
        private int lastStage = -1;
        @Nullable private ServerPlayer player;
        public MiningJob(BlockPos offset, @Nullable ServerPlayer player) { this.offset = offset; this.player = player; }
        public BlockPos offset() { return offset; }
        public float progress() { return progress; }
        public void addProgress(float p) { this.progress += p; }
        public int lastStage() { return lastStage; }
        public void setLastStage(int s) { this.lastStage = s; }
        @Nullable public ServerPlayer player() { return player; }
        public void setPlayer(@Nullable ServerPlayer p) { this.player = p; }
    }

    /** Block entities ticked with this SubLevel, keyed by local position. */
    private final Map<BlockPos, BlockEntity> tickedBlockEntities = new HashMap<>();

    /** Fluid tick scheduler local to this SubLevel. */
    private final LevelTicks<Fluid> fluidTicks = new LevelTicks<>(pos -> true, () -> InactiveProfiler.f_18554_);
    /**
     * Packed chunk positions that already have a container in fluidTicks. This keeps each chunk
     * registered once.
     */
    private final Set<Long> fluidTickContainers = new HashSet<>();
    private boolean fluidTicksPrimed;

    private final LevelTickAccess<Fluid> fluidTickAccess = new LevelTickAccess<>() {
        @Override public void m_183393_(ScheduledTick<Fluid> tick) {
            // The chunk's container is registered before the tick is scheduled, so scheduling
            // never addresses a chunk this scheduler has not seen.
            ensureFluidTickContainer(tick.f_193377_());
            fluidTicks.m_183393_(tick);
        }

        @Override public boolean m_183582_(BlockPos pos, Fluid content) {
            return fluidTicks.m_183582_(pos, content);
        }

        @Override public int m_183574_() { return fluidTicks.m_183574_(); }
        @Override public boolean m_183588_(BlockPos pos, Fluid content) { return fluidTicks.m_183588_(pos, content); }
    };

    /** Block tick scheduler local to this SubLevel. */
    private final LevelTicks<Block> blockTicks = new LevelTicks<>(pos -> true, () -> InactiveProfiler.f_18554_);
    private final Set<Long> blockTickContainers = new HashSet<>();
    private boolean blockTicksPrimed;

    private final LevelTickAccess<Block> blockTickAccess = new LevelTickAccess<>() {
        @Override public void m_183393_(ScheduledTick<Block> tick) {
            // Same order as the fluid access: the container first, then the tick.
            ensureBlockTickContainer(tick.f_193377_());
            blockTicks.m_183393_(tick);
        }

        @Override public boolean m_183582_(BlockPos pos, Block content) {
            return blockTicks.m_183582_(pos, content);
        }

        @Override public int m_183574_() { return blockTicks.m_183574_(); }

        @Override public boolean m_183588_(BlockPos pos, Block content) {
            return blockTicks.m_183588_(pos, content);
        }
    };

    /** Lazily computed local bounds inflated by {@link #FLUID_SPREAD_MARGIN}.
     *  Null = not yet computed, or cleared because the hull has no fluids or a non-fluid block was added or removed. */
    @Nullable
    private AABB fluidBound;
    /** True when any block in this hull can receive random ticks. */
    private boolean randomlyTicking;

    private final Set<UUID> syncedPlayers = new HashSet<>();

    /** Save timer, advanced by {@link #bumpSaveTimer()}. */
    private long saveTimer;

    @Nullable
    private SubLevelBehaviour behaviour;

    /** Dirty flag for block content changes. */
    private boolean contentDirty;

    /** Tolerance for a hit point lying on a box face plane. */
    private static final double FACE_EPSILON = 1.0e-6;

    public SubLevel(UUID id, List<BlockEntry> blocks, Vec3 position) {
        this(id, blocks, position, new Quaternionf());
    }

    public SubLevel(UUID id, List<BlockEntry> blocks, Vec3 position, Quaternionf rotation) {
        this.id = id;
        // The list is copied, so later edits to the caller's list do not reach the hull.
        this.blocks = new ArrayList<>(blocks);
        this.position = position;
        // Rotation is copied on the way in, and rotation() returns a copy, so no caller holds the
        // stored quaternion.
        this.rotation = new Quaternionf(rotation);
        recompute();
    }

    /** Recomputes all derived/cached values. Called from the constructor and after block edits. */
    public void recompute() {
        double mass = 0;
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
        double cmX = 0, cmY = 0, cmZ = 0;
        boolean hasFluids = false;
        boolean randomlyTicking = false;
        for (BlockEntry entry : blocks) {
            mass += entry.mass();
            if (!entry.state().m_60819_().m_76178_()) hasFluids = true;
            if (entry.state().m_60823_()) randomlyTicking = true;
            // An entry whose box is EMPTY_BOX still stretches the bounds to the point at its
            // offset.
            AABB world = entry.localBox().m_82386_(entry.offset().m_123341_(), entry.offset().m_123342_(), entry.offset().m_123343_());
            minX = Math.min(minX, world.f_82288_); minY = Math.min(minY, world.f_82289_); minZ = Math.min(minZ, world.f_82290_);
            maxX = Math.max(maxX, world.f_82291_); maxY = Math.max(maxY, world.f_82292_); maxZ = Math.max(maxZ, world.f_82293_);
            // Entries with zero mass still widen the bounds but add nothing to the weighted centre
            // sum.
            if (entry.mass() > 0) {
                Vec3 c = world.m_82399_();
                cmX += entry.mass() * c.f_82479_;
                cmY += entry.mass() * c.f_82480_;
                cmZ += entry.mass() * c.f_82481_;
            }
        }
        this.totalMass = mass;
        // An empty hull gets a unit box at the origin. Without it, the untouched min/max starting
        // values would give an inverted box.
        this.localBounds = blocks.isEmpty()
                ? new AABB(0, 0, 0, 1, 1, 1)
                : new AABB(minX, minY, minZ, maxX, maxY, maxZ);
        // With no positive total mass, including an empty hull, the centre of mass falls back to
        // the bounds centre. An empty hull's unit box gives (0.5,0.5,0.5).
        this.localCentreOfMass = mass > 0
                ? new Vec3(cmX / mass, cmY / mass, cmZ / mass)
                : localBounds.m_82399_();
        // The cached fluid bound is dropped here only when no fluid remains. While fluids remain
        // it is kept even if the bounds changed; addBlock and removeBlock clear it themselves for
        // non-fluid edits.
        if (!hasFluids) {
            this.fluidBound = null;
        }
        this.randomlyTicking = randomlyTicking;
    }

    public boolean hasRandomlyTickingBlocks() { return randomlyTicking; }

    /** Whether fluid may exist at a local (hull coordinates) position. */
    public boolean allowsFluidAt(BlockPos local) {
        // Once the hull holds MAX_BLOCKS entries, no position accepts fluid, whatever the bound.
        if (blocks.size() >= MAX_BLOCKS) return false;
        // Fluid is limited to within a margin of the hull.
        if (fluidBound == null) fluidBound = localBounds.m_82400_(FLUID_SPREAD_MARGIN);
        // The cell centre (+0.5 per axis) is tested, not its corner. Example: bounds 0..3 on X
        // inflated by 7 give -7..10, so cell x=9 (centre 9.5) is inside and x=10 (centre 10.5) is
        // not.
        return fluidBound.m_82393_(local.m_123341_() + 0.5, local.m_123342_() + 0.5, local.m_123343_() + 0.5);
    }

    /** Centre of mass, in local hull coordinates. */
    public Vec3 localCentreOfMass() { return localCentreOfMass; }

    /** Centre of mass, in world coordinates. */
    public Vec3 worldCentreOfMass() { return localToWorld(localCentreOfMass); }

    public UUID id() { return id; }

    public ResourceKey<Level> dimension() { return dimension; }
    public void setDimension(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public List<BlockEntry> blocks() { return Collections.unmodifiableList(blocks); }
    public int size() { return blocks.size(); }
    public double totalMass() { return totalMass; }
    public AABB localBounds() { return localBounds; }

    public Vec3 position() { return position; }
    public void setPosition(Vec3 position) { this.position = position; }
    public Quaternionf rotation() { return new Quaternionf(rotation); }

    public void setRotation(Quaternionf rotation) { this.rotation = new Quaternionf(rotation); }
    /**
     * Sets rotation while preserving the hull's centre-of-mass world position. The position is
     * the local origin rather than the centre of mass, so changing the rotation alone would swing
     * the hull around its origin.
     */
    public void rotateAboutCentreOfMass(Quaternionf newRotation) {
        // The world centre of mass must be read before the rotation is replaced, because it is
        // derived from the current pose. The new origin is that point minus the new rotation
        // applied to the local centre of mass. Example: a local centre (1,0,0) sitting at world
        // (5,0,0), turned 90 degrees about Y, maps to (0,0,-1), so the origin becomes (5,0,1).
        Vec3 com = worldCentreOfMass();
        Vector3f v = new Vector3f((float) localCentreOfMass.f_82479_, (float) localCentreOfMass.f_82480_, (float) localCentreOfMass.f_82481_);
        Vector3f c = newRotation.transform(v);
        this.position = new Vec3(com.f_82479_ - c.x, com.f_82480_ - c.y, com.f_82481_ - c.z);
        this.rotation = new Quaternionf(newRotation);
    }

    public Vec3 velocity() { return velocity; }
    public void setVelocity(Vec3 velocity) { this.velocity = velocity; }

    public Vec3 angularVelocity() { return angularVelocity; }
    public void setAngularVelocity(Vec3 av) { this.angularVelocity = av; }

    /** Save marker value. */
    public long saveTimer() { return saveTimer; }
    /** Bump the save marker. */
    public void bumpSaveTimer() { this.saveTimer++; }

    @Nullable public SubLevelBehaviour behaviour() { return behaviour; }
    public void setBehaviour(@Nullable SubLevelBehaviour b) { this.behaviour = b; }

    /** Runtime-only forced chunk positions. */
    public Set<Long> forcedChunks() { return forcedChunks; }

    /** Runtime-only block-breaking jobs keyed by actor uuid. */
    public Map<UUID, MiningJob> mining() { return mining; }

    /** Ticked block entities keyed by local (node-relative) position. Never serialized. */
    public Map<BlockPos, BlockEntity> tickedBlockEntities() { return tickedBlockEntities; }

    /** Forgets and unbinds the block entity at a local (node-relative) offset, if any. */
    public void dropTickedBlockEntity(BlockPos offset) {
        BlockEntity removed = tickedBlockEntities.remove(offset);
        if (removed != null) SubLevelBlockEntities.unbind(removed);
    }

    public LevelTicks<Fluid> fluidTicks() { return fluidTicks; }

    public void ensureFluidTickContainer(BlockPos pos) {
        long packed = ChunkPos.m_151388_(pos);
        // add returns false for a chunk already present, so each chunk gets exactly one container.
        if (fluidTickContainers.add(packed)) {
            fluidTicks.m_193231_(new ChunkPos(pos), new LevelChunkTicks<>());
        }
    }

    public boolean fluidTicksPrimed() { return fluidTicksPrimed; }

    public void setFluidTicksPrimed(boolean primed) { this.fluidTicksPrimed = primed; }

    public LevelTickAccess<Fluid> fluidTickAccess() { return fluidTickAccess; }

    public LevelTicks<Block> blockTicks() { return blockTicks; }

    public LevelTickAccess<Block> blockTickAccess() { return blockTickAccess; }

    /** Registers an empty tick container for the chunk of {@code pos} the first time it is addressed. */
    public void ensureBlockTickContainer(BlockPos pos) {
        long packed = ChunkPos.m_151388_(pos);
        if (blockTickContainers.add(packed)) {
            blockTicks.m_193231_(new ChunkPos(pos), new LevelChunkTicks<>());
        }
    }

    public boolean blockTicksPrimed() { return blockTicksPrimed; }

    public void setBlockTicksPrimed(boolean primed) { this.blockTicksPrimed = primed; }

    /** Marks block content as changed. */
    public void markContentDirty() { this.contentDirty = true; }

    /** Consumes the dirty flag (returns the old value, then clears). */
    public boolean consumeContentDirty() {
        boolean was = contentDirty;
        contentDirty = false;
        return was;
    }

    /** Whether any block in this hull has a non-empty fluid state. */
    public boolean hasFluids() {
        for (BlockEntry entry : blocks) {
            if (!entry.state().m_60819_().m_76178_()) return true;
        }
        return false;
    }

    public boolean isSyncedTo(UUID playerUuid) { return syncedPlayers.contains(playerUuid); }
    public void markSyncedTo(UUID playerUuid) { syncedPlayers.add(playerUuid); }
    public void forgetSyncedTo(UUID playerUuid) { syncedPlayers.remove(playerUuid); }

    @Nullable
    public BlockEntry entryAt(BlockPos offset) {
        for (BlockEntry entry : blocks) {
            // Linear search. With duplicate offsets, the first match is returned.
            if (entry.offset().equals(offset)) return entry;
        }
        return null;
    }

    /**
     * Removes the block at a specific offset and recomputes derived values.
     */
    @Nullable
    public BlockEntry removeBlock(BlockPos offset) {
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).offset().equals(offset)) {
                // Only the first entry at this offset is removed.
                BlockEntry removed = blocks.remove(i);
                // Removing a block without fluid clears the cached fluid bound so that it is
                // rebuilt from the new bounds.
                if (removed.state().m_60819_().m_76178_()) fluidBound = null;
                recompute();
                return removed;
            }
        }
        return null;
    }

    /**
     * Adds a block entry and recomputes derived values.
     */
    public void addBlock(BlockEntry entry) {
        // Nothing checks for an existing entry at the same offset or for MAX_BLOCKS.
        blocks.add(entry);
        if (entry.state().m_60819_().m_76178_()) fluidBound = null;
        recompute();
    }

    /**
     * Creates an unmodifiable list of current block states.
     * Not cached — callers decide when to call.
     */
    public List<BlockState> blockStates() {
        return blockStates(blocks);
    }

    /** Number of blocks whose state matches the filter. */
    public int countBlocks(Predicate<BlockState> filter) {
        int count = 0;
        for (BlockEntry entry : blocks) {
            if (filter.test(entry.state())) count++;
        }
        return count;
    }

    /** Unmodifiable list of the states of the given entries. */
    public static List<BlockState> blockStates(List<BlockEntry> blocks) {
        List<BlockState> states = new ArrayList<>(blocks.size());
        for (BlockEntry entry : blocks) {
            states.add(entry.state());
        }
        return Collections.unmodifiableList(states);
    }

    public Vec3 localToWorld(Vec3 local) {
        // Only the local offset is narrowed to float; the world position is added in double
        // afterwards.
        Vector3f v = new Vector3f((float) local.f_82479_, (float) local.f_82480_, (float) local.f_82481_);
        Vector3f transformed = rotation.transform(v);
        return new Vec3(position.f_82479_ + transformed.x, position.f_82480_ + transformed.y, position.f_82481_ + transformed.z);
    }

    public Vec3 worldToLocal(Vec3 world) {
        // The position is subtracted in double before narrowing to float. Precision therefore
        // depends on the distance from the node origin, not from the world origin.
        Vector3f v = new Vector3f((float) (world.f_82479_ - position.f_82479_), (float) (world.f_82480_ - position.f_82480_), (float) (world.f_82481_ - position.f_82481_));
        Vector3f inverted = rotation.transformInverse(v);
        return new Vec3(inverted.x, inverted.y, inverted.z);
    }

    /**
     * Transforms a world point into the node-local basis defined by an arbitrary reference pose,
     * i.e. {@code atRotation.inverse() * (world - atPosition)}. Unlike {@link #worldToLocal}, the
     * reference may be any pose, not only the node's current one.
     */
    public static Vec3 worldToLocalAt(Vec3 world, Vec3 atPosition, Quaternionf atRotation) {
        Vector3f v = new Vector3f((float) (world.f_82479_ - atPosition.f_82479_), (float) (world.f_82480_ - atPosition.f_82480_), (float) (world.f_82481_ - atPosition.f_82481_));
        Vector3f inverted = atRotation.transformInverse(v);
        return new Vec3(inverted.x, inverted.y, inverted.z);
    }

    /** Whether a rotation keeps the block-local +X/+Y/+Z axes aligned with world axes, ie whether
     *  the node's world AABB is exactly the rotated block boxes with no conservative extra volume. */
    public static boolean isAxisAligned(Quaternionf rotation) {
        return isUnitAxis(rotation.transform(new Vector3f(1.0f, 0.0f, 0.0f)))
                && isUnitAxis(rotation.transform(new Vector3f(0.0f, 1.0f, 0.0f)))
                && isUnitAxis(rotation.transform(new Vector3f(0.0f, 0.0f, 1.0f)));
    }

    /**
     * Each rotated basis vector must lie within 1e-5 of plus or minus one world axis. A 90 degree
     * yaw passes. A 45 degree yaw gives about (0.707, 0, -0.707) and fails.
     */
    private static boolean isUnitAxis(Vector3f v) {
        return (Math.abs(Math.abs(v.x) - 1.0f) < ALIGNED_EPSILON && Math.abs(v.y) < ALIGNED_EPSILON && Math.abs(v.z) < ALIGNED_EPSILON)
                || (Math.abs(Math.abs(v.y) - 1.0f) < ALIGNED_EPSILON && Math.abs(v.x) < ALIGNED_EPSILON && Math.abs(v.z) < ALIGNED_EPSILON)
                || (Math.abs(Math.abs(v.z) - 1.0f) < ALIGNED_EPSILON && Math.abs(v.x) < ALIGNED_EPSILON && Math.abs(v.y) < ALIGNED_EPSILON);
    }

    public boolean isAxisAligned() { return isAxisAligned(rotation); }

    /**
     * Rotates an arbitrary node-local AABB into the world frame defined by an explicit pose and
     * returns its conservative world-space enclosure. For non-axis-aligned rotations this box
     * can overestimate the actual rotated volume.
     */
    public static AABB rotateBox(AABB local, Vec3 position, Quaternionf rotation) {
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
        // Bits 0, 1 and 2 of i pick min or max on X, Y and Z, so the 8 passes visit every corner
        // once. The result spans all rotated corners and may be larger than the rotated volume.
        for (int i = 0; i < 8; i++) {
            double x = (i & 1) == 0 ? local.f_82288_ : local.f_82291_;
            double y = (i & 2) == 0 ? local.f_82289_ : local.f_82292_;
            double z = (i & 4) == 0 ? local.f_82290_ : local.f_82293_;
            // Corners are narrowed to float for the rotation, while the position is added in
            // double.
            Vector3f rotated = rotation.transform(new Vector3f((float) x, (float) y, (float) z));
            minX = Math.min(minX, position.f_82479_ + rotated.x);
            minY = Math.min(minY, position.f_82480_ + rotated.y);
            minZ = Math.min(minZ, position.f_82481_ + rotated.z);
            maxX = Math.max(maxX, position.f_82479_ + rotated.x);
            maxY = Math.max(maxY, position.f_82480_ + rotated.y);
            maxZ = Math.max(maxZ, position.f_82481_ + rotated.z);
        }
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** The block's box in world coordinates at the node's current pose. */
    public AABB blockWorldBox(BlockEntry entry) {
        AABB local = entry.localBox().m_82386_(entry.offset().m_123341_(), entry.offset().m_123342_(), entry.offset().m_123343_());
        return rotateBox(local, position, rotation);
    }

    /** The block's box in world coordinates under an arbitrary pose. */
    public AABB blockWorldBoxAt(BlockEntry entry, Vec3 position, Quaternionf rotation) {
        AABB local = entry.localBox().m_82386_(entry.offset().m_123341_(), entry.offset().m_123342_(), entry.offset().m_123343_());
        return rotateBox(local, position, rotation);
    }

    /** The world-space bounds of the node's blocks under an arbitrary pose. */
    public AABB worldAabbAt(Vec3 position, Quaternionf rotation) {
        if (blocks.isEmpty()) {
            // An empty hull reports a unit box at the position, unrotated.
            return new AABB(position.f_82479_, position.f_82480_, position.f_82481_, position.f_82479_ + 1.0, position.f_82480_ + 1.0, position.f_82481_ + 1.0);
        }
        return rotateBox(localBounds, position, rotation);
    }

    /** The world {@link BlockPos} containing a block's centre at the node's current pose. */
    public BlockPos blockWorldPos(BlockEntry entry) {
        // The block centre is used, not its corner, so a rotated block maps to the world cell its
        // middle falls in.
        return BlockPos.m_274446_(localToWorld(entry.localCenter()));
    }

    public AABB worldAabb() {
        if (blocks.isEmpty()) {
            return new AABB(position.f_82479_, position.f_82480_, position.f_82481_, position.f_82479_ + 1.0, position.f_82480_ + 1.0, position.f_82481_ + 1.0);
        }
        return rotateBox(localBounds, position, rotation);
    }

    public void forEachBlockBoxIn(AABB query, Consumer<AABB> consumer) {
        forEachCollisionBoxIn(query, consumer);
    }

    /** Visits exact world boxes of collidable blocks for axis-aligned nodes and subdivided boxes
     *  for rotated nodes, emitting only boxes that intersect the query. */
    public void forEachCollisionBoxIn(AABB query, Consumer<AABB> consumer) {
        // Position and rotation are read once so every box in this pass uses one pose. The setters
        // replace these fields rather than mutating them, so a consumer that moves the node
        // mid-pass does not change the pose used here.
        Vec3 snapshotPosition = position;
        Quaternionf snapshotRotation = rotation;
        boolean exact = isAxisAligned(snapshotRotation);
        for (int index = 0; index < blocks.size(); index++) {
            BlockEntry entry = blocks.get(index);
            if (!entry.collidable()) continue;
            AABB local = entry.localBox()
                    .m_82386_(entry.offset().m_123341_(), entry.offset().m_123342_(), entry.offset().m_123343_());
            if (exact) {
                AABB world = rotateBox(local, snapshotPosition, snapshotRotation);
                if (world.m_82381_(query)) consumer.accept(world);
            } else if (rotateBox(local, snapshotPosition, snapshotRotation).m_82381_(query)) {
                subdivideRotatedBox(local, snapshotPosition, snapshotRotation, query, consumer);
            }
        }
    }
    /** Splits a local box into {@link #ROTATED_BOX_SUBDIVISION} cells per axis and emits each
     *  rotated cell that intersects the query. */
    public static void subdivideRotatedBox(AABB local, Vec3 position, Quaternionf rotation, AABB query,
                                           Consumer<AABB> consumer) {
        // Three cells per axis give 27 cells, so a full block yields cells a third of a block
        // wide.
        int n = ROTATED_BOX_SUBDIVISION;
        double dx = (local.f_82291_ - local.f_82288_) / n;
        double dy = (local.f_82292_ - local.f_82289_) / n;
        double dz = (local.f_82293_ - local.f_82290_) / n;
        for (int x = 0; x < n; x++)
            for (int y = 0; y < n; y++)
                for (int z = 0; z < n; z++) {
                    double minX = local.f_82288_ + dx * x, minY = local.f_82289_ + dy * y, minZ = local.f_82290_ + dz * z;
                    AABB cell = new AABB(minX, minY, minZ, minX + dx, minY + dy, minZ + dz);
                    // Cells whose size is not positive are skipped. A local box with zero width on
                    // some axis, such as EMPTY_BOX, therefore emits nothing.
                    if (cell.m_82309_() <= 0.0) continue;
                    AABB world = rotateBox(cell, position, rotation);
                    if (world.m_82381_(query)) consumer.accept(world);
                }
    }

    /** Derives the world-axis face an oriented ray entered given the world-space AABB it hit.
     *  Picks the face whose plane the hit point lies on AND whose outward normal has the most
     *  negative dot with the ray direction (likely face for a ray entering the AABB from outside).
     *  Falls back to the dominant hit-point-vs-centre axis if the point lies on no face plane.
     *  Always returns a non-null Direction. */
    public static Direction faceOfHit(Vec3 hit, AABB box, Vec3 rayDir) {
        Direction bestFace = null;
        double bestScore = -Double.MAX_VALUE;
        for (Direction face : Direction.values()) {
            double planeValue = switch (face) {
                case DOWN -> box.f_82289_;
                case UP -> box.f_82292_;
                case NORTH -> box.f_82290_;
                case SOUTH -> box.f_82293_;
                case WEST -> box.f_82288_;
                case EAST -> box.f_82291_;
            };
            double coord = switch (face.m_122434_()) {
                case X -> hit.f_82479_;
                case Y -> hit.f_82480_;
                case Z -> hit.f_82481_;
            };
            // Only the coordinate on the face's own axis is checked, so a point on a face's
            // extended plane but outside the face rectangle still counts. At an edge or corner
            // several faces qualify, and the one most opposed to the ray wins. Example: a ray
            // along +X hitting the min corner scores 1 for WEST and 0 for DOWN and NORTH.
            if (Math.abs(coord - planeValue) > FACE_EPSILON) continue;
            double outwardDot = -rayDir.m_82526_(Vec3.m_82528_(face.m_122436_()));
            if (outwardDot > bestScore) {
                bestScore = outwardDot;
                bestFace = face;
            }
        }
        if (bestFace != null) return bestFace;

        // Hit is on no face plane. Return the face along the axis where the hit sits farthest
        // from centre.
        Vec3 centre = box.m_82399_();
        Vec3 d = hit.m_82546_(centre);
        double ax = Math.abs(d.f_82479_), ay = Math.abs(d.f_82480_), az = Math.abs(d.f_82481_);
        // Ties go to X, then Y, then Z, because each test uses >=.
        if (ax >= ay && ax >= az) return d.f_82479_ > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= ax && ay >= az) return d.f_82480_ > 0 ? Direction.UP : Direction.DOWN;
        return d.f_82481_ > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /** Extracts yaw from the rotation and returns a pure Y-rotation quaternion with no tilt
     *  component. */
    public Quaternionf yawOnlyRotation() {
        // Local +Z (forward in block-local frame) under the full rotation.
        Vector3f fwd = rotation.transform(new Vector3f(0f, 0f, 1f));
        // Yaw angle about Y from the forward vector's XZ projection.
        float yaw = (float) Math.atan2(fwd.x, fwd.z);
        return new Quaternionf().rotateY(yaw);
    }

    public double distanceToSqr(Vec3 pos) { return this.position.m_82557_(pos); }

    // ======================================================================
    // Save / load (mass is written per entry; localBox is re-derived on load).
    // ======================================================================

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("id", id);
        if (dimension != null) {
            tag.m_128359_("dimension", dimension.m_135782_().toString());
        }
        tag.m_128347_("px", position.f_82479_);
        tag.m_128347_("py", position.f_82480_);
        tag.m_128347_("pz", position.f_82481_);
        tag.m_128350_("qx", rotation.x);
        tag.m_128350_("qy", rotation.y);
        tag.m_128350_("qz", rotation.z);
        tag.m_128350_("qw", rotation.w);
        tag.m_128347_("vx", velocity.f_82479_);
        tag.m_128347_("vy", velocity.f_82480_);
        tag.m_128347_("vz", velocity.f_82481_);
        tag.m_128347_("avx", angularVelocity.f_82479_);
        tag.m_128347_("avy", angularVelocity.f_82480_);
        tag.m_128347_("avz", angularVelocity.f_82481_);

        ListTag blockList = new ListTag();
        for (BlockEntry entry : blocks) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128405_("x", entry.offset().m_123341_());
            entryTag.m_128405_("y", entry.offset().m_123342_());
            entryTag.m_128405_("z", entry.offset().m_123343_());
            entryTag.m_128405_("state", Block.m_49956_(entry.state()));
            entryTag.m_128347_("mass", entry.mass());
            if (entry.beTag() != null) entryTag.m_128365_("be", entry.beTag().m_6426_());
            blockList.add(entryTag);
        }
        tag.m_128365_("blocks", blockList);

        if (behaviour != null) {
            tag.m_128359_("behaviour", behaviour.id().toString());
            CompoundTag bs = new CompoundTag();
            // A failure inside the behaviour's save drops only its data. The node and the
            // behaviour id are still written.
            try {
                behaviour.save(bs);
                tag.m_128365_("behaviourData", bs);
            } catch (Throwable e) {
            }
        }
        return tag;
    }

    public static SubLevel load(CompoundTag tag) {
        // A save without an id gets a fresh random UUID, which will not match any earlier
        // reference to the node.
        UUID id = tag.m_128403_("id") ? tag.m_128342_("id") : UUID.randomUUID();
        Vec3 position = new Vec3(tag.m_128459_("px"), tag.m_128459_("py"), tag.m_128459_("pz"));
        Quaternionf rotation = new Quaternionf(tag.m_128457_("qx"), tag.m_128457_("qy"), tag.m_128457_("qz"), tag.m_128457_("qw"));

        List<BlockEntry> blocks = new ArrayList<>();
        // 10 = compound tag type
        ListTag blockList = tag.m_128437_("blocks", 10);
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag entryTag = blockList.m_128728_(i);
            BlockPos offset = new BlockPos(entryTag.m_128451_("x"), entryTag.m_128451_("y"), entryTag.m_128451_("z"));
            BlockState state = Block.m_49803_(entryTag.m_128451_("state"));
            // Saves without a mass fall back to the mass computed for the state.
            double mass = entryTag.m_128441_("mass") ? entryTag.m_128459_("mass") : PhysicsHelper.getMass(state, EmptyBlockGetter.INSTANCE, BlockPos.f_121853_);
            // The box is always re-derived from the state at the origin of an empty getter and is
            // never read from the save.
            AABB localBox = interactionBox(state, EmptyBlockGetter.INSTANCE, BlockPos.f_121853_);
            CompoundTag beTag = entryTag.m_128441_("be") ? entryTag.m_128469_("be") : null;
            blocks.add(new BlockEntry(offset, state, mass, localBox, beTag));
        }

        SubLevel node = new SubLevel(id, blocks, position, rotation);
        node.setVelocity(new Vec3(tag.m_128459_("vx"), tag.m_128459_("vy"), tag.m_128459_("vz")));
        node.setAngularVelocity(new Vec3(tag.m_128459_("avx"), tag.m_128459_("avy"), tag.m_128459_("avz")));
        if (tag.m_128441_("dimension")) {
            ResourceLocation loc = ResourceLocation.m_135820_(tag.m_128461_("dimension"));
            if (loc != null) {
                node.setDimension(ResourceKey.m_135785_(Registries.f_256858_, loc));
            }
        }
        // A missing or unparsable dimension falls back to DEFAULT_DIMENSION, so a loaded node
        // always has one. Nodes built through the constructors start with none, and save then
        // omits the key.
        if (node.dimension() == null) {
            node.setDimension(DEFAULT_DIMENSION);
        }
        // 8 = string tag type, 10 = compound tag type
        if (tag.m_128425_("behaviour", 8)) {
            ResourceLocation bid = ResourceLocation.m_135820_(tag.m_128461_("behaviour"));
            // If saving the behaviour threw, only its id was written, and load then hands it an
            // empty compound.
            CompoundTag bs = tag.m_128425_("behaviourData", 10) ? tag.m_128469_("behaviourData") : new CompoundTag();
            node.setBehaviour(SubLevelRegistry.createBehaviour(bid, bs));
        }
        return node;
    }
}
