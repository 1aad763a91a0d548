/*
 * Presents a sub-level as a Level in its own local block coordinates, backed by a real
 * ServerLevel. Block and fluid reads come from the sub-level's entries, and positions with no
 * entry read as fixed defaults. Block writes replace those entries, computing mass and interaction
 * box against the real world at the translated position. Sounds, particles, level events, game
 * events, break progress and entity queries are mapped into world space through localToWorld or
 * rotateBox and then forwarded to the real level. Server, chunk source, biome, recipe, scoreboard
 * and map data come straight from the real level. Changes raise a dirty flag that consumeDirty
 * reads and clears.
 */
package org.evsazo.epca_physics.structure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.ticks.LevelTickAccess;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.evsazo.epca_physics.mixin.EntityLevelAccessor;
import org.evsazo.epca_physics.util.PhysicsHelper;

public final class SubLevelLevel extends Level {

    private static final Logger LOGGER = LoggerFactory.getLogger("epca_physics");

    private final ServerLevel real;
    private final SubLevel subLevel;
    private final LevelEntityGetter<Entity> entityGetter;
    /**
     * Set by block writes, m_7260_, m_151543_ and markDirty, and cleared only by consumeDirty.
     */
    private boolean dirty;

    public SubLevelLevel(ServerLevel real, SubLevel subLevel) {
        super((WritableLevelData) real.m_6106_(), real.m_46472_(), real.m_9598_(),
                real.m_204156_(), real.m_46658_(), real.m_5776_(), false, real.m_7328_(), 512);
        this.real = real;
        this.subLevel = subLevel;
        this.entityGetter = new ViewEntityGetter();
    }

    public SubLevel subLevel() {
        return subLevel;
    }

    public ServerLevel realLevel() {
        return real;
    }

    /**
     * The non-short-circuit | makes consumeContentDirty run on every call, so the sub-level's own
     * flag is cleared even when the local flag was already true.
     */
    public boolean consumeDirty() {
        boolean was = dirty;
        dirty = false;
        return was | subLevel.consumeContentDirty();
    }

    public void markDirty() {
        dirty = true;
    }

    /**
     * Maps the centre of the local block, each coordinate plus 0.5, through localToWorld and turns
     * the result back into a block position, so a rotated sub-level still lands on one world
     * block. For example, local (2, 0, -1) is transformed from (2.5, 0.5, -0.5).
     */
    public BlockPos toWorld(BlockPos local) {
        return BlockPos.m_274446_(subLevel.localToWorld(new Vec3(
                local.m_123341_() + 0.5,
                local.m_123342_() + 0.5,
                local.m_123343_() + 0.5)));
    }

    private Vec3 translate(Vec3 local) {
        return subLevel.localToWorld(local);
    }

    /**
     * Rotates the box about the sub-level's position using its rotation, for queries that must run
     * in world space.
     */
    private AABB translate(AABB local) {
        return SubLevel.rotateBox(local, subLevel.position(), subLevel.rotation());
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // A position with no entry reads as the default state of Blocks.f_50016_.
        SubLevel.BlockEntry entry = subLevel.entryAt(pos);
        return entry == null ? Blocks.f_50016_.m_49966_() : entry.state();
    }

    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        // Block entities are not stored here; they are resolved through SubLevelRegistry using
        // this view.
        return SubLevelRegistry.blockEntityAt(this, pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        SubLevel.BlockEntry entry = subLevel.entryAt(pos);
        if (entry == null) {
            return Fluids.f_76191_.m_76145_();
        }
        FluidState fluid = entry.state().m_60819_();
        // When m_76178_ holds for the entry's fluid, the same default fluid state as for a missing
        // entry is returned instead.
        return fluid.m_76178_() ? Fluids.f_76191_.m_76145_() : fluid;
    }

