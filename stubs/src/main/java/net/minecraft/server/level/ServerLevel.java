// Stand-in for Minecraft's ServerLevel: a flat world (bedrock at y=-64, dirt -63..-62, grass -61) that ticks blocks, random ticks and entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.ticks.LevelChunkTicks;

public class ServerLevel extends Level {
    /**
     * Fixed at 3, whereas Minecraft reads the randomTickSpeed game rule, which defaults to 3.
     */
    private static final int RANDOM_TICK_SPEED = 3;
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, WritableLevelData levelData) {
        super(levelData, dimension, RegistryAccess.BUILTIN, Holder.m_205709_(DimensionType.OVERWORLD),
                () -> InactiveProfiler.f_18554_, false, false, 0L, 1000000);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dimension.m_135782_() + "/data");
    }

    @Override
    protected BlockState generate(BlockPos pos) {
        int y = pos.m_123342_();
        if (y == -64) {
            return Blocks.f_50752_.m_49966_();
        }
        if (y == -63 || y == -62) {
            return Blocks.f_50493_.m_49966_();
        }
        return y == -61 ? Blocks.f_50440_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    public BlockPos m_220360_() {
        // A fixed spawn just above the grass layer, whereas Minecraft reads the spawn position
        // from the level data.
        return new BlockPos(0, -60, 0);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    // every chunk of the flat world is loaded, so each one can hold ticks
    @Override
    public void m_186460_(BlockPos pos, net.minecraft.world.level.block.Block block, int delay) {
        ensureContainers(pos);
        super.m_186460_(pos, block, delay);
    }

    @Override
    public void m_186469_(BlockPos pos, net.minecraft.world.level.material.Fluid fluid, int delay) {
        ensureContainers(pos);
        super.m_186469_(pos, fluid, delay);
    }

    private final Set<Long> tickChunks = new HashSet<>();

    private void ensureContainers(BlockPos pos) {
        if (tickChunks.add(ChunkPos.m_151388_(pos))) {
            ChunkPos chunk = new ChunkPos(pos);
            blockTicks.m_193231_(chunk, new LevelChunkTicks<>());
            fluidTicks.m_193231_(chunk, new LevelChunkTicks<>());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() {
        return (List<ServerPlayer>) (List<?>) super.m_6907_();
    }

    public int m_8767_(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Records count particles and returns count, whereas Minecraft sends a packet to each
        // nearby player and returns how many players got one.
        for (int i = 0; i < count; i++) {
            particles.add(options);
        }
        return count;
    }

    // one server tick of this level: clock, due block and fluid ticks, random ticks, entities
    public void m_8793_() {
        m_6106_().setGameTime(m_6106_().m_6793_() + 1);
        long time = m_6106_().m_6793_();
        blockTicks.m_193226_(time, 65536, (pos, block) -> {
            BlockState state = m_8055_(pos);
            if (state.m_60713_(block)) {
                state.m_222963_(this, pos, f_46441_);
            }
        });
        // Due fluid ticks are taken off the schedule and do nothing here, whereas Minecraft runs
        // the fluid's tick.
        fluidTicks.m_193226_(time, 65536, (pos, fluid) -> {
        });
        randomTicks();
        for (Entity entity : allEntities()) {
            if (!entity.m_213877_()) {
                entity.m_146867_();
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
    }

    private void randomTicks() {
        Set<BlockPos> sections = new HashSet<>();
        for (BlockPos pos : new ArrayList<>(blocks.keySet())) {
            sections.add(new BlockPos(pos.m_123341_() >> 4, pos.m_123342_() >> 4, pos.m_123343_() >> 4));
        }
        for (BlockPos origin : sections) {
            for (int i = 0; i < RANDOM_TICK_SPEED; i++) {
                BlockPos pos = new BlockPos((origin.m_123341_() << 4) + f_46441_.m_188503_(16),
                        (origin.m_123342_() << 4) + f_46441_.m_188503_(16), (origin.m_123343_() << 4) + f_46441_.m_188503_(16));
                BlockState state = m_8055_(pos);
                if (state.m_60823_()) {
                    state.m_222972_(this, pos, f_46441_);
                }
            }
        }
    }
}
