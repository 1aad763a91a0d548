// Stand-in for Minecraft's ThrowableProjectile: each tick it hits the first entity or block face on its way, then flies on under drag and gravity.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = null;
        for (VoxelShape shape : m_9236_().m_186434_(this, m_20191_().m_82369_(motion))) {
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
        for (Entity target : m_9236_().m_6249_(this, m_20191_().m_82369_(motion).m_82400_(1.0D), this::m_5603_)) {
            Optional<Vec3> at = target.m_20191_().m_82400_(0.3D).m_82371_(from, end);
            if (at.isPresent() && from.m_82557_(at.get()) < nearest) {
                nearest = from.m_82557_(at.get());
                hit = new EntityHitResult(target, at.get());
            }
        }
        if (hit != null) {
            m_6532_(hit);
        }
        m_20256_(new Vec3(motion.f_82479_ * 0.99D, motion.f_82480_ * 0.99D - (m_20068_() ? 0.0D : 0.03D), motion.f_82481_ * 0.99D));
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
    }
}
