// Stand-in for Minecraft's net.minecraft.world.level.block.StairBlock (facing, half, corner shape from neighbouring stairs).
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StairBlock extends Block {
    public static final DirectionProperty f_56841_ = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<Half> f_56842_ = BlockStateProperties.HALF;
    public static final EnumProperty<StairsShape> f_56843_ = BlockStateProperties.STAIRS_SHAPE;
    public static final BooleanProperty f_56844_ = BlockStateProperties.WATERLOGGED;

    // Forge: the base state (the block the stairs are cut from) is given lazily
    public StairBlock(Supplier<BlockState> baseState, Properties properties) {
        // The supplier is never stored or read here, whereas Forge's class keeps it and forwards
        // hooks such as explosion resistance and random ticks to that base block.
        super(properties);
        m_49959_(m_49966_().m_61124_(f_56841_, Direction.NORTH).m_61124_(f_56842_, Half.BOTTOM)
                .m_61124_(f_56843_, StairsShape.STRAIGHT).m_61124_(f_56844_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56841_, f_56842_, f_56843_, f_56844_);
    }

    // the half slab plus the step: the facing half, a corner quarter (outer) or the half plus a quarter (inner)
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean top = state.m_61143_(f_56842_) == Half.TOP;
        double y = top ? 0.0D : 8.0D;
        Direction f = state.m_61143_(f_56841_);
        VoxelShape step = switch (state.m_61143_(f_56843_)) {
            case STRAIGHT -> part(y, f);
            case OUTER_LEFT -> part(y, f, f.m_122428_());
            case OUTER_RIGHT -> part(y, f, f.m_122427_());
            case INNER_LEFT -> Shapes.m_83110_(part(y, f), part(y, f.m_122424_(), f.m_122428_()));
            case INNER_RIGHT -> Shapes.m_83110_(part(y, f), part(y, f.m_122424_(), f.m_122427_()));
        };
        return Shapes.m_83110_(part(top ? 8.0D : 0.0D), step);
    }

    private static VoxelShape part(double y, Direction... sides) {
        double x0 = 0.0D, x1 = 16.0D, z0 = 0.0D, z1 = 16.0D;
        for (Direction side : sides) {
            switch (side) {
                case WEST -> x1 = 8.0D;
                case EAST -> x0 = 8.0D;
                case NORTH -> z1 = 8.0D;
                case SOUTH -> z0 = 8.0D;
                default -> { }
            }
        }
        return m_49796_(x0, y, z0, x1, y + 8.0D, z1);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.m_43719_();
        BlockPos pos = context.m_8083_();
        boolean bottom = face != Direction.DOWN && (face == Direction.UP || context.m_43720_().f_82480_ - pos.m_123342_() <= 0.5D);
        BlockState state = m_49966_().m_61124_(f_56841_, context.m_8125_()).m_61124_(f_56842_, bottom ? Half.BOTTOM : Half.TOP)
                .m_61124_(f_56844_, context.m_43725_().m_6425_(pos).m_76152_() == Fluids.f_76193_);
        return state.m_61124_(f_56843_, shape(state, context.m_43725_(), pos));
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(f_56844_)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return direction.m_122434_() != Direction.Axis.Y ? state.m_61124_(f_56843_, shape(state, level, pos))
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    // stairs of the same half in front turn this into an outer corner, behind into an inner one
    private static StairsShape shape(BlockState state, BlockGetter level, BlockPos pos) {
        Direction facing = state.m_61143_(f_56841_);
        BlockState front = level.m_8055_(pos.m_121945_(facing));
        if (isStairs(front) && front.m_61143_(f_56842_) == state.m_61143_(f_56842_)) {
            Direction other = front.m_61143_(f_56841_);
            if (other.m_122434_() != facing.m_122434_() && canTakeShape(state, level, pos, other.m_122424_())) {
                return other == facing.m_122428_() ? StairsShape.OUTER_LEFT : StairsShape.OUTER_RIGHT;
            }
        }
        BlockState back = level.m_8055_(pos.m_121945_(facing.m_122424_()));
        if (isStairs(back) && back.m_61143_(f_56842_) == state.m_61143_(f_56842_)) {
            Direction other = back.m_61143_(f_56841_);
            if (other.m_122434_() != facing.m_122434_() && canTakeShape(state, level, pos, other)) {
                return other == facing.m_122428_() ? StairsShape.INNER_LEFT : StairsShape.INNER_RIGHT;
            }
        }
        return StairsShape.STRAIGHT;
    }

    private static boolean canTakeShape(BlockState state, BlockGetter level, BlockPos pos, Direction side) {
        BlockState other = level.m_8055_(pos.m_121945_(side));
        return !isStairs(other) || other.m_61143_(f_56841_) != state.m_61143_(f_56841_) || other.m_61143_(f_56842_) != state.m_61143_(f_56842_);
    }

    private static boolean isStairs(BlockState state) {
        return state.m_60734_() instanceof StairBlock;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(f_56844_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
}
