// Stand-in for Minecraft's CollisionGetter (block collision shapes touching a box).
package net.minecraft.world.level;


import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public interface CollisionGetter extends BlockGetter {
    default Iterable<VoxelShape> m_186434_(@Nullable Entity entity, AABB box) {
        return () -> new BlockCollisions<>(this, entity, box, false, (pos, shape) -> shape);
    }
}