    /**
     * Replaces the sub-level entry at a local position and runs the block callbacks against this
     * view. It returns false when the state is unchanged or when a fluid is refused.
     */
    @Override
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursion) {
        SubLevel.BlockEntry old = subLevel.entryAt(pos);
        BlockState oldState = old == null ? Blocks.f_50016_.m_49966_() : old.state();
        // An equal state returns false before any entry, flag or callback is touched.
        if (oldState == state || oldState.equals(state)) {
            return false;
        }

        BlockPos worldPos = toWorld(pos);
        // When the block type is unchanged, the old entry's block-entity tag is carried into the
        // new entry and the ticked block entity is kept.
        boolean sameBlock = oldState.m_60734_() == state.m_60734_();

        // A state with a non-empty fluid may go into an empty position only where the sub-level
        // allows fluid. Replacing an existing entry skips this check.
        if (old == null && !state.m_60819_().m_76178_() && !subLevel.allowsFluidAt(pos)) {
            return false;
        }

        CompoundTag keptTag = old != null && sameBlock ? old.beTag() : null;

        // The old entry is removed before m_60753_ runs, so during that callback this position
        // reads as empty. A failing callback is logged and the write still continues.
        if (old != null) {
            subLevel.removeBlock(pos);
            if (!sameBlock) {
                subLevel.dropTickedBlockEntity(pos);
            }
            try {
                oldState.m_60753_(this, pos, state, false);
            } catch (Throwable failure) {
                LOGGER.error("[epca_physics] onRemove failed for {} in sub-level {}",
                        oldState, subLevel.id(), failure);
            }
        }

        // Mass and interaction box are computed on the real world at worldPos inside
        // SubLevelTickContext.onRealWorld. States for which m_60795_ holds store no entry at all.
        if (!state.m_60795_()) {
            double mass = SubLevelTickContext.onRealWorld(() -> PhysicsHelper.getMass(state, real, worldPos));
            AABB localBox = SubLevelTickContext.onRealWorld(() -> SubLevel.interactionBox(state, real, worldPos));
            subLevel.addBlock(new SubLevel.BlockEntry(pos, state, mass, localBox, keptTag));
        }

        // Set even when the write only removed an entry.
        dirty = true;

        if (!state.m_60795_()) {
            try {
                state.m_60696_(this, pos, oldState, false);
            } catch (Throwable failure) {
                LOGGER.error("[epca_physics] onPlace failed for {} in sub-level {}",
                        state, subLevel.id(), failure);
            }
        }
        // Bit 1 of the flags triggers m_6289_ with the old block. Outside the client, and when
        // m_60807_ holds, it also calls m_46717_.
        if ((flags & 1) != 0) {
            m_6289_(pos, oldState.m_60734_());
            if (!m_5776_() && state.m_60807_()) {
                m_46717_(pos, state.m_60734_());
            }
        }
        // Bits 1 and 32 are cleared before the neighbour-shape calls, and recursion drops by one.
        // For example, flags 3 become 2.
        if ((flags & 16) == 0 && recursion > 0) {
            int shapeFlags = flags & ~(1 | 32);
            oldState.m_60762_(this, pos, shapeFlags, recursion - 1);
            state.m_60705_(this, pos, shapeFlags, recursion - 1);
            state.m_60762_(this, pos, shapeFlags, recursion - 1);
        }
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        FluidState fluid = m_6425_(pos);
        // Writes the position's own fluid state, m_76188_, with flags 3, adding 64 when isMoving
        // is true, which gives 67.
        return m_7731_(pos, fluid.m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        dirty = true;
    }

    @Override
    public void m_46672_(BlockPos pos, Block block) {
        // The neighbour calls from here to m_213960_ all go through the inherited f_220350_ with
        // unchanged local positions.
        f_220350_.m_214152_(pos, block, null);
    }

    @Override
    public void m_46590_(BlockPos pos, Block block, @Nullable Direction skipDirection) {
        f_220350_.m_214152_(pos, block, skipDirection);
    }

    @Override
    public void m_46586_(BlockPos pos, Block block, BlockPos fromPos) {
        f_220350_.m_214026_(pos, block, fromPos);
    }

    @Override
    public void m_213960_(BlockState state, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        f_220350_.m_213858_(state, pos, block, fromPos, isMoving);
    }

    @Override
    public void m_6289_(BlockPos pos, Block block) {
        // Skipped entirely when m_46659_ is true.
        if (!m_46659_()) {
            m_46672_(pos, block);
        }
    }

    @Override
    public void m_151543_(BlockPos pos) {
        dirty = true;
    }

    @Override
    public LevelTickAccess<Fluid> m_183324_() {
        // Scheduled fluid and block ticks are held by the sub-level itself, with positions left
        // untranslated.
        return subLevel.fluidTickAccess();
    }

    @Override
    public LevelTickAccess<Block> m_183326_() {
        return subLevel.blockTickAccess();
    }

    /**
     * Tests every collidable entry by a linear scan, each as its local box shifted by the entry
     * offset. The query box is compared in local coordinates without translation, the entity
     * argument is ignored, and a new list is built on each call.
     */
    public Iterable<VoxelShape> m_186434_(@Nullable Entity entity, AABB box) {
        List<VoxelShape> shapes = new ArrayList<>();
        for (SubLevel.BlockEntry entry : subLevel.blocks()) {
            if (!entry.collidable()) {
                continue;
            }
            AABB local = entry.localBox().m_82386_(entry.offset().m_123341_(),
                    entry.offset().m_123342_(), entry.offset().m_123343_());
            if (local.m_82381_(box)) {
                shapes.add(Shapes.m_83064_(local));
            }
        }
        return shapes;
    }

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        // Block-based positions go through toWorld, while exact points go through translate.
        real.m_5594_(player, toWorld(pos), sound, source, volume, pitch);
    }

    @Override
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound,
                        SoundSource source, float volume, float pitch) {
        Vec3 world = translate(new Vec3(x, y, z));
        real.m_6263_(player, world.f_82479_, world.f_82480_, world.f_82481_, sound, source, volume, pitch);
    }

    /**
     * Only the position is transformed; the dx, dy and dz values are passed on unrotated.
     */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        Vec3 world = translate(new Vec3(x, y, z));
        real.m_7106_(options, world.f_82479_, world.f_82480_, world.f_82481_, dx, dy, dz);
    }

    @Override
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
        real.m_5898_(player, type, toWorld(pos), data);
    }

    @Override
    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) {
        real.m_214171_(event, translate(pos), context);
    }

    @Override
    public void m_6801_(int id, BlockPos pos, int progress) {
        real.m_6801_(id, toWorld(pos), progress);
    }

    /**
     * Moves the entity into the real level. Its position is transformed to world space, its level
     * field is switched to real through the mixin accessor, and it is repositioned with the values
     * from m_146908_ and m_146909_. It is then added to the real level, so the entity never
     * belongs to this view.
     */
    public boolean m_7967_(Entity entity) {
        Vec3 world = translate(entity.m_20182_());
        ((EntityLevelAccessor) (Object) entity).setLevelField(real);
        entity.m_7678_(world.f_82479_, world.f_82480_, world.f_82481_, entity.m_146908_(), entity.m_146909_());
        return real.m_7967_(entity);
    }

    @Override
    public MinecraftServer m_7654_() {
        return real.m_7654_();
    }

    @Override
    public ChunkSource m_7726_() {
        return real.m_7726_();
    }

    @Override
    public float m_7717_(Direction direction, boolean shade) {
        return real.m_7717_(direction, shade);
    }

    @Override
    public boolean m_7232_(int x, int z) {
        return real.m_7232_(x, z);
    }

    @Override
    public Holder<Biome> m_203675_(int x, int y, int z) {
        return real.m_203675_(x, y, z);
    }

    @Override
    public FeatureFlagSet m_246046_() {
        return real.m_246046_();
    }

    @Override
    public RecipeManager m_7465_() {
        return real.m_7465_();
    }

    @Override
    public Scoreboard m_6188_() {
        return real.m_6188_();
    }

    /**
     * Looks up by id on the real level with no coordinate change.
     */
    @Nullable
    public Entity m_6815_(int id) {
        return real.m_6815_(id);
    }

    @Override
    public List<? extends Player> m_6907_() {
        return real.m_6907_();
    }

    /**
     * The query box is rotated into world space, but the returned entities keep their world
     * coordinates.
     */
    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return real.m_6249_(except, translate(box), filter);
    }

    @Override
    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box,
                                                Predicate<? super T> filter) {
        return real.m_142425_(test, translate(box), filter);
    }

    @Nullable
    @Override
    public MapItemSavedData m_7489_(String id) {
        return real.m_7489_(id);
    }

    @Override
    public void m_142325_(String id, MapItemSavedData data) {
        real.m_142325_(id, data);
    }

    @Override
    public int m_7354_() {
        return real.m_7354_();
    }

    @Override
    public String m_46464_() {
        return real.m_46464_();
    }

    @Override
    public void m_262808_(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound,
                          SoundSource source, float volume, float pitch, long seed) {
        Vec3 world = translate(new Vec3(x, y, z));
        real.m_262808_(player, world.f_82479_, world.f_82480_, world.f_82481_, sound, source, volume, pitch, seed);
    }

    @Override
    public void m_213890_(@Nullable Player player, Entity entity, Holder<SoundEvent> sound, SoundSource source,
                          float volume, float pitch, long seed) {
        real.m_213890_(player, entity, sound, source, volume, pitch, seed);
    }

    /**
     * Does nothing, so closing this view leaves the real level untouched.
     */
    @Override
    public void close() throws IOException {
    }

    @Override
    protected LevelEntityGetter<Entity> m_142646_() {
        return entityGetter;
    }

    /**
     * Exposes only id lookups and box queries from the real level. UUID lookup always gives null,
     * full iteration is empty, and the two type-test iterations never call their consumer.
     */
    private final class ViewEntityGetter implements LevelEntityGetter<Entity> {

        @Override
        @Nullable
        public Entity m_142597_(int id) {
            return real.m_6815_(id);
        }

        @Nullable
        @Override
        public Entity m_142694_(UUID uuid) {
            return null;
        }

        @Override
        public Iterable<Entity> m_142273_() {
            return List.of();
        }

        @Override
        public <U extends Entity> void m_142690_(EntityTypeTest<Entity, U> test,
                                                 AbortableIterationConsumer<U> consumer) {
        }

        @Override
        public void m_142232_(AABB box, Consumer<Entity> consumer) {
            // The local box is rotated into world space before the real level is queried, with no
            // entity excluded.
            for (Entity entity : real.m_45933_(null, translate(box))) {
                consumer.accept(entity);
            }
        }

        @Override
        public <U extends Entity> void m_142137_(EntityTypeTest<Entity, U> test, AABB box,
                                                 AbortableIterationConsumer<U> consumer) {
        }
    }
}
