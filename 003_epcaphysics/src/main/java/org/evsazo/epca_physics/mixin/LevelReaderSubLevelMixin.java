/*
 * Overwrites LevelReader's default m_46812_ so that sub-levels skip every load check.
 */
package org.evsazo.epca_physics.mixin;

import net.minecraft.world.level.LevelReader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.evsazo.epca_physics.structure.SubLevelTickContext;

/**
 * 区块加载检查：对子层级恒为 true，其余按世界高度范围和区块加载判断。
 */
@Mixin(LevelReader.class)
public interface LevelReaderSubLevelMixin {
    @Overwrite
    default boolean m_46812_(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        LevelReader self = (LevelReader) this;
        if (SubLevelTickContext.isSubLevel(self)) {
            return true;
        }
        // The range test accepts a maxY equal to m_141937_() but rejects a minY equal to
        // m_151558_(). Only boxes that pass both checks have their horizontal bounds handed to
        // m_151572_.
        if (maxY < self.m_141937_() || minY >= self.m_151558_()) {
            return false;
        }
        return self.m_151572_(minX, minZ, maxX, maxZ);
    }
}
