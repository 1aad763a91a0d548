/*
 * Defines a wall block that works out its own connections, heights, post flag and water flag, and
 * carries an extra NATURAL_SPAWN flag. The flag is left out of every shape query by copying the
 * wall properties onto the default state. InfestedSilverfish entities get a different collision
 * shape so they can pass through. On the server, a change of block type starts a timer that
 * re-arms itself every 1200 ticks. Each run checks for StageIBeckon or StageIIBeckon entities
 * nearby and, if any are found, asks the shared BlockConversionManager to convert the six adjacent
 * blocks and the plants around them. Placement and neighbour changes also convert adjacent vines,
 * and removal takes the position out of the manager's queue.
 */
package org.evsazo.epca.impl.blocks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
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
 * 感染态砂岩墙
 */
public class InfestedSandstoneWall extends WallBlock implements InfestedBlockInterface {

    /**
     * Test boxes on a 0–16 scale. The post test is the centre column at x and z 7 to 9 over the
     * full height, and each side test stretches that column to one edge: north to z 0, south to z
     * 16, west to x 0, east to x 16. m_58038_ checks each box against the bottom face of the block
     * above to choose TALL or LOW, and to decide the post.
     */
    private static final VoxelShape POST_TEST = Block.m_49796_(7.0, 0.0, 7.0, 9.0, 16.0, 9.0);
    private static final VoxelShape NORTH_TEST = Block.m_49796_(7.0, 0.0, 0.0, 9.0, 16.0, 9.0);
    private static final VoxelShape SOUTH_TEST = Block.m_49796_(7.0, 0.0, 7.0, 9.0, 16.0, 16.0);
    private static final VoxelShape WEST_TEST = Block.m_49796_(0.0, 0.0, 7.0, 9.0, 16.0, 9.0);
    private static final VoxelShape EAST_TEST = Block.m_49796_(7.0, 0.0, 7.0, 16.0, 16.0, 9.0);

    // StageIBeckon 检测半径
    private static final double DETECTION_RADIUS = 9.0;
    // StageIIBeckon 检测半径
    private static final double DETECTION_II_RADIUS = 17.0;

    // 生成标记属性
    public static final BooleanProperty NATURAL_SPAWN = 
            BooleanProperty.m_61465_("natural_spawn");

    /**
     * One manager from BlockConversionManager.getInstance() is shared by every instance of this
     * block; its queue is what m_6810_ removes positions from.
     */
    private final BlockConversionManager conversionManager;

    /**
     * The default state is a post (f_57949_ true) with all four sides NONE, f_57954_ false and
     * NATURAL_SPAWN true, so any state built from m_49966_() starts out flagged as natural.
     */
    public InfestedSandstoneWall(BlockBehaviour.Properties properties) {
        super(properties.m_60988_());
        this.conversionManager = BlockConversionManager.getInstance();
        // 默认：自然生成 = true
        this.m_49959_(f_49792_.m_61090_()
                .m_61124_(NATURAL_SPAWN, true)
                .m_61124_(WallBlock.f_57949_, true)
                .m_61124_(WallBlock.f_57951_, WallSide.NONE)
                .m_61124_(WallBlock.f_57952_, WallSide.NONE)
                .m_61124_(WallBlock.f_57950_, WallSide.NONE)
                .m_61124_(WallBlock.f_57953_, WallSide.NONE)
                .m_61124_(WallBlock.f_57954_, false));
    }

