// Stand-in for Minecraft's Level: holds block states, block entities and entities; setBlock runs the block hooks and neighbour updates.
package net.minecraft.world.level;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.redstone.NeighborUpdater;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraft.world.ticks.LevelTicks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final NeighborUpdater f_220350_;
    private final WritableLevelData levelData;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final Holder<DimensionType> dimensionType;
    private final Supplier<ProfilerFiller> profiler;
    private final boolean isDebug;
    private final long seed;
    private final DamageSources damageSources;
    private final LevelLightEngine lightEngine = new LevelLightEngine(this);
    private final ChunkSource chunkSource = new ChunkSource();
    private final Map<String, MapItemSavedData> maps = new HashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();
    private final RecipeManager recipes = new RecipeManager();
    private long subTickCount;

    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected final LevelTicks<Block> blockTicks = new LevelTicks<>(chunk -> true, () -> net.minecraft.util.profiling.InactiveProfiler.f_18554_);
    protected final LevelTicks<Fluid> fluidTicks = new LevelTicks<>(chunk -> true, () -> net.minecraft.util.profiling.InactiveProfiler.f_18554_);

    // what the stand-in records instead of drawing or playing it
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();

    protected Level(WritableLevelData levelData, ResourceKey<Level> dimension, RegistryAccess registryAccess,
                    Holder<DimensionType> dimensionType, Supplier<ProfilerFiller> profiler, boolean isClientSide,
                    boolean isDebug, long seed, int maxChainedNeighborUpdates) {
        this.levelData = levelData;
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.dimensionType = dimensionType;
        this.profiler = profiler;
        this.f_46443_ = isClientSide;
        this.isDebug = isDebug;
        this.seed = seed;
        this.f_220350_ = new NeighborUpdater(this, maxChainedNeighborUpdates);
        this.damageSources = new DamageSources(registryAccess);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public Holder<DimensionType> m_204156_() {
        return dimensionType;
    }

    public DimensionType m_6042_() {
        return dimensionType.m_203334_();
    }

    public Supplier<ProfilerFiller> m_46658_() {
        return profiler;
    }

    @Override
    public WritableLevelData m_6106_() {
        return levelData;
    }

    public long m_7328_() {
        return seed;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean m_46659_() {
        return isDebug;
    }

    @Override
    public long m_183596_() {
        return subTickCount++;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    @Override
    public int m_141928_() {
        return m_6042_().f_156648_();
    }

    @Override
    public int m_141937_() {
        return m_6042_().f_156647_();
    }

    // ---- blocks ----

    protected BlockState generate(BlockPos pos) {
        return Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Outside the build height this stub returns the same state that generate gives by
        // default, whereas Minecraft returns void air there.
        if (m_151570_(pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState state = blocks.get(pos);
        return state != null ? state : generate(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursion) {
        // Minecraft also refuses any change on a server in a debug world and rechecks light after
        // the change; this stub does neither.
        if (m_151570_(pos)) {
            return false;
        }
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (old == state) {
            return false;
        }
        boolean moving = (flags & 64) != 0;
        blocks.put(key, state);
        if (!f_46443_) {
            old.m_60753_(this, key, state, moving);
        }
        if (m_8055_(key).m_60734_() != state.m_60734_()) {
            return false;
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity existing = blockEntities.get(key);
            if (existing == null || existing.m_58900_().m_60734_() != state.m_60734_()) {
                BlockEntity created = entityBlock.m_142194_(key, state);
                if (created != null) {
                    m_151523_(created);
                }
            } else {
                existing.m_155250_(state);
            }
        }
        if (!f_46443_ && (flags & 1024) == 0) {
            state.m_60696_(this, key, old, moving);
        }
        BlockState now = m_8055_(key);
        if (now == state) {
            if ((flags & 2) != 0) {
                m_7260_(key, old, state, flags);
            }
            if ((flags & 1) != 0) {
                m_6289_(key, old.m_60734_());
                if (!f_46443_ && state.m_60807_()) {
                    m_46717_(key, state.m_60734_());
                }
            }
            if ((flags & 16) == 0 && recursion > 0) {
                int shapeFlags = flags & ~(1 | 32);
                old.m_60762_(this, key, shapeFlags, recursion - 1);
                state.m_60705_(this, key, shapeFlags, recursion - 1);
                state.m_60762_(this, key, shapeFlags, recursion - 1);
            }
        }
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity breaker, int recursion) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        FluidState fluid = m_6425_(pos);
        m_5898_(null, 2001, pos, Block.m_49956_(state));
        // Drops are made without the block entity or the breaker, which Minecraft passes on, and
        // no block-destroy game event follows the change.
        if (drop) {
            Block.m_49950_(state, this, pos);
        }
        return m_6933_(pos, fluid.m_76188_(), 3, recursion);
    }

    /**
     * Empty in this stub, so flag 2 tells no client or player of the change, unlike Minecraft's
     * server and client levels.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void m_46672_(BlockPos pos, Block block) {
        f_220350_.m_214152_(pos, block, null);
    }

    public void m_46590_(BlockPos pos, Block block, @Nullable Direction skip) {
        f_220350_.m_214152_(pos, block, skip);
    }

    public void m_46586_(BlockPos pos, Block block, BlockPos fromPos) {
        f_220350_.m_214026_(pos, block, fromPos);
    }

    public void m_213960_(BlockState state, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        f_220350_.m_213858_(state, pos, block, fromPos, isMoving);
    }

    public void m_6289_(BlockPos pos, Block block) {
        if (!m_46659_()) {
            m_46672_(pos, block);
        }
    }

    /**
     * Empty here, while Minecraft notifies comparators beside the block, so in this stub they
     * never hear of the change.
     */
    public void m_46717_(BlockPos pos, Block block) {
    }

    public void m_151543_(BlockPos pos) {
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Unlike Minecraft, there is no build-height check, and a block entity already at that
     * position is replaced without being marked removed.
     */
    public void m_151523_(BlockEntity blockEntity) {
        blockEntity.m_142339_(this);
        blockEntities.put(blockEntity.m_58899_().m_7949_(), blockEntity);
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.m_7651_();
        }
    }

    @Override
    public LevelTickAccess<Block> m_183326_() {
        return blockTicks;
    }

    @Override
    public LevelTickAccess<Fluid> m_183324_() {
        return fluidTicks;
    }

    // ---- light, biome, chunks ----

    @Override
    public LevelLightEngine m_5518_() {
        return lightEngine;
    }

    @Override
    public float m_7717_(Direction direction, boolean shade) {
        return 1.0F;
    }

    @Override
    public int m_6171_(BlockPos pos, ColorResolver resolver) {
        return resolver.m_130045_(m_203675_(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2).m_203334_(), pos.m_123341_(), pos.m_123343_());
    }

    @Override
    public boolean m_7232_(int chunkX, int chunkZ) {
        // Every chunk counts as loaded here, whatever has been generated.
        return true;
    }

    @Override
    public Holder<Biome> m_203675_(int x, int y, int z) {
        // Every position gives this stub's fixed plains biome, where Minecraft reads the biome
        // stored in the chunk.
        return Holder.m_205709_(Biome.PLAINS);
    }

    @Override
    public FeatureFlagSet m_246046_() {
        return FeatureFlagSet.VANILLA;
    }

    @Override
    public ChunkSource m_7726_() {
        return chunkSource;
    }

    public RecipeManager m_7465_() {
        return recipes;
    }

    public Scoreboard m_6188_() {
        return scoreboard;
    }

    @Nullable
    public MapItemSavedData m_7489_(String id) {
        return maps.get(id);
    }

    public void m_142325_(String id, MapItemSavedData data) {
        maps.put(id, data);
    }

    public int m_7354_() {
        return maps.size();
    }

    public String m_46464_() {
        return m_7726_().m_6754_();
    }

    @Override
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    // ---- sounds, particles, events: recorded ----

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    /**
     * Only the event is kept; player, position, source, volume and pitch are dropped, and nothing
     * is played or sent.
     */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_262808_(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {
        sounds.add(sound.m_203334_());
    }

    public void m_213890_(@Nullable Player player, Entity entity, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {
        sounds.add(sound.m_203334_());
    }

    // particles added through the level show on a client only
    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        if (f_46443_) {
            particles.add(options);
        }
    }

    @Override
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    /**
     * Game events reach no listener here, unlike a server level.
     */
    @Override
    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) {
    }

    public void m_6801_(int id, BlockPos pos, int progress) {
    }

    /**
     * Only builds and records the explosion; Minecraft also runs it at once, breaking blocks and
     * hurting entities, which this stub never does.
     */
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
        explosions.add(explosion);
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    // ---- entities ----

    @Override
    public boolean m_7967_(Entity entity) {
        // Entities are keyed by their numeric id with no UUID check, so a repeated id replaces the
        // earlier entity, whereas Minecraft's server refuses an entity whose UUID is already
        // present.
        if (entity.m_213877_()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    @Nullable
    public Entity m_6815_(int id) {
        return m_142646_().m_142597_(id);
    }

    public List<Entity> allEntities() {
        return new ArrayList<>(entities.values());
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_(), entity);
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        m_142646_().m_142232_(box, entity -> {
            if (entity != except && filter.test(entity)) {
                found.add(entity);
            }
        });
        return found;
    }

    @Override
    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        m_142646_().m_142137_(test, box, entity -> {
            if (filter.test(entity)) {
                found.add(entity);
            }
            return AbortableIterationConsumer.Continuation.CONTINUE;
        });
        return found;
    }

    protected LevelEntityGetter<Entity> m_142646_() {
        return new LevelEntityGetter<>() {
            @Nullable
            @Override
            public Entity m_142597_(int id) {
                return entities.get(id);
            }

            @Nullable
            @Override
            public Entity m_142694_(UUID uuid) {
                return entities.values().stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null);
            }

            @Override
            public Iterable<Entity> m_142273_() {
                return allEntities();
            }

            @Override
            public <U extends Entity> void m_142690_(EntityTypeTest<Entity, U> test, AbortableIterationConsumer<U> consumer) {
                for (Entity entity : allEntities()) {
                    U cast = test.m_141992_(entity);
                    if (cast != null && consumer.m_261164_(cast).m_261146_()) {
                        return;
                    }
                }
            }

            @Override
            public void m_142232_(AABB box, Consumer<Entity> consumer) {
                for (Entity entity : allEntities()) {
                    if (entity.m_20191_().m_82381_(box)) {
                        consumer.accept(entity);
                    }
                }
            }

            @Override
            public <U extends Entity> void m_142137_(EntityTypeTest<Entity, U> test, AABB box, AbortableIterationConsumer<U> consumer) {
                for (Entity entity : allEntities()) {
                    U cast = test.m_141992_(entity);
                    if (cast != null && entity.m_20191_().m_82381_(box) && consumer.m_261164_(cast).m_261146_()) {
                        return;
                    }
                }
            }
        };
    }

    /**
     * Does nothing; Minecraft closes the chunk source here.
     */
    @Override
    public void close() throws IOException {
    }
}
