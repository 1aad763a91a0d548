/*
 * A wall block that carries an extra NATURAL_SPAWN flag and ties itself into the shared
 * BlockConversionManager. Shape queries first strip the flag through createQueryState, and
 * InfestedSilverfish entities get a separate collision shape. Placement and neighbour updates
 * recompute each side's WallSide and the f_57949_ value through m_57979_, which chains m_58024_,
 * m_58041_ and m_58006_. On the server side, m_6807_ passes a 1200 delay to m_186460_ and queues
 * conversions, and each m_213897_ call checks for nearby beckon entities before spreading
 * conversion to the six neighbours and passing 1200 again. m_6810_ takes the position out of the
 * manager's queue when a different block replaces this one.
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

public class InfestedStoneWall extends WallBlock implements InfestedBlockInterface {
    /**
     * Only m_58006_ reads POST_TEST, comparing it with the face shape of the block above; the four
     * side shapes are paired with the north, south, west and east results in m_58024_.
     */
    private static final VoxelShape POST_TEST = m_49796_(7.0, 0.0, 7.0, 9.0, 16.0, 9.0);
    private static final VoxelShape NORTH_TEST = m_49796_(7.0, 0.0, 0.0, 9.0, 16.0, 9.0);
    private static final VoxelShape SOUTH_TEST = m_49796_(7.0, 0.0, 7.0, 9.0, 16.0, 16.0);
    private static final VoxelShape WEST_TEST = m_49796_(0.0, 0.0, 7.0, 9.0, 16.0, 9.0);
    private static final VoxelShape EAST_TEST = m_49796_(7.0, 0.0, 7.0, 16.0, 16.0, 9.0);
    /**
     * Searched for StageIBeckon entities only; StageIIBeckon uses the larger DETECTION_II_RADIUS,
     * so the second kind is detected from farther away.
     */
    private static final double DETECTION_RADIUS = 9.0;
    private static final double DETECTION_II_RADIUS = 17.0;

    /**
     * Set to true in the constructor's starting state and forced to false by both placement paths
     * (m_5573_ and m_6402_); m_57979_ copies it from the incoming state, so connection updates
     * never change it.
     */
    public static final BooleanProperty NATURAL_SPAWN = BooleanProperty.m_61465_("natural_spawn");

    /**
     * Fetched once per block object from getInstance and used by every conversion, queue and vine
     * call below.
     */
    private final BlockConversionManager conversionManager = BlockConversionManager.getInstance();

    public InfestedStoneWall(BlockBehaviour.Properties properties) {
        super(properties.m_60988_());
        // The builder chain gives NATURAL_SPAWN true and every side WallSide.NONE, and sets
        // f_57949_ true and f_57954_ false.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(NATURAL_SPAWN, true)
                .m_61124_(f_57949_, true)
                .m_61124_(f_57951_, WallSide.NONE)
                .m_61124_(f_57952_, WallSide.NONE)
                .m_61124_(f_57950_, WallSide.NONE)
                .m_61124_(f_57953_, WallSide.NONE)
                .m_61124_(f_57954_, false)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Added after super's properties so the flag sits beside the wall's own properties;
        // removing it would break every read of NATURAL_SPAWN in this class.
        builder.m_61104_(NATURAL_SPAWN);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The super shape lookup receives the query state rather than the real one, so the
        // NATURAL_SPAWN value never reaches it.
        BlockState queryState = createQueryState(state);
        return super.m_5940_(queryState, level, pos, context);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        BlockState queryState = createQueryState(state);
        VoxelShape shape = super.m_5939_(queryState, level, pos, context);

        // Non-entity contexts, and entities other than InfestedSilverfish, fall through to the
        // shape super returned for the query state.
        if (context instanceof EntityCollisionContext entityCtx) {
            Entity entity = entityCtx.m_193113_();
            if (entity instanceof InfestedSilverfish) {
                return Shapes.m_83040_();
            }
        }

        return shape;
    }

    /**
     * Starts from m_49966_() and copies only the six wall properties, so NATURAL_SPAWN takes the
     * m_49966_() value; two states that differ only in NATURAL_SPAWN give the same query state.
     */
    private BlockState createQueryState(BlockState originalState) {
        return m_49966_()
                .m_61124_(f_57949_, originalState.m_61143_(f_57949_))
                .m_61124_(f_57951_, originalState.m_61143_(f_57951_))
                .m_61124_(f_57952_, originalState.m_61143_(f_57952_))
                .m_61124_(f_57950_, originalState.m_61143_(f_57950_))
                .m_61124_(f_57953_, originalState.m_61143_(f_57953_))
                .m_61124_(f_57954_, originalState.m_61143_(f_57954_));
    }

    @Override
    public boolean m_180643_(BlockState state, BlockGetter level, BlockPos pos) {
        try {
            // Calls this class's m_5939_ with the CollisionContext.m_82749_() context, not
            // super's, so that the silverfish check is applied before the answer is decided.
            VoxelShape shape = m_5939_(state, level, pos, CollisionContext.m_82749_());
            // A null shape, or one for which m_83281_ returns true, gives false without asking
            // super.
            if (shape == null || shape.m_83281_()) {
                return false;
            }

            BlockState queryState = createQueryState(state);
            return super.m_180643_(queryState, level, pos);
        } catch (Exception e) {
            return false;
        }
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        LevelReader level = context.m_43725_();
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
        BlockPos north = blockpos.m_122012_();
        BlockPos east = blockpos.m_122029_();
        BlockPos south = blockpos.m_122019_();
        BlockPos west = blockpos.m_122024_();
        BlockPos up = blockpos.m_7494_();
        BlockState northState = level.m_8055_(north);
        BlockState eastState = level.m_8055_(east);
        BlockState southState = level.m_8055_(south);
        BlockState westState = level.m_8055_(west);
        BlockState upState = level.m_8055_(up);
        // Each neighbour is tested on the face that points back at this block, so the north
        // neighbour is checked with Direction.SOUTH, the east one with WEST, and so on.
        boolean connectsNorth = m_58020_(northState, northState.m_60783_(level, north, Direction.SOUTH), Direction.SOUTH);
        boolean connectsEast = m_58020_(eastState, eastState.m_60783_(level, east, Direction.WEST), Direction.WEST);
        boolean connectsSouth = m_58020_(southState, southState.m_60783_(level, south, Direction.NORTH), Direction.NORTH);
        boolean connectsWest = m_58020_(westState, westState.m_60783_(level, west, Direction.EAST), Direction.EAST);
        // f_57954_ is true only when the fluid at the placement position is Fluids.f_76193_.
        BlockState blockstate = m_49966_().m_61124_(f_57954_, fluidstate.m_76152_() == Fluids.f_76193_);
        // m_57979_ copies NATURAL_SPAWN from the m_49966_()-based state, so the trailing
        // assignment is what makes every placed wall false.
        return m_57979_(level, blockstate, up, upState, connectsNorth, connectsEast, connectsSouth, connectsWest)
                .m_61124_(NATURAL_SPAWN, false);
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Runs before any direction check, so it happens on every neighbour update from any side.
        if (state.m_61143_(f_57954_)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }

        // DOWN updates go to super unchanged; UP rebuilds all sides from the current state, and
        // the four horizontal directions go to m_57988_.
        if (direction == Direction.DOWN) {
            return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
        } else {
            return direction == Direction.UP ? m_57974_(level, state, neighborPos, neighborState) : m_57988_(level, pos, state, neighborPos, neighborState, direction);
        }
    }

    /**
     * Only the new block above can change here, so each side keeps connected as whether its
     * current value is anything but NONE, and m_57979_ then re-derives TALL or LOW against the new
     * above-shape.
     */
    private BlockState m_57974_(LevelReader level, BlockState state, BlockPos up, BlockState upState) {
        boolean hasNorthWall = m_58010_(state, f_57951_);
        boolean hasEastWall = m_58010_(state, f_57950_);
        boolean hasSouthWall = m_58010_(state, f_57952_);
        boolean hasWestWall = m_58010_(state, f_57953_);

        return m_57979_(level, state, up, upState, hasNorthWall, hasEastWall, hasSouthWall, hasWestWall);
    }

    private BlockState m_57988_(LevelReader level, BlockPos pos, BlockState state, BlockPos neighborPos, BlockState neighborState, Direction direction){
        Direction opposite = direction.m_122424_();
        boolean hasNorthWall;
        boolean hasEastWall;
        boolean hasSouthWall;
        boolean hasWestWall;

        // Only the side facing the updated neighbour is evaluated afresh with m_58020_, and the
        // other three keep connected from their current values. The default branch returns the
        // state unchanged, so it applies only to UP and DOWN, which m_7417_ has already handled.
        switch (direction) {
            case NORTH -> {
                hasNorthWall = m_58020_(neighborState, neighborState.m_60783_(level, neighborPos, opposite), opposite);
                hasEastWall = m_58010_(state, f_57950_);
                hasSouthWall = m_58010_(state, f_57952_);
                hasWestWall = m_58010_(state, f_57953_);
            }
            case EAST -> {
                hasNorthWall = m_58010_(state, f_57951_);
                hasEastWall = m_58020_(neighborState, neighborState.m_60783_(level, neighborPos, opposite), opposite);
                hasSouthWall = m_58010_(state, f_57952_);
                hasWestWall = m_58010_(state, f_57953_);
            }
            case SOUTH -> {
                hasNorthWall = m_58010_(state, f_57951_);
                hasEastWall = m_58010_(state, f_57950_);
                hasSouthWall = m_58020_(neighborState, neighborState.m_60783_(level, neighborPos, opposite), opposite);
                hasWestWall = m_58010_(state, f_57953_);
            }
            case WEST -> {
                hasNorthWall = m_58010_(state, f_57951_);
                hasEastWall = m_58010_(state, f_57950_);
                hasSouthWall = m_58010_(state, f_57952_);
                hasWestWall = m_58020_(neighborState, neighborState.m_60783_(level, neighborPos, opposite), opposite);
            }
            default -> {
                return state;
            }
        }

        // The block above is read from the level here, because the neighbour passed in is a
        // horizontal one.
        BlockPos blockpos = pos.m_7494_();
        BlockState blockstate = level.m_8055_(blockpos);
        return m_57979_(level, state, blockpos, blockstate, hasNorthWall, hasEastWall, hasSouthWall, hasWestWall);
    }

    /**
     * A side counts as connected when its value is LOW or TALL; only NONE counts as unconnected.
     */
    private static boolean m_58010_(BlockState state, Property<WallSide> direction) {
        return state.m_61143_(direction) != WallSide.NONE;
    }

    /**
     * Any WallBlock or IronBarsBlock connects unconditionally. A FenceGateBlock defers to m_53378_
     * with the given direction, and any other block needs faceSturdy and must fail m_152463_.
     */
    private boolean m_58020_(BlockState state, boolean faceSturdy, Direction direction) {
        Block block = state.m_60734_();
        if (block instanceof WallBlock) {
            return true;
        } else if (block instanceof IronBarsBlock) {
            return true;
        } else if (block instanceof FenceGateBlock) {
            return FenceGateBlock.m_53378_(state, direction);
        } else {
            return !m_152463_(state) && faceSturdy;
        }
    }

    private BlockState m_57979_(LevelReader level, BlockState originalState, BlockPos upPos, BlockState upState,
                                boolean hasNorthWall, boolean hasEastWall, boolean hasSouthWall, boolean hasWestWall) {
        // The shape of the block above, taken for its DOWN face with m_83263_, decides both the
        // TALL or LOW choice of each side and part of the post rule.
        VoxelShape upShape = upState.m_60812_(level, upPos).m_83263_(Direction.DOWN);
        BlockState blockstate = m_58024_(originalState, hasNorthWall, hasEastWall, hasSouthWall, hasWestWall, upShape);
        boolean hasPost = m_58006_(blockstate, upState, upShape);

        // The side values must be set before m_58006_ runs, because the post rule reads them from
        // blockstate; NATURAL_SPAWN is then copied back from the incoming state.
        return blockstate.m_61124_(f_57949_, hasPost).m_61124_(NATURAL_SPAWN, originalState.m_61143_(NATURAL_SPAWN));
    }

    private BlockState m_58024_(BlockState state, boolean n, boolean e, boolean s, boolean w, VoxelShape shape) {
        return state.m_61124_(f_57951_, this.m_58041_(n, shape, NORTH_TEST))
                .m_61124_(f_57950_, this.m_58041_(e, shape, EAST_TEST))
                .m_61124_(f_57952_, this.m_58041_(s, shape, SOUTH_TEST))
                .m_61124_(f_57953_, this.m_58041_(w, shape, WEST_TEST));
    }

    /**
     * For example, a connected north side whose above-shape passes m_58038_ against NORTH_TEST
     * becomes TALL, one that fails becomes LOW, and an unconnected side is NONE whatever the
     * shape.
     */
    private WallSide m_58041_(boolean side, VoxelShape shape, VoxelShape shape1) {
        if (side) {
            return m_58038_(shape, shape1) ? WallSide.TALL : WallSide.LOW;
        } else {
            return WallSide.NONE;
        }
    }

    private static boolean m_58038_(VoxelShape shape1, VoxelShape shape2) {
        // The argument order is swapped when passed on: the test shape goes first and the
        // above-shape second.
        return !Shapes.m_83157_(shape2, shape1, BooleanOp.f_82685_);
    }

    private boolean m_58006_(BlockState blockState, BlockState upState, VoxelShape shape) {
        // 1. 如果上方是繼續向上長的普通圍牆(比如堆疊到兩格高時)，則強制生成柱子
        if (upState.m_60734_() instanceof WallBlock && upState.m_61143_(f_57949_)) {
            return true;
        }

        // The checks below run in order, and the first one that matches decides whether the wall
        // gets a post.
        WallSide northSide = blockState.m_61143_(f_57951_);
        WallSide southSide = blockState.m_61143_(f_57952_);
        WallSide eastSide = blockState.m_61143_(f_57950_);
        WallSide westSide = blockState.m_61143_(f_57953_);
        boolean northNone = northSide == WallSide.NONE;
        boolean southNone = southSide == WallSide.NONE;
        boolean eastNone = eastSide == WallSide.NONE;
        boolean westNone = westSide == WallSide.NONE;

        // Isolated or unevenly connected walls always get a post
        if (northNone && southNone && eastNone && westNone || northNone != southNone || eastNone != westNone) {
            return true;
        }

        // A straight tall run needs no post
        if (northSide == WallSide.TALL && southSide == WallSide.TALL || eastSide == WallSide.TALL && westSide == WallSide.TALL) {
            return false;
        }

        // Remaining cases are evenly paired sides that are not a tall straight run, for example
        // north and south LOW; these get a post when the block above carries the
        // BlockTags.f_13081_ tag or its shape passes m_58038_ against POST_TEST.
        return upState.m_204336_(BlockTags.f_13081_) || m_58038_(shape, POST_TEST);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // Keyed only on f_57954_; when it is false the fluid state comes from super.
        return state.m_61143_(f_57954_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public void m_6807_(BlockState blockState, Level level, BlockPos blockPos, BlockState oldState, boolean movedByPiston) {
        // If super throws, the position is reset to m_49966_() with flag 3 and the method returns,
        // so none of the scheduling below happens for that call.
        try {
            super.m_6807_(blockState, level, blockPos, oldState, movedByPiston);
        } catch (Exception e) {
            level.m_7731_(blockPos, m_49966_(), 3);
            return;
        }

        // Runs only when the previous block differs from this one, so a state change that keeps
        // the same block schedules nothing. The ServerLevel cast relies on f_46443_ being false.
        if (!blockState.m_60713_(oldState.m_60734_()) && !level.f_46443_) {
            level.m_186460_(blockPos, this, 1200);
            this.conversionManager.scheduleLeavesConversion((ServerLevel) level, blockPos);
            this.checkAndConvertVinesOnSides(level, blockPos);
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Replaces the placed state with flag 3 so that NATURAL_SPAWN is false even when the state
        // given here still had it true; the conversions that follow are server-side only.
        BlockState newState = state.m_61124_(NATURAL_SPAWN, false);
        level.m_7731_(pos, newState, 3);
        if (!level.f_46443_) {
            this.conversionManager.scheduleLeavesConversion((ServerLevel) level, pos);
            this.checkAndConvertVinesOnSides(level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState blockState, Level level, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(blockState, level, pos, neighborBlock, fromPos, isMoving);
        // Vines are checked again on every neighbour change, so vine blocks that appear next to
        // the wall after placement are also passed to the manager.
        if (!level.f_46443_) {
            this.checkAndConvertVinesOnSides(level, pos);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        // The StageIIBeckon search runs only when no StageIBeckon is found, because the or
        // short-circuits.
        if (hasStageIBeckonNearby(serverLevel, blockPos) || hasStageIIBeckonNearby(serverLevel, blockPos)) {
            spreadToAllDirections(serverLevel, blockPos, state);
        }
        // Passes the same 1200 delay as m_6807_ whether or not anything spread.
        serverLevel.m_186460_(blockPos, this, 1200);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        super.m_6810_(state, level, pos, newState, isMoving);
        // Only a change to a different block removes the position; a new state of this same block
        // keeps its queued entry.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            this.conversionManager.removeFromQueue(pos);
        }
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // The state argument is ignored, and every state returns the sound type of Blocks.f_50069_
        // in its m_49966_() state.
        return Blocks.f_50069_.getSoundType(Blocks.f_50069_.m_49966_(), level, pos, entity);
    }

    private boolean hasStageIBeckonNearby(ServerLevel level, BlockPos blockPos) {
        // The box built from blockPos is passed through m_82400_ with the 9.0 radius before
        // StageIBeckon entities are counted; any single entity in the box is enough.
        AABB searchBox = new AABB(blockPos).m_82400_(DETECTION_RADIUS);
        return !level.m_45976_(StageIBeckon.class, searchBox).isEmpty();
    }

    private boolean hasStageIIBeckonNearby(ServerLevel level, BlockPos blockPos) {
        // Same search as the StageI check but with the 17.0 radius and StageIIBeckon entities.
        AABB searchBox = new AABB(blockPos).m_82400_(DETECTION_II_RADIUS);
        return !level.m_45976_(StageIIBeckon.class, searchBox).isEmpty();
    }

    private void spreadToAllDirections(ServerLevel level, BlockPos pos, BlockState state) {
        // Direction.values() covers all six faces, including up and down, so spreading is
        // attempted on every neighbour in one call.
        for (Direction direction : Direction.values()) {
            trySpreadToDirection(level, pos, state, direction);
        }
    }

    private void trySpreadToDirection(ServerLevel level, BlockPos pos, BlockState state, Direction direction) {
        BlockPos targetPos = pos.m_121945_(direction);


        BlockState targetState = level.m_8055_(targetPos);
        // Whether a target converts is decided entirely by the manager's configuration. Plants
        // around the target are converted only after it returns true, so a failed conversion
        // leaves the nearby plants unchanged.
        boolean converted = conversionManager.convertBlockUsingConfig(level, targetPos, targetState);
        if(converted) {
            conversionManager.convertPlantsInRange(level, targetPos);
        }
    }

    private void checkAndConvertVinesOnSides(Level level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos adjacentPos = pos.m_121945_(direction);
            BlockState adjacentState = level.m_8055_(adjacentPos);
            // Only neighbours matching Blocks.f_50191_ are handed to convertVineToInfested; every
            // other neighbour is left untouched.
            if (adjacentState.m_60713_(Blocks.f_50191_)) {
                conversionManager.convertVineToInfested(level, adjacentPos, adjacentState);
            }
        }
    }
}
