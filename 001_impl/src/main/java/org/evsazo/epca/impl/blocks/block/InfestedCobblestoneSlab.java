/*
 * Once in the world, this slab re-arms a delayed callback on itself every 1200 and, while a
 * StageIIBeckon entity is within 17 blocks, asks the shared BlockConversionManager singleton to
 * convert each of its six neighbours and the plants around any neighbour that changed. The add,
 * placement and neighbour-change paths also hand nearby leaves and adjacent vines to the same
 * manager. Each of those paths runs only after the f_46443_ check that guards the cast to
 * ServerLevel. Removing the slab drops its position from the manager's queue, and
 * InfestedSilverfish entities get an empty collision shape.
 */
package org.evsazo.epca.impl.blocks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.evsazo.epca.impl.blocks.BlockConversionManager;
import org.evsazo.epca.impl.blocks.InfestedBlockInterface;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;

public class InfestedCobblestoneSlab extends SlabBlock implements InfestedBlockInterface {
    // 检测二阶信标的半径
    private static final double DETECTION_II_RADIUS = 17.0;

    /**
     * NATURAL_SPAWN starts true in the default state and is set false by the placement callback,
     * so a true value marks slabs that appeared without that callback running.
     */
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");

//    方块转换逻辑
    private final BlockConversionManager conversionManager = BlockConversionManager.getInstance();

    public InfestedCobblestoneSlab(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state also fixes the slab type to BOTTOM and the second slab property to
        // false; all three properties must be registered in the builder below for the state to
        // carry them.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(NATURAL_SPAWN, true)
                .m_61124_(SlabBlock.f_56353_, SlabType.BOTTOM)
                .m_61124_(SlabBlock.f_56354_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers NATURAL_SPAWN together with the two inherited slab properties without calling
        // super, so this list is the block's full property set.
        builder.m_61104_(NATURAL_SPAWN, SlabBlock.f_56353_, SlabBlock.f_56354_);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // The setup runs only when the block itself changed, not on a state change of this same
        // block such as NATURAL_SPAWN flipping, so no second callback chain is scheduled on every
        // state update.
        if (!state.m_60713_(oldState.m_60734_())) {
            if (!level.f_46443_) {
//                将block加入更新队列中，等待更新时进行判定
                level.m_186460_(pos, this, 1200);
//                为方块周围的树叶安排转换
                conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
//                检查藤蔓
                checkAndConvertVinesOnSides(level, pos);
            }
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // 放置后标记为非自然生成
        BlockState newState = state.m_61124_(NATURAL_SPAWN, false);
        // Setting the state again passes through the add hook, but the block is unchanged, so its
        // check skips the work and leaves and vines are handled here directly instead.
        level.m_7731_(pos, newState, 3);

        if (!level.f_46443_) {
            conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        // Any neighbour update rechecks all six sides, so a vine appearing next to the slab is
        // converted without waiting for the timed callback.
        if (!level.f_46443_) {
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    //    在方块更新后检查转换周围的方块等
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
//        检查是否有二阶信标在范围内
        if (hasStageIIBeckonNearby(level, pos)) {
//            向所有六个方向发送转换
            spreadToAllDirections(level, pos, state);
        }
        // Rescheduled unconditionally, so the 1200 cycle keeps running whether or not a beckon was
        // found; the chain starts in the add hook.
        level.m_186460_(pos, this, 1200);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        super.m_6810_(state, level, pos, newState, isMoving);
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            // Only a real block change clears the queue entry; state-only changes keep the
            // position queued.
            conversionManager.removeFromQueue(pos);
        }
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // Returns the sound type of the default state of Blocks.f_50069_, ignoring this slab's own
        // state.
        return Blocks.f_50069_.getSoundType(Blocks.f_50069_.m_49966_(), level, pos, entity);
    }

    /**
     * 检查是否有二阶信标在范围内
     */
    private boolean hasStageIIBeckonNearby(ServerLevel level, BlockPos pos) {
        // The search box is the block's unit cube grown by 17 on every side, spanning 35 blocks
        // per axis; for pos (0,0,0), x runs from -17 to 18.
        return !level.m_45976_(StageIIBeckon.class, new AABB(pos).m_82400_(DETECTION_II_RADIUS)).isEmpty();
    }

    /**
     * 向所有六个方向尝试转换
     */
    private void spreadToAllDirections(ServerLevel level, BlockPos pos, BlockState state) {
        // Each direction is tried independently, so a failed conversion on one side does not stop
        // the others.
        for (Direction direction : Direction.values()) {
            trySpreadToDirection(level, pos, state, direction);
        }
    }

    /**
     * 尝试向指定方向转换
     */
    private void trySpreadToDirection(ServerLevel level, BlockPos pos, BlockState state, Direction direction) {
        BlockPos targetPos = pos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);
        // 转换方块
        boolean converted = conversionManager.convertBlockUsingConfig(level, targetPos, targetState);
        // Plants around the neighbour are converted only when convertBlockUsingConfig reports that
        // the neighbour itself changed.
        if (converted) {
            // 转换植物
            conversionManager.convertPlantsInRange(level, targetPos);
        }
    }

    //    转换相邻的藤蔓
    private void checkAndConvertVinesOnSides(Level level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos vinePos = pos.m_121945_(direction);
            BlockState vineState = level.m_8055_(vinePos);
            // Only blocks matching Blocks.f_50191_ are passed on, together with their current
            // state.
            if (vineState.m_60713_(Blocks.f_50191_)) {
                conversionManager.convertVineToInfested(level, vinePos, vineState);
            }
        }
    }

    //    创建碰撞箱
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Contexts without an entity, and every entity other than InfestedSilverfish, fall through
        // to the normal slab shape.
        if (context instanceof EntityCollisionContext) {
            EntityCollisionContext entityContext = (EntityCollisionContext) context;
            Entity entity = entityContext.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                // The empty shape applies to bottom, top and double slabs alike, letting
                // silverfish pass through.
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, level, pos, context);
    }

}
