// Stand-in for Minecraft's net.minecraft.world.level.block.VineBlock (a thin plant on any of its five faces).
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VineBlock extends Block {
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    private static final Map<BooleanProperty, VoxelShape> FACES = Map.of(
            UP, m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D), NORTH, m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 1.0D),
            EAST, m_49796_(15.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), SOUTH, m_49796_(0.0D, 0.0D, 15.0D, 16.0D, 16.0D, 16.0D),
            WEST, m_49796_(0.0D, 0.0D, 0.0D, 1.0D, 16.0D, 16.0D));

    public VineBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(UP, false).m_61124_(NORTH, false).m_61124_(EAST, false).m_61124_(SOUTH, false).m_61124_(WEST, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(UP, NORTH, EAST, SOUTH, WEST);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = Shapes.m_83040_();
        for (Map.Entry<BooleanProperty, VoxelShape> face : FACES.entrySet()) {
            if (state.m_61143_(face.getKey())) {
                shape = Shapes.m_83110_(shape, face.getValue());
            }
        }
        // A state with no face set gives an empty shape here, unlike Minecraft, which falls back
        // to the full block shape.
        return shape;
    }
}
