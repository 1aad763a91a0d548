/*
 * Builds a stair block whose placement, neighbour, timed and removal hooks all delegate
 * conversions to BlockConversionManager. After placement on the server, leaves conversion is
 * scheduled and adjacent f_50191_ blocks are handed over, and neighbour updates repeat that vine
 * scan. m_213897_ spreads to the six neighbours when a StageIBeckon or StageIIBeckon entity is
 * near. It passes the 1200 delay again, as m_6807_ does. Removal clears pos from the manager's
 * queue, and InfestedSilverfish pass through.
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
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.evsazo.epca.impl.blocks.BlockConversionManager;
import org.evsazo.epca.impl.blocks.InfestedBlockInterface;
import org.evsazo.epca.impl.entity.entity.infested.InfestedSilverfish;
import org.evsazo.epca.impl.entity.entity.link.StageIBeckon;
import org.evsazo.epca.impl.entity.entity.link.StageIIBeckon;

/**
 * 法艾提石楼梯方块
 * 扩散特性：
 * - 当放置后，每60秒会检查是否存在1级信标或2级信标
 * - 如果存在这些信标，会尝试转换六个方向上的相邻方块
 * - 可转换的方块列表在配置文件中设置
 * 树叶转换特性：
 * - 当放置后，会通过调度系统转换周围的树叶
 * 藤蔓转换特性：
 * - 当邻居更新时，如果六个面中任意一面放置了藤蔓，立即将其转换为覆生藤蔓
 * 自然状态：
 * - 使用BlockState属性来区分自然生成和手动放置
 */

public class InfestedStoneStairs extends StairBlock implements InfestedBlockInterface {
    /**
     * Only the StageIBeckon search uses this value. StageIIBeckon entities are searched with the
     * wider 17.0 below, so a stage II entity counts from further away.
     */
    private static final double DETECTION_RADIUS = 9.0; // 检测半径（格）
    private static final double DETECTION_II_RADIUS = 17.0; // 2级信标检测半径（格）
    
    // 自然状态属性，用于区分自然生成和手动放置的方块
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");
    
    // 获取方块转换配置管理器实例
    private final BlockConversionManager conversionManager = BlockConversionManager.getInstance();

