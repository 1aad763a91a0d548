// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape (a block-local shape, kept as a union of boxes).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/**
 * Holds the shape as the list of boxes it was built from, minus any box with a side of zero or
 * less, instead of Minecraft's voxel grid, so boxes are never merged or split.
 */
public class VoxelShape {
    private static final double FACE_PROBE = 1.0E-7;

    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        List<AABB> kept = new ArrayList<>();
        for (AABB box : boxes) {
            if (box.m_82362_() > 0 && box.m_82376_() > 0 && box.m_82385_() > 0) kept.add(box);
        }
        this.boxes = List.copyOf(kept);
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("An empty shape has no bounds");
        double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY, minZ = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY, maxZ = Double.NEGATIVE_INFINITY;
        for (AABB b : boxes) {
            minX = Math.min(minX, b.f_82288_);
            minY = Math.min(minY, b.f_82289_);
            minZ = Math.min(minZ, b.f_82290_);
            maxX = Math.max(maxX, b.f_82291_);
            maxY = Math.max(maxY, b.f_82292_);
            maxZ = Math.max(maxZ, b.f_82293_);
        }
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Returns the stored unmodifiable list, where Minecraft builds a new mutable list on each
     * call.
     */
    public List<AABB> m_83299_() {
        return boxes;
    }

    public VoxelShape m_83216_(double x, double y, double z) {
        List<AABB> moved = new ArrayList<>(boxes.size());
        for (AABB b : boxes) moved.add(b.m_82386_(x, y, z));
        return new VoxelShape(moved);
    }

    // The shape's cross-section just inside the given face, stretched over the whole block along that face's axis.
    public VoxelShape m_83263_(Direction face) {
        int axis = face.m_122434_().ordinal();
        double probe = face.m_122436_().m_123341_() + face.m_122436_().m_123342_() + face.m_122436_().m_123343_() > 0
                ? 1.0 - FACE_PROBE : FACE_PROBE;
        List<AABB> slice = new ArrayList<>();
        for (AABB b : boxes) {
            double[] min = {b.f_82288_, b.f_82289_, b.f_82290_};
            double[] max = {b.f_82291_, b.f_82292_, b.f_82293_};
            if (min[axis] <= probe && probe < max[axis]) {
                min[axis] = 0.0;
                max[axis] = 1.0;
                slice.add(new AABB(min[0], min[1], min[2], max[0], max[1], max[2]));
            }
        }
        return new VoxelShape(slice);
    }

    boolean contains(double x, double y, double z) {
        for (AABB b : boxes) {
            if (b.m_82393_(x, y, z)) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
