// Stand-in for Minecraft's LevelRenderer: packed sky and block light of a position.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

public class LevelRenderer {
    public static int m_109541_(BlockAndTintGetter level, BlockPos pos) {
        return m_109537_(level, level.m_8055_(pos), pos);
    }

    public static int m_109537_(BlockAndTintGetter level, BlockState state, BlockPos pos) {
        // Minecraft gives emissive states full brightness first; this stub skips that.
        int block = Math.max(level.m_45517_(LightLayer.BLOCK, pos), state.m_60791_());
        return level.m_45517_(LightLayer.SKY, pos) << 20 | block << 4;
    }
}