    public InfestedStoneStairs(BlockBehaviour.Properties properties) {
        // The base state handed to the superclass is the default state of f_50069_, the same block
        // whose sound getSoundType borrows.
        super(() -> Blocks.f_50069_.m_49966_(), properties);
        // 默认状态为自然生成，手动放置时在m_6402_中改为非自然生成
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(NATURAL_SPAWN, true)
                .m_61124_(f_56841_, Direction.NORTH)
                .m_61124_(f_56842_, Half.BOTTOM)
                .m_61124_(f_56843_, StairsShape.STRAIGHT)
                .m_61124_(f_56844_, false));
    }
    
    /**
     * 注册方块状态定义，包含自然状态属性
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The stair properties f_56841_ to f_56844_ are registered here without a super call. Each
        // one must match the values the constructor sets on the default state, or building that
        // state fails.
        builder.m_61104_(NATURAL_SPAWN, f_56841_, f_56842_, f_56843_, f_56844_);
    }

    /**
     * 方块放置后调用，启动扩散计时器并检查树叶和藤蔓
     */
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        
        // 在方块被放置时，启动定时任务（仅在服务端执行）
        if (!state.m_60713_(oldState.m_60734_()) && !level.f_46443_) {
            // This is reached only when the old state was a different block. A property-only
            // change, such as NATURAL_SPAWN going false, does not restart the delay or rerun the
            // conversions. 1200 ticks is the 60 seconds noted.
            level.m_186460_(pos, this, 1200); // 60秒后触发计划刻
            
            // 检查并转换周围的树叶（通过调度系统）
            conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
            
            // 检查邻居是否有藤蔓并进行转换
            checkAndConvertVinesOnSides(level, pos);
        }
    }
    
    /**
     * 当方块被放置时调用，确保设置为非自然生成状态
     */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // 当方块被放置时，设置自然状态为false
        BlockState newState = state.m_61124_(NATURAL_SPAWN, false);
        // The rewrite keeps the same block, so m_6807_'s guard does not repeat the work. The
        // conversion calls below are therefore made directly from this method.
        level.m_7731_(pos, newState, 3); // 更新方块状态
        
        // 在服务端执行转换检查
        if (!level.f_46443_) {
            // 检查并转换周围的树叶（通过调度系统）
            conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
            
            // 检查邻居是否有藤蔓并进行转换
            checkAndConvertVinesOnSides(level, pos);
        }
    }
    
    /**
     * 方块邻居更新时调用，检查邻居是否有藤蔓需要转换
     */
    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        
        // 在服务端执行藤蔓转换检查
        if (!level.f_46443_) {
            // Every neighbour update rescans all six sides, not just fromPos. A vine added next to
            // the stairs is converted on the update it causes.
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    /**
     * 服务端定时触发方法，检测信标并尝试扩散
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // 每60秒检查一次是否有信标存在，如果有则扩散
        if (hasStageIBeckonNearby(level, pos) || hasStageIIBeckonNearby(level, pos)) {
            // If a StageIBeckon is found, the StageIIBeckon query is skipped. The following delay
            // call runs in every case, so the check keeps repeating even with no entities near.
            spreadToAllDirections(level, pos, state);
        }
        
        // 重新安排下一次检查
        level.m_186460_(pos, this, 1200); // 60秒后再次触发
    }
    
    /**
     * 当方块被破坏时调用，清理待转换队列中的相关条目
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        super.m_6810_(state, level, pos, newState, isMoving);
        
        // 当方块被破坏时，清理待转换队列中的相关条目
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            // Only a change to another block reaches this call. Changes to facing, half, shape or
            // NATURAL_SPAWN keep the queue entry for pos.
            conversionManager.removeFromQueue(pos);
        }
    }

    /**
     * 获取声音类型 - 与石头相同，因为它是石头方块的变体
     */
    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // The sound never depends on the stairs' own state. It always comes from the default state
        // of f_50069_.
        return Blocks.f_50069_.getSoundType(Blocks.f_50069_.m_49966_(), level, pos, entity);
    }

    /**
     * 尝试向所有六个方向扩散
     */
    private void spreadToAllDirections(ServerLevel level, BlockPos pos, BlockState state) {
        // 检查周围的6个方向
        for (Direction direction : Direction.values()) {
            trySpreadToDirection(level, pos, state, direction);
        }
    }

    /**
     * 检查附近是否有1级信标（StageIBeckon）
     */
    private boolean hasStageIBeckonNearby(ServerLevel level, BlockPos pos) {
        return !level.m_45976_(StageIBeckon.class, 
            new AABB(pos).m_82400_(DETECTION_RADIUS)).isEmpty();
    }
    
    /**
     * 检查附近是否有2级信标（StageIIBeckon）
     */
    private boolean hasStageIIBeckonNearby(ServerLevel level, BlockPos pos) {
        return !level.m_45976_(StageIIBeckon.class, 
            new AABB(pos).m_82400_(DETECTION_II_RADIUS)).isEmpty();
    }

    /**
     * 尝试向指定方向扩散
     */
    private void trySpreadToDirection(ServerLevel level, BlockPos pos, BlockState state, Direction direction) {
        // 检查目标位置是否可以扩散
        BlockPos targetPos = pos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);
        
        // 使用配置转换方法尝试转换目标方块
        boolean converted = conversionManager.convertBlockUsingConfig(level, targetPos, targetState);
        
        // 如果成功转换了方块，则也尝试转换附近的植被
        if (converted) {
            // Plant conversion centres on the converted neighbour, not on the stairs. It is
            // skipped when convertBlockUsingConfig returns false.
            conversionManager.convertPlantsInRange(level, targetPos);
        }
    }

    /**
     * 检查并转换方块六个面相邻的藤蔓为覆生藤蔓
     */
    private void checkAndConvertVinesOnSides(Level level, BlockPos pos) {
        // 检查所有六个面的邻居位置
        for (Direction direction : Direction.values()) {
            BlockPos vinePos = pos.m_121945_(direction);
            BlockState vineState = level.m_8055_(vinePos);
            
            // 检查邻居是否为藤蔓
            if (vineState.m_60713_(Blocks.f_50191_)) {
                // The manager receives the neighbour's position and the state already read here.
                // Neighbours that are not the f_50191_ block are left untouched.
                conversionManager.convertVineToInfested(level, vinePos, vineState);
            }
        }
    }

    /**
     * 碰撞箱：对蠹虫实体无碰撞，使其可以穿过此方块
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // 检查是否是EntityCollisionContext，如果是则检查实体类型
        if (context instanceof EntityCollisionContext entityContext) {
            Entity entity = entityContext.m_193113_();
            
            // 如果是蠹虫，返回空碰撞箱
            if (entity instanceof InfestedSilverfish) {
                // Only InfestedSilverfish get the empty shape. Other entities, and contexts
                // without an entity, fall through to the stair shape from super.
                return Shapes.m_83040_(); // 返回空碰撞箱
            }
        }
        
        // 对于其他情况，使用默认碰撞箱
        return super.m_5939_(state, level, pos, context);
    }
}
