// Stand-in for Minecraft's LevelReader (read access to a level: blocks, light, chunks, biomes).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.biome.Biome;

public interface LevelReader extends BlockAndTintGetter, CollisionGetter, EntityGetter {
    boolean m_5776_();

    boolean m_7232_(int chunkX, int chunkZ);

    Holder<Biome> m_203675_(int x, int y, int z);

    FeatureFlagSet m_246046_();

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    default int m_46803_(BlockPos pos) {
        return m_45524_(pos, 0);
    }

    default boolean m_151572_(int minX, int minZ, int maxX, int maxZ) {
        for (int x = minX >> 4; x <= maxX >> 4; x++) {
            for (int z = minZ >> 4; z <= maxZ >> 4; z++) {
                if (!m_7232_(x, z)) {
                    return false;
                }
            }
        }
        return true;
    }
}
