// Stand-in for Minecraft's ProjectileUtil: what a projectile hits on this tick's move, the nearest entity before any block face.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        Vec3 from = projectile.m_20182_();
        Vec3 motion = projectile.m_20184_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = null;
        // Blocks are found from the collision shapes touching the swept box, not by Minecraft's
        // ray clip through the blocks along the line.
        for (VoxelShape shape : projectile.m_9236_().m_186434_(projectile, projectile.m_20191_().m_82369_(motion))) {
            for (AABB box : shape.m_83299_()) {
                Optional<Vec3> at = box.m_82371_(from, to);
                if (at.isPresent() && (hit == null || from.m_82557_(at.get()) < from.m_82557_(hit.m_82450_()))) {
                    Vec3 p = at.get();
                    Direction face = Math.abs(p.f_82480_ - (motion.f_82480_ < 0 ? box.f_82292_ : box.f_82289_)) < 1.0E-6D ? (motion.f_82480_ < 0 ? Direction.UP : Direction.DOWN)
                            : Math.abs(p.f_82479_ - (motion.f_82479_ < 0 ? box.f_82291_ : box.f_82288_)) < 1.0E-6D ? (motion.f_82479_ < 0 ? Direction.EAST : Direction.WEST)
                            : motion.f_82481_ < 0 ? Direction.SOUTH : Direction.NORTH;
                    hit = new BlockHitResult(p, face, BlockPos.m_274446_(box.m_82399_()), false);
                }
            }
        }
        Vec3 end = hit != null ? hit.m_82450_() : to;
        double nearest = Double.MAX_VALUE;
        for (Entity target : projectile.m_9236_().m_6249_(projectile, projectile.m_20191_().m_82369_(motion).m_82400_(1.0D), canHit)) {
            Optional<Vec3> at = target.m_20191_().m_82400_(0.3D).m_82371_(from, end);
            if (at.isPresent() && from.m_82557_(at.get()) < nearest) {
                nearest = from.m_82557_(at.get());
                hit = new EntityHitResult(target, at.get());
            }
        }
        // A miss always reports the up face here, where Minecraft's names the side facing back
        // along the move.
        return hit != null ? hit : BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to));
    }
}
