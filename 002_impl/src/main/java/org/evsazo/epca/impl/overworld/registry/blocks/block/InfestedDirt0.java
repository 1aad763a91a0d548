/*
 * Defines a block that schedules itself through m_186460_ once it is placed in a level where
 * f_46443_ is false. Later, m_213897_ swaps it for the default state of Blocks.f_49994_ and may
 * put ModBlocks.INFESTED_RESIDUE at pos.m_7494_(). It also borrows its sound type from
 * Blocks.f_50546_ and gives InfestedSilverfish entities their own collision shape.
 */
package org.evsazo.epca.impl.overworld.registry.blocks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.evsazo.epca.impl.blocks.ModBlocks;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;

public class InfestedDirt0 extends Block{
    public InfestedDirt0(Properties props) {
        super(props);
    }
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        if (!level.f_46443_) {
            // The delay is 20 plus the value from m_188503_(80), so a roll of 35 schedules 55
            // ticks out.
            int randomDelay = 20 + level.f_46441_.m_188503_(80);
            level.m_186460_(pos, this, randomDelay); // scheduled tick after a random delay
        }
    }

    /**
     * Replaces its own position first, then writes the residue only where m_46859_ holds for the
     * neighbouring position, so an occupied spot is left untouched; both writes use flag value 3.
     */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, Blocks.f_49994_.m_49966_(), 3);
        BlockPos abovePos = pos.m_7494_();
        if (level.m_46859_(abovePos)) {
            level.m_7731_(abovePos, ModBlocks.INFESTED_RESIDUE.get().m_49966_(), 3);
        }
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // The default state of Blocks.f_50546_ is passed whatever this block's own state is, so
        // every state of this block shares one sound.
        return Blocks.f_50546_.getSoundType(Blocks.f_50546_.m_49966_(), level, pos, entity);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only contexts that carry an InfestedSilverfish get Shapes.m_83040_(); every other
        // context, including ones without an entity, falls back to the normal collision shape.
        if (context instanceof EntityCollisionContext entityCtx) {
            Entity entity = entityCtx.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, level, pos, context);
    }
}
