// Stand-in for Minecraft's Projectile: an entity with an owner that hits blocks and entities.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }

    // only living entities are pickable here; the owner is never hit
    protected boolean m_5603_(Entity target) {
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

    protected void m_8060_(BlockHitResult hit) {
    }
}