    /**
     * NATURAL_SPAWN must be added on top of the parent's properties; every m_61124_(NATURAL_SPAWN,
     * ...) in this class depends on it being part of the state definition.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(NATURAL_SPAWN);
    }

    /**
     * 重写轮廓形状计算 - 根据状态计算
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The parent receives createQueryState's copy, whose NATURAL_SPAWN is always the default
        // value, so the real flag never changes the outline.
        BlockState queryState = createQueryState(state);
        return super.m_5940_(queryState, level, pos, context);
    }

    /**
     * 重写碰撞箱计算 - 感染蠹虫可穿过
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // 使用完整的WallBlock逻辑计算形状
        // 创建一个临时状态用于查询形状，确保连接状态正确
        BlockState queryState = createQueryState(state);
        // Every entity other than InfestedSilverfish gets this parent wall box, computed from the
        // same query state as the outline.
        VoxelShape shape = super.m_5939_(queryState, level, pos, context);
        
        // 感染蠹虫不受碰撞
        if (context instanceof EntityCollisionContext entityCtx) {
            // A context whose entity is missing or of another type skips the branch and keeps the
            // normal wall shape.
            Entity entity = entityCtx.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                // Shapes.m_83040_() replaces the wall box for InfestedSilverfish only, which is
                // how they pass through as the Javadoc says.
                return Shapes.m_83040_();
            }
        }
        
        return shape;
    }

    /**
     * 创建用于形状查询的状态副本
     */
    private BlockState createQueryState(BlockState originalState) {
        // Building on m_49966_() resets NATURAL_SPAWN to its default. Copying f_57949_, the four
        // WallSide properties and f_57954_ keeps the post, side and water values of the real
        // state.
        return m_49966_()
                .m_61124_(WallBlock.f_57949_, originalState.m_61143_(WallBlock.f_57949_))
                .m_61124_(WallBlock.f_57951_, originalState.m_61143_(WallBlock.f_57951_))
                .m_61124_(WallBlock.f_57952_, originalState.m_61143_(WallBlock.f_57952_))
                .m_61124_(WallBlock.f_57950_, originalState.m_61143_(WallBlock.f_57950_))
                .m_61124_(WallBlock.f_57953_, originalState.m_61143_(WallBlock.f_57953_))
                .m_61124_(WallBlock.f_57954_, originalState.m_61143_(WallBlock.f_57954_));
    }

    /**
     * 碰撞箱为空时返回 false，否则按查询状态交由父类判断
     */
    @Override
    public boolean m_180643_(BlockState state, BlockGetter level, BlockPos pos) {
        // Any exception from the shape lookup or the parent call ends in false instead of
        // propagating.
        try {
            // 检查碰撞箱是否为空
            VoxelShape shape = this.m_5939_(state, level, pos, CollisionContext.m_82749_());
            // The generic context from CollisionContext.m_82749_() is used, so the silverfish
            // exemption is not what decides here; a null or empty box returns false before the
            // parent is asked.
            if (shape == null || shape.m_83281_()) {
                return false;
            }
            
            // 使用提取的方法创建查询状态并调用父类方法
            BlockState queryState = createQueryState(state);
            // The parent gets the query state for the same reason as the shape methods:
            // NATURAL_SPAWN must not affect the answer.
            return super.m_180643_(queryState, level, pos);
        } catch (Exception e) {
            // 如果出现任何异常，返回false
            return false;
        }
    }

