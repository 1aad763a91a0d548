// Stand-in for Minecraft's BlockAndTintGetter (block access plus light and tint, for drawing).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.lighting.LevelLightEngine;

public interface BlockAndTintGetter extends BlockGetter {
    float m_7717_(Direction direction, boolean shade);

    LevelLightEngine m_5518_();

    int m_6171_(BlockPos pos, ColorResolver resolver);

    default int m_45517_(LightLayer layer, BlockPos pos) {
        return m_5518_().m_75814_(layer).m_7768_(pos);
    }

    default int m_45524_(BlockPos pos, int skyDarken) {
        return m_5518_().m_75831_(pos, skyDarken);
    }
}
