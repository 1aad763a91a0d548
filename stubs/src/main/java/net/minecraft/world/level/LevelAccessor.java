// Stand-in for Minecraft's LevelAccessor (a level that can be read, written and scheduled).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraft.world.ticks.ScheduledTick;

import org.jetbrains.annotations.Nullable;

public interface LevelAccessor extends LevelReader, LevelWriter {
    LevelTickAccess<Block> m_183326_();

    LevelTickAccess<Fluid> m_183324_();

    LevelData m_6106_();

    @Nullable
    MinecraftServer m_7654_();

    ChunkSource m_7726_();

    long m_183596_();

    default void m_186460_(BlockPos pos, Block block, int delay) {
        m_183326_().m_183393_(new ScheduledTick<>(block, pos, m_6106_().m_6793_() + delay, m_183596_()));
    }

    default void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        m_183324_().m_183393_(new ScheduledTick<>(fluid, pos, m_6106_().m_6793_() + delay, m_183596_()));
    }

    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz);

    void m_5898_(@Nullable Player player, int type, BlockPos pos, int data);

    void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context);
}
