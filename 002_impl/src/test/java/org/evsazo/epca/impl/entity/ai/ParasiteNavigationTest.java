package org.evsazo.epca.impl.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.entity.ModEntities;
import org.junit.jupiter.api.Test;

class ParasiteNavigationTest {
    @Test
    void aWalledInRipperFindsAPathUpThroughTheStoneThatAWalkerCannot() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        ServerLevel level = new MinecraftServer().m_129783_();
        for (BlockPos pos : new BlockPos[]{new BlockPos(1, -60, 0), new BlockPos(-1, -60, 0), new BlockPos(0, -60, 1),
                new BlockPos(0, -60, -1), new BlockPos(0, -59, 0)}) {
            level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        }
        Mob ripper = ModEntities.RIPPER.get().m_20615_(level);
        ripper.m_6034_(0.5D, -60.0D, 0.5D);
        BlockPos target = new BlockPos(0, -56, 0);

        Path climb = new ParasiteGroundPathNavigation(ripper, level).m_7864_(target, 0);
        assertTrue(climb.m_77403_());
        assertEquals(5, climb.m_77398_());
        for (int i = 0; i < 5; i++) {
            assertEquals(new BlockPos(0, -60 + i, 0), climb.m_77375_(i).m_77288_());
        }
        assertFalse(ripper.m_21573_().m_7864_(target, 0).m_77403_());
    }
}
