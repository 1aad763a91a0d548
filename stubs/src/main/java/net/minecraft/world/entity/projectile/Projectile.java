// Stand-in for Minecraft's Projectile: an entity with an owner that hits blocks and entities.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * Nothing is saved here, not even the owner, which Minecraft's projectile writes to the tag.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }

    @Nullable
    public Entity m_19749_() {
        return owner;
    }

    // flies off along the direction, a little off by the inaccuracy, and faces it
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        RandomSource random = m_217043_();
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(0.0172275D * inaccuracy * (random.m_188500_() - random.m_188500_()),
                0.0172275D * inaccuracy * (random.m_188500_() - random.m_188500_()),
                0.0172275D * inaccuracy * (random.m_188500_() - random.m_188500_())).m_82490_(velocity);
        m_20256_(motion);
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180D / Math.PI)));
        m_146926_((float) (Math.atan2(motion.f_82480_, Math.sqrt(motion.m_165925_())) * (180D / Math.PI)));
    }

    // shot the way the shooter looks, carrying the shooter's own motion
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180F;
        m_6686_(-Mth.m_14031_(yRot * rad) * Mth.m_14089_(xRot * rad), -Mth.m_14031_((xRot + roll) * rad),
                Mth.m_14089_(yRot * rad) * Mth.m_14089_(xRot * rad), velocity, inaccuracy);
        Vec3 carried = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(carried.f_82479_, shooter.m_20096_() ? 0.0D : carried.f_82480_, carried.f_82481_));
    }

    // only living entities are pickable here; the owner is never hit
    protected boolean m_5603_(Entity target) {
        // Minecraft instead lets a projectile hit any entity that accepts projectile hits, its
        // owner included once the projectile has left it.
        return target instanceof LivingEntity && target.m_6084_() && target != owner;
    }

    protected void m_6532_(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) hit);
        } else if (hit.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) hit);
        }
    }

    protected void m_5790_(EntityHitResult hit) {
    }

    /**
     * Minecraft's projectile lets the hit block react here; this stub does nothing.
     */
    protected void m_8060_(BlockHitResult hit) {
    }
}
