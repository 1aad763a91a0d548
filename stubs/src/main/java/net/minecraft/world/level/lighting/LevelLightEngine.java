// Stand-in for Minecraft's LevelLightEngine: sky light where nothing opaque is above, block light falling off from light sources.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

public class LevelLightEngine {
    private final BlockGetter level;

    public LevelLightEngine(BlockGetter level) {
        this.level = level;
    }

    public LayerLightEventListener m_75814_(LightLayer layer) {
        return layer == LightLayer.SKY ? this::sky : this::block;
    }

    public int m_75831_(BlockPos pos, int skyDarken) {
        return Math.max(sky(pos) - skyDarken, block(pos));
    }

    /**
     * Sky light here is all or nothing: 15 unless a non-air occluding block is above, with no
     * sideways spread and no dimming by see-through blocks as in Minecraft.
     */
    private int sky(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < level.m_151558_(); y++) {
            BlockState above = level.m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
            if (!above.m_60795_() && above.m_60815_()) {
                return 0;
            }
        }
        return 15;
    }

    /**
     * Light falls off by Manhattan distance straight through walls here, whereas opaque blocks
     * stop it in Minecraft.
     */
    private int block(BlockPos pos) {
        int light = 0;
        for (int dx = -14; dx <= 14; dx++) {
            for (int dy = -14; dy <= 14; dy++) {
                for (int dz = -14; dz <= 14; dz++) {
                    int distance = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
                    if (distance < 15) {
                        int emitted = level.m_8055_(new BlockPos(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_() + dz)).m_60791_();
                        light = Math.max(light, emitted - distance);
                    }
                }
            }
        }
        return light;
    }

    @FunctionalInterface
    public interface LayerLightEventListener {
        int m_7768_(BlockPos pos);
    }
}
