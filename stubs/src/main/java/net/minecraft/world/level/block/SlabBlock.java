// Stand-in for Minecraft's net.minecraft.world.level.block.SlabBlock (half-block with top/bottom/double, waterloggable).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike Minecraft's slab, this one does not implement SimpleWaterloggedBlock, so code that tests
 * for that interface will not fill or drain it with a bucket; here waterlogging comes only from
 * placement in water.
 */
public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> f_56353_ = BlockStateProperties.SLAB_TYPE;
    public static final BooleanProperty f_56354_ = BlockStateProperties.WATERLOGGED;
    private static final VoxelShape BOTTOM = m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D);
    private static final VoxelShape TOP = m_49796_(0.0D, 8.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public SlabBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_56353_, SlabType.BOTTOM).m_61124_(f_56354_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56353_, f_56354_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        SlabType type = state.m_61143_(f_56353_);
        return type == SlabType.DOUBLE ? Shapes.m_83144_() : type == SlabType.TOP ? TOP : BOTTOM;
    }

    // a slab put into a slab of the same block makes a double slab; otherwise the clicked half decides
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        BlockState existing = context.m_43725_().m_8055_(pos);
        if (existing.m_60713_(this)) {
            return existing.m_61124_(f_56353_, SlabType.DOUBLE).m_61124_(f_56354_, false);
        }
        BlockState state = m_49966_().m_61124_(f_56353_, SlabType.BOTTOM)
                .m_61124_(f_56354_, context.m_43725_().m_6425_(pos).m_76152_() == Fluids.f_76193_);
        Direction face = context.m_43719_();
        boolean bottom = face != Direction.DOWN && (face == Direction.UP || context.m_43720_().f_82480_ - pos.m_123342_() <= 0.5D);
        return bottom ? state : state.m_61124_(f_56353_, SlabType.TOP);
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        SlabType type = state.m_61143_(f_56353_);
        if (type == SlabType.DOUBLE || !context.m_43722_().m_150930_(m_5456_())) {
            return false;
        }
        if (!context.m_7058_()) {
            return true;
        }
        boolean upper = context.m_43720_().f_82480_ - context.m_8083_().m_123342_() > 0.5D;
        Direction face = context.m_43719_();
        boolean horizontal = face.m_122434_() != Direction.Axis.Y;
        return type == SlabType.BOTTOM ? face == Direction.UP || upper && horizontal : face == Direction.DOWN || !upper && horizontal;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(f_56354_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(f_56354_)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
}
