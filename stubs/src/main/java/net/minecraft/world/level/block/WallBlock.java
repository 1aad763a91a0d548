// Stand-in for Minecraft's net.minecraft.world.level.block.WallBlock (post and low/tall sides joining what is beside it).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WallBlock extends Block {
    public static final BooleanProperty f_57949_ = BlockStateProperties.UP;
    public static final EnumProperty<WallSide> f_57950_ = BlockStateProperties.EAST_WALL;
    public static final EnumProperty<WallSide> f_57951_ = BlockStateProperties.NORTH_WALL;
    public static final EnumProperty<WallSide> f_57952_ = BlockStateProperties.SOUTH_WALL;
    public static final EnumProperty<WallSide> f_57953_ = BlockStateProperties.WEST_WALL;
    public static final BooleanProperty f_57954_ = BlockStateProperties.WATERLOGGED;
    private static final VoxelShape POST_TEST = m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 16.0D, 9.0D);

    public WallBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_57949_, true).m_61124_(f_57951_, WallSide.NONE).m_61124_(f_57950_, WallSide.NONE)
                .m_61124_(f_57952_, WallSide.NONE).m_61124_(f_57953_, WallSide.NONE).m_61124_(f_57954_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57949_, f_57951_, f_57950_, f_57953_, f_57952_, f_57954_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, 16.0D, 14.0D, 16.0D);
    }

    // walls block jumping: 1.5 blocks high
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, 24.0D, 24.0D, 24.0D);
    }

    private static VoxelShape shape(BlockState state, double post, double low, double tall) {
        VoxelShape shape = state.m_61143_(f_57949_) ? m_49796_(4.0D, 0.0D, 4.0D, 12.0D, post, 12.0D) : Shapes.m_83040_();
        shape = side(shape, state.m_61143_(f_57951_), low, tall, 5.0D, 0.0D, 11.0D, 11.0D);
        shape = side(shape, state.m_61143_(f_57952_), low, tall, 5.0D, 5.0D, 11.0D, 16.0D);
        shape = side(shape, state.m_61143_(f_57953_), low, tall, 0.0D, 5.0D, 11.0D, 11.0D);
        return side(shape, state.m_61143_(f_57950_), low, tall, 5.0D, 5.0D, 16.0D, 11.0D);
    }

    private static VoxelShape side(VoxelShape shape, WallSide side, double low, double tall, double x0, double z0, double x1, double z1) {
        return side == WallSide.NONE ? shape : Shapes.m_83110_(shape, m_49796_(x0, 0.0D, z0, x1, side == WallSide.LOW ? low : tall, z1));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = m_49966_().m_61124_(f_57954_, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_);
        return connect(state, context.m_43725_(), context.m_8083_());
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(f_57954_)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return direction == Direction.DOWN ? super.m_7417_(state, direction, neighborState, level, pos, neighborPos) : connect(state, level, pos);
    }

    // each side joins what it can attach to, tall when the block above covers it; then the post
    private BlockState connect(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos abovePos = pos.m_7494_();
        BlockState above = level.m_8055_(abovePos);
        VoxelShape top = above.m_60812_(level, abovePos).m_83263_(Direction.DOWN);
        Direction[] sides = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        EnumProperty<WallSide>[] properties = new EnumProperty[]{f_57951_, f_57950_, f_57952_, f_57953_};
        VoxelShape[] tests = {m_49796_(7.0D, 0.0D, 0.0D, 9.0D, 16.0D, 9.0D), m_49796_(7.0D, 0.0D, 7.0D, 16.0D, 16.0D, 9.0D),
                m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 16.0D, 16.0D), m_49796_(0.0D, 0.0D, 7.0D, 9.0D, 16.0D, 9.0D)};
        for (int i = 0; i < 4; i++) {
            BlockPos sidePos = pos.m_121945_(sides[i]);
            BlockState side = level.m_8055_(sidePos);
            Direction back = sides[i].m_122424_();
            // Only WallBlock instances count as walls here; Minecraft tests the walls block tag,
            // so a tagged block of another class joins there but not in this stub.
            boolean joins = side.m_60734_() instanceof WallBlock || side.m_60734_() instanceof IronBarsBlock
                    || (side.m_60734_() instanceof FenceGateBlock ? FenceGateBlock.m_53378_(side, back)
                    : !m_152463_(side) && side.m_60783_(level, sidePos, back));
            state = state.m_61124_(properties[i], !joins ? WallSide.NONE : covered(top, tests[i]) ? WallSide.TALL : WallSide.LOW);
        }
        return state.m_61124_(f_57949_, post(state, above, top));
    }

    private static boolean covered(VoxelShape top, VoxelShape test) {
        return !Shapes.m_83157_(test, top, BooleanOp.f_82685_);
    }

    private static boolean post(BlockState state, BlockState above, VoxelShape top) {
        if (above.m_60734_() instanceof WallBlock && above.m_61143_(f_57949_)) {
            return true;
        }
        WallSide n = state.m_61143_(f_57951_), s = state.m_61143_(f_57952_), e = state.m_61143_(f_57950_), w = state.m_61143_(f_57953_);
        boolean noN = n == WallSide.NONE, noS = s == WallSide.NONE, noE = e == WallSide.NONE, noW = w == WallSide.NONE;
        if (noN && noS && noE && noW || noN != noS || noE != noW) {
            return true;
        }
        if (n == WallSide.TALL && s == WallSide.TALL || e == WallSide.TALL && w == WallSide.TALL) {
            return false;
        }
        return above.m_204336_(BlockTags.f_13081_) || covered(top, POST_TEST);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(f_57954_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
}
