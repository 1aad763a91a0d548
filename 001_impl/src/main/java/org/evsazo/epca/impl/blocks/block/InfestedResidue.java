/*
 * Defines a thin floor block that gives living entities the COTH effect and will not stay on
 * infested dirt. When m_7892_ runs with level.f_46443_ false, it adds COTH to a living entity that
 * does not already have it. The placement check in m_7898_ is reused later: m_7417_ schedules a
 * tick one step ahead when the check fails, and m_213897_ re-checks then removes the block.
 */
package org.evsazo.epca.impl.blocks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.evsazo.epca.impl.blocks.ModBlocks;
import org.evsazo.epca.impl.effects.ModEffects;

public class InfestedResidue extends Block {

    /**
     * Spans the full width and depth but only 2 of 16 units high; the collision box below is 0.1
     * units high.
     */
    private static final VoxelShape INTERACTION_SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
    private static final VoxelShape COLLISION_SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 0.1, 16.0);

    public InfestedResidue() {
        // Both lambdas return false for every state and position. DESTROY is also what
        // getPistonPushReaction returns.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60955_()
                .m_60978_(0.0f)
                .m_60918_(SoundType.f_56761_)
                .m_60971_((state, world, pos) -> false)
                .m_60960_((state, world, pos) -> false)
                .m_60966_()
                .m_278166_(PushReaction.DESTROY));
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_ && entity instanceof LivingEntity livingEntity) {
            // Only an entity lacking COTH gets a new instance, so an existing COTH instance is not
            // replaced while the entity stays on the block.
            if (!livingEntity.m_21023_(ModEffects.COTH.get())) {
                // The duration is 1200 ticks at amplifier 0.
                livingEntity.m_7292_(new MobEffectInstance(ModEffects.COTH.get(), 1200, 0, false, true, true));
            }
        }
        super.m_7892_(state, level, pos, entity);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return COLLISION_SHAPE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return INTERACTION_SHAPE;
    }

    /**
     * Compares the block of the state with the three registered infested dirt blocks; any other
     * block gives false.
     */
    private boolean isInfestedDirt(BlockState state) {
        Block block = state.m_60734_();
        return block == ModBlocks.INFESTED_DIRT1.get() ||
               block == ModBlocks.INFESTED_DIRT2.get() ||
               block == ModBlocks.INFESTED_DIRT3.get();
    }

    // Needs a sturdy top face below, but never sits on infested dirt
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos belowPos = pos.m_7495_();
        BlockState belowState = level.m_8055_(belowPos);

        if (isInfestedDirt(belowState)) {
            return false;
        }

        return Block.m_49863_(level, belowPos, Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                                   LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (!state.m_60710_(level, pos)) {
            // Removal is deferred to m_213897_, which runs the same check again one tick later.
            level.m_186460_(pos, this, 1);
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.m_60710_(level, pos)) {
            // If the support has returned by the tick, the check passes and the block stays.
            level.m_46961_(pos, true);
        }
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.DESTROY;
    }
}