    /**
     * Placement reads the four horizontal neighbours and the block above. m_58020_ decides each
     * connection, f_57954_ is set when the fluid at the spot is water, and m_57979_ works out
     * sides and post. NATURAL_SPAWN is forced to false afterwards, so walls placed this way are
     * marked as not natural.
     */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        LevelReader level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());
        BlockPos northPos = pos.m_122012_();
        BlockPos eastPos = pos.m_122029_();
        BlockPos southPos = pos.m_122019_();
        BlockPos westPos = pos.m_122024_();
        BlockPos abovePos = pos.m_7494_();
        BlockState northState = level.m_8055_(northPos);
        BlockState eastState = level.m_8055_(eastPos);
        BlockState southState = level.m_8055_(southPos);
        BlockState westState = level.m_8055_(westPos);
        BlockState aboveState = level.m_8055_(abovePos);
        // Each neighbour is tested on its face pointing back at this block, e.g. the north
        // neighbour's SOUTH face.
        boolean connectsNorth = this.m_58020_(northState, northState.m_60783_(level, northPos, Direction.SOUTH), Direction.SOUTH);
        boolean connectsEast = this.m_58020_(eastState, eastState.m_60783_(level, eastPos, Direction.WEST), Direction.WEST);
        boolean connectsSouth = this.m_58020_(southState, southState.m_60783_(level, southPos, Direction.NORTH), Direction.NORTH);
        boolean connectsWest = this.m_58020_(westState, westState.m_60783_(level, westPos, Direction.EAST), Direction.EAST);
        BlockState baseState = this.m_49966_().m_61124_(WallBlock.f_57954_, fluidState.m_76152_() == Fluids.f_76193_);
        return this.m_57979_(level, baseState, abovePos, aboveState, connectsNorth, connectsEast, connectsSouth, connectsWest).m_61124_(NATURAL_SPAWN, false);
    }

    /**
     * A waterlogged wall first schedules a water tick. A change below goes to the parent
     * untouched; a change above re-evaluates only heights and post through m_57974_; a horizontal
     * change re-evaluates only the side facing that neighbour through m_57988_.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        if (state.m_61143_(WallBlock.f_57954_)) {
            level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        if (facing == Direction.DOWN) {
            return super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
        } else {
            return facing == Direction.UP ? this.m_57974_(level, state, facingPos, facingState) : this.m_57988_(level, currentPos, state, facingPos, facingState, facing);
        }
    }

    /**
     * The current connection set is kept (a side counts as connected when it is not NONE), and
     * only LOW/TALL and the post are recomputed against the new block above.
     */
    private BlockState m_57974_(LevelReader levelReader, BlockState currentState, BlockPos abovePos, BlockState aboveState) {
        boolean connectsNorth = m_58010_(currentState, WallBlock.f_57951_);
        boolean connectsEast = m_58010_(currentState, WallBlock.f_57950_);
        boolean connectsSouth = m_58010_(currentState, WallBlock.f_57952_);
        boolean connectsWest = m_58010_(currentState, WallBlock.f_57953_);
        return this.m_57979_(levelReader, currentState, abovePos, aboveState, connectsNorth, connectsEast, connectsSouth, connectsWest);
    }

    /**
     * Only the side facing the changed neighbour is re-tested with m_58020_; the other three keep
     * their current connection. The default branch returns the state unchanged for UP or DOWN,
     * which m_7417_ already sends elsewhere.
     */
    private BlockState m_57988_(LevelReader levelReader, BlockPos pos, BlockState currentState, BlockPos neighborPos, BlockState neighborState, Direction facing) {
        Direction opposite = facing.m_122424_();
        boolean connectsNorth;
        boolean connectsEast;
        boolean connectsSouth;
        boolean connectsWest;
        switch (facing) {
            case NORTH:
                connectsNorth = this.m_58020_(neighborState, neighborState.m_60783_(levelReader, neighborPos, opposite), opposite);
                connectsEast = m_58010_(currentState, WallBlock.f_57950_);
                connectsSouth = m_58010_(currentState, WallBlock.f_57952_);
                connectsWest = m_58010_(currentState, WallBlock.f_57953_);
                break;
            case EAST:
                connectsNorth = m_58010_(currentState, WallBlock.f_57951_);
                connectsEast = this.m_58020_(neighborState, neighborState.m_60783_(levelReader, neighborPos, opposite), opposite);
                connectsSouth = m_58010_(currentState, WallBlock.f_57952_);
                connectsWest = m_58010_(currentState, WallBlock.f_57953_);
                break;
            case SOUTH:
                connectsNorth = m_58010_(currentState, WallBlock.f_57951_);
                connectsEast = m_58010_(currentState, WallBlock.f_57950_);
                connectsSouth = this.m_58020_(neighborState, neighborState.m_60783_(levelReader, neighborPos, opposite), opposite);
                connectsWest = m_58010_(currentState, WallBlock.f_57953_);
                break;
            case WEST:
                connectsNorth = m_58010_(currentState, WallBlock.f_57951_);
                connectsEast = m_58010_(currentState, WallBlock.f_57950_);
                connectsSouth = m_58010_(currentState, WallBlock.f_57952_);
                connectsWest = this.m_58020_(neighborState, neighborState.m_60783_(levelReader, neighborPos, opposite), opposite);
                break;
            default:
                return currentState;
        }
        // The block above is read from the level here because the changed neighbour is a
        // horizontal one.
        BlockPos abovePos = pos.m_7494_();
        BlockState aboveState = levelReader.m_8055_(abovePos);
        return this.m_57979_(levelReader, currentState, abovePos, aboveState, connectsNorth, connectsEast, connectsSouth, connectsWest);
    }

    /**
     * True for LOW and TALL, false only for NONE.
     */
    private static boolean m_58010_(BlockState state, Property<WallSide> sideProp) {
        return state.m_61143_(sideProp) != WallSide.NONE;
    }

    /**
     * Any WallBlock or IronBarsBlock connects, and a FenceGateBlock connects only when
     * FenceGateBlock.m_53378_ accepts it for the facing. Any other block connects when
     * occlusionPass is true and m_152463_ does not exclude it.
     */
    private boolean m_58020_(BlockState state, boolean occlusionPass, Direction facing) {
        Block block = state.m_60734_();
        if (block instanceof WallBlock) {
            return true;
        } else if (block instanceof IronBarsBlock) {
            return true;
        } else if (block instanceof FenceGateBlock) {
            return FenceGateBlock.m_53378_(state, facing);
        } else {
            return !m_152463_(state) && occlusionPass;
        }
    }

    /**
     * The bottom face of the above block's shape, taken with m_83263_(Direction.DOWN), drives both
     * the side heights and the post. NATURAL_SPAWN is copied from the incoming state, so
     * recomputing connections never changes the flag.
     */
    private BlockState m_57979_(LevelReader levelReader, BlockState state, BlockPos abovePos, BlockState aboveState, boolean north, boolean east, boolean south, boolean west) {
        VoxelShape aboveShape = aboveState.m_60812_(levelReader, abovePos).m_83263_(Direction.DOWN);
        BlockState updatedState = m_58024_(state, north, east, south, west, aboveShape);
        return updatedState.m_61124_(WallBlock.f_57949_, this.m_58006_(updatedState, aboveState, aboveShape)).m_61124_(NATURAL_SPAWN, state.m_61143_(NATURAL_SPAWN));
    }

    private BlockState m_58024_(BlockState state, boolean north, boolean east, boolean south, boolean west, VoxelShape topShape) {
        return state.m_61124_(WallBlock.f_57951_, this.m_58041_(north, topShape, NORTH_TEST))
                .m_61124_(WallBlock.f_57950_, this.m_58041_(east, topShape, EAST_TEST))
                .m_61124_(WallBlock.f_57952_, this.m_58041_(south, topShape, SOUTH_TEST))
                .m_61124_(WallBlock.f_57953_, this.m_58041_(west, topShape, WEST_TEST));
    }

    /**
     * sameState is the connection flag. A connected side becomes TALL when m_58038_ holds between
     * the above face and that side's test box, and LOW otherwise; an unconnected side is NONE.
     */
    private WallSide m_58041_(boolean sameState, VoxelShape topShape, VoxelShape wallSideShape) {
        if (sameState) {
            return m_58038_(topShape, wallSideShape) ? WallSide.TALL : WallSide.LOW;
        } else {
            return WallSide.NONE;
        }
    }

    /**
     * Compares the test box with the above face using Shapes.m_83157_ and BooleanOp.f_82685_; the
     * negated result is what m_58041_ and m_58006_ use to choose TALL and the post.
     */
    private static boolean m_58038_(VoxelShape topShape, VoxelShape wallSideShape) {
        return !Shapes.m_83157_(wallSideShape, topShape, BooleanOp.f_82685_);
    }

    /**
     * The order of checks matters. A wall above whose f_57949_ is true forces a post first. No
     * arms at all, or arms that do not pair up, also force a post: north LOW with south NONE gives
     * northNone != southNone, so true. Two opposite TALL arms rule the post out. Otherwise the
     * post depends on the tag BlockTags.f_13081_ of the block above or on m_58038_ with POST_TEST.
     */
    private boolean m_58006_(BlockState currentState, BlockState aboveState, VoxelShape topShape) {
        if (aboveState.m_60734_() instanceof WallBlock && aboveState.m_61143_(WallBlock.f_57949_)) {
            return true;
        }
        WallSide north = currentState.m_61143_(WallBlock.f_57951_);
        WallSide south = currentState.m_61143_(WallBlock.f_57952_);
        WallSide east = currentState.m_61143_(WallBlock.f_57950_);
        WallSide west = currentState.m_61143_(WallBlock.f_57953_);
        boolean northNone = north == WallSide.NONE;
        boolean southNone = south == WallSide.NONE;
        boolean eastNone = east == WallSide.NONE;
        boolean westNone = west == WallSide.NONE;
        // 无连接或连接不成直线时立柱
        if (northNone && southNone && eastNone && westNone || northNone != southNone || eastNone != westNone) {
            return true;
        }
        if (north == WallSide.TALL && south == WallSide.TALL || east == WallSide.TALL && west == WallSide.TALL) {
            return false;
        }
        return aboveState.m_204336_(BlockTags.f_13081_) || m_58038_(topShape, POST_TEST);
    }

    /**
     * While f_57954_ is true the block reports the water state from m_76068_(false); otherwise the
     * parent's fluid state.
     */
    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WallBlock.f_57954_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    /**
     * 方块放置时调用
     * 在放置新方块时，安排周围方块转换，并检查邻居葡萄藤
     */
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // If the parent's handling throws, the position is reset to this block's default state
        // with flag 3 and nothing is scheduled. That state is an unconnected post with
        // NATURAL_SPAWN true.
        try {
            // The scheduling below runs only on the server and only when the block type itself
            // changed. A new state of the same block does not re-arm the 1200-tick timer or rerun
            // leaf and vine conversion. The ServerLevel cast relies on the f_46443_ check before
            // it.
            super.m_6807_(state, level, pos, oldState, isMoving);
        } catch (Exception e) {
            level.m_7731_(pos, this.m_49966_(), 3);
            return;
        }

        // 只在方块发生变化时处理
        if (!state.m_60713_(oldState.m_60734_()) && !level.f_46443_) {
            // 安排 1200 tick 后的定时检测
            level.m_186460_(pos, this, 1200);
            // 安排周围方块转换
            conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
            // 检查邻居方块上的葡萄藤
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    /**
     * The flag is cleared again when a placer sets the block, after which the server reruns
     * scheduleLeavesConversion and the vine scan for this position.
     */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // 放置时设为非自然生成
        BlockState newState = state.m_61124_(NATURAL_SPAWN, false);
        // This set reaches m_6807_ again, but because the block type is the same its scheduling
        // branch is skipped.
        level.m_7731_(pos, newState, 3);
        
        // 安排周围方块转换
        if (!level.f_46443_) {
            conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
            // 检查邻居方块上的葡萄藤
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        // After the parent's update, the server rescans all six neighbours for vines, so a vine
        // that appears next to the wall later is converted too.
        super.m_6861_(state, level, pos, neighborBlock, neighborPos, movedByPiston);

        // 当邻居方块变化时，检查是否放置了葡萄藤到此方块的側面
        if (!level.f_46443_) {
            checkAndConvertVinesOnSides(level, pos);
        }
    }

    /**
     * The || short-circuits, so the 17-radius StageIIBeckon search runs only when no StageIBeckon
     * is found. The tick re-arms itself 1200 ticks later whether or not it spread, so once m_6807_
     * starts it, the check keeps repeating while the block stays.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // 9格内有 StageIBeckon 或 17格内有 StageIIBeckon 时扩散
        if (hasStageIBeckonNearby(level, pos) || hasStageIIBeckonNearby(level, pos)) {
            spreadToAllDirections(level, pos, state);
        }
        // 持续 tick（每1200 tick检测一次）
        level.m_186460_(pos, this, 1200);
    }
    
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The position leaves the conversion queue only on the server and only when the new block
        // is a different type; state changes within this block keep it queued.
        super.m_6810_(state, level, pos, newState, movedByPiston);
        // 当方块被移除时，从转换队列中移除
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            conversionManager.removeFromQueue(pos);
        }
    }
    
    /**
     * The sound always comes from the default state of Blocks.f_50069_, whatever the state of this
     * wall.
     */
    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // 使用普通石头建材的音效
        return Blocks.f_50069_.getSoundType(Blocks.f_50069_.m_49966_(), level, pos, entity);
    }
    
    // ============ 辅助方法 ============
    
    /**
     * 检查附近9格内是否有 StageIBeckon
     */
    private boolean hasStageIBeckonNearby(ServerLevel level, BlockPos pos) {
        // The search box is the one-block box at pos grown by DETECTION_RADIUS on every side: 1 +
        // 2 × 9 = 19 blocks per edge, a cube rather than a sphere.
        return !level.m_45976_(
            StageIBeckon.class,
            new AABB(pos).m_82400_(DETECTION_RADIUS)
        ).isEmpty();
    }
    
    /**
     * 检查附近17格内是否有 StageIIBeckon
     */
    private boolean hasStageIIBeckonNearby(ServerLevel level, BlockPos pos) {
        // Same cube method with DETECTION_II_RADIUS: 1 + 2 × 17 = 35 blocks per edge.
        return !level.m_45976_(
            StageIIBeckon.class,
            new AABB(pos).m_82400_(DETECTION_II_RADIUS)
        ).isEmpty();
    }
    
    /**
     * 向所有6个方向扩散
     */
    private void spreadToAllDirections(ServerLevel level, BlockPos centerPos, BlockState centerState) {
        // Direction.values() includes up and down, so all six neighbours are tried, each on its
        // own; a failed conversion in one direction does not stop the others.
        for (Direction direction : Direction.values()) {
            trySpreadToDirection(level, centerPos, centerState, direction);
        }
    }
    
    /**
     * 尝试向指定方向扩散
     */
    private void trySpreadToDirection(ServerLevel level, BlockPos centerPos, BlockState centerState, Direction direction) {
        // Only the block directly next to the wall is converted here.
        BlockPos targetPos = centerPos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);
        
        // 使用转换管理器进行具体转换
        boolean converted = conversionManager.convertBlockUsingConfig(level, targetPos, targetState);
        
        // 如果成功转换了方块，也检测并转换该方块上的植物
        if (converted) {
            // Plant conversion around the target runs only when convertBlockUsingConfig reported a
            // conversion.
            conversionManager.convertPlantsInRange(level, targetPos);
        }
    }
    
    /**
     * 检查各方向相邻方块是否为葡萄藤，并转换为感染版葡萄藤
     */
    private void checkAndConvertVinesOnSides(Level level, BlockPos centerPos) {
        // 检查所有可能的方向
        for (Direction direction : Direction.values()) {
            // All six neighbours are scanned, above and below included.
            BlockPos checkPos = centerPos.m_121945_(direction);
            BlockState blockAtPos = level.m_8055_(checkPos);
            
            // 如果检查位置是葡萄藤，应该替换为感染版葡萄藤
            if (blockAtPos.m_60713_(Blocks.f_50191_)) {
                // Only blocks matching Blocks.f_50191_ are passed to the manager; all other
                // neighbours are left as they are.
                conversionManager.convertVineToInfested(level, checkPos, blockAtPos);
            }
        }
    }
}
