// Stand-in for Minecraft's net.minecraft.world.phys.shapes.Shapes (shape factories and boolean joins).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {
    }

    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    /**
     * A box thinner than about 1e-7 on some axis still makes a shape here, where Minecraft returns
     * the empty shape.
     */
    public static VoxelShape m_83064_(AABB box) {
        return new VoxelShape(List.of(box));
    }

    /**
     * The boxes are only put into one list, so overlaps stay. Minecraft merges both shapes into
     * one voxel shape.
     */
    public static VoxelShape m_83110_(VoxelShape first, VoxelShape second) {
        List<AABB> all = new ArrayList<>(first.m_83299_());
        all.addAll(second.m_83299_());
        return new VoxelShape(all);
    }

    public static boolean m_83157_(VoxelShape first, VoxelShape second, BooleanOp op) {
        return forEachCell(first, second, op);
    }

    // Splits space on every box coordinate of both shapes; each grid cell is wholly in or out of each shape.
    // Tells whether op holds in any cell.
    private static boolean forEachCell(VoxelShape first, VoxelShape second, BooleanOp op) {
        if (op.m_82700_(false, false)) throw new IllegalArgumentException("Operation must not be true for two empty shapes");
        double[][] coords = new double[3][];
        for (int axis = 0; axis < 3; axis++) {
            TreeSet<Double> set = new TreeSet<>();
            for (VoxelShape shape : new VoxelShape[]{first, second}) {
                for (AABB b : shape.m_83299_()) {
                    set.add(axis == 0 ? b.f_82288_ : axis == 1 ? b.f_82289_ : b.f_82290_);
                    set.add(axis == 0 ? b.f_82291_ : axis == 1 ? b.f_82292_ : b.f_82293_);
                }
            }
            coords[axis] = set.stream().mapToDouble(Double::doubleValue).toArray();
        }
        for (int i = 0; i + 1 < coords[0].length; i++) {
            for (int j = 0; j + 1 < coords[1].length; j++) {
                for (int k = 0; k + 1 < coords[2].length; k++) {
                    double x = (coords[0][i] + coords[0][i + 1]) / 2;
                    double y = (coords[1][j] + coords[1][j + 1]) / 2;
                    double z = (coords[2][k] + coords[2][k + 1]) / 2;
                    if (op.m_82700_(first.contains(x, y, z), second.contains(x, y, z))) return true;
                }
            }
        }
        return false;
    }
}
