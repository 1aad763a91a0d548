/*
 * Replaces the CollisionGetter default method m_186434_ outright, so each implementing level that
 * does not override it sends its block collision shape query to SubLevelCollisions.
 */
package org.evsazo.epca_physics.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.CollisionGetter;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.evsazo.epca_physics.structure.SubLevelCollisions;

/**
 * 方块碰撞查询整体交给 SubLevelCollisions，使子层级参与碰撞。
 */
@Mixin(CollisionGetter.class)
public interface CollisionGetterMixin {
    /**
     * The vanilla body is discarded entirely, and the entity is passed through as given, including
     * null.
     */
    @Overwrite
    default Iterable<VoxelShape> m_186434_(@Nullable Entity entity, AABB box) {
        return SubLevelCollisions.getBlockCollisions((CollisionGetter) this, entity, box);
    }
}
