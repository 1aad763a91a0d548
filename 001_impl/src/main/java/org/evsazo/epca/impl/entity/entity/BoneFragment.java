/*
 * A throwable projectile that, on the side where m_9236_().f_46443_ is true, emits one bone-item
 * particle per m_8119_ call, and on any entity or block hit ends through discardAndEffect. Entity
 * hits are handled only where f_46443_ is false: IParasite targets take no damage, others take 1.0
 * and, if that call succeeds on a LivingEntity, get a COTH refresh, a 10% BLEEDING roll and
 * possibly m_7311_(160). discardAndEffect is the shared exit: it plays a sound or bursts eight
 * particles, depending on the side, and then calls m_146870_.
 */
package org.evsazo.epca.impl.entity.entity;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.evsazo.epca.impl.effects.ModEffects;
import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.entity.ModEntities;
import org.evsazo.epca.impl.items.ModItems;

public class BoneFragment extends ThrowableProjectile {

    public BoneFragment(EntityType<? extends BoneFragment> type, Level level) {
        super(type, level);
    }

    /**
     * Takes its type from ModEntities.BONE_FRAGMENT instead of a parameter, so that registry entry
     * must already be resolvable when a shooter fires this.
     */
    public BoneFragment(Level level, LivingEntity shooter) {
        super(ModEntities.BONE_FRAGMENT.get(), shooter, level);
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * No fields of its own are written; the InfestedFireArrow flag lives in getPersistentData(),
     * not in anything this override adds.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // 粒子
        if (m_9236_().f_46443_) {
            // A fresh stack is built on every call, so each particle shows the INFESTED_BONE item.
            ItemStack boneStack = new ItemStack(ModItems.INFESTED_BONE.get());
            // Each velocity component is a random double in [0,1) minus 0.5, giving a range of
            // [-0.5, 0.5).
            m_9236_().m_7106_(
                    new ItemParticleOption(ParticleTypes.f_123752_, boneStack),
                    m_20185_(), m_20186_(), m_20189_(),
                    f_19796_.m_188500_() - 0.5,
                    f_19796_.m_188500_() - 0.5,
                    f_19796_.m_188500_() - 0.5
            );
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // 服务器
        if (!m_9236_().f_46443_) {
            Entity target = result.m_82443_();

            // 排除寄生實體
            if (target instanceof IParasite) {
                // A parasite still consumes the fragment, and the early return skips the
                // discardAndEffect call at the end so it does not run twice.
                discardAndEffect(); // 不傷害寄生實體，照樣移除
                return;
            }

            // 造成傷害
            boolean success = target.m_6469_(m_269291_().m_269264_(), 1.0F);
            if (success && target instanceof LivingEntity livingTarget) {

                 // Runs only when the damage call returned true, so a blocked or ignored hit never
                 // touches COTH.
                 applyCothEffect(livingTarget);

                // 10% 概率施加流血效果
                if (f_19796_.m_188501_() < 0.1F) {
                    livingTarget.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 100, 0));
                }
                // 燃燒弓點燃效果
                if (this.getPersistentData().m_128471_("InfestedFireArrow")) {
                    livingTarget.m_7311_(160);
                }

            }
        }

        // 移除 & 客户端效果
        discardAndEffect();
    }

    /**
     * 刷新目標實體已有的 COTH 效果。
     *
     * @param target 目標實體 (LivingEntity)
     */
    private void applyCothEffect(LivingEntity target) {
        // 檢查是否存在 COTH 效果
        MobEffectInstance existingEffect = target.m_21124_(ModEffects.COTH.get());

        // An absent COTH is left absent; a present one is replaced by a fresh 600-tick,
        // amplifier-0 instance.
        if (existingEffect != null) {
            target.m_7292_(new MobEffectInstance(
                    ModEffects.COTH.get(),
                    600,
                    0
            ));
        }
    }


    /**
     * A block hit deals no damage and applies no effects; it only runs the shared exit.
     */
    @Override
    protected void m_8060_(net.minecraft.world.phys.BlockHitResult result) {
        // 移除 & 客户端效果
        discardAndEffect();
    }

    @Override
    protected void m_6532_(net.minecraft.world.phys.HitResult hitResult) {
        super.m_6532_(hitResult);
    }

    /**
     * 处理投射物碰撞后的共同逻辑：播放音效（服务器端）和粒子（客户端），然后移除实体。
     */
    private void discardAndEffect() {
        if (!m_9236_().f_46443_) {
            m_9236_().m_5594_(
                    null,
                    m_20183_(),
                    SoundEvents.f_144140_,
                    SoundSource.NEUTRAL,
                    1.0F,
                    1.0F
            );
        } else {
            // 输出粒子
            ItemStack boneStack = new ItemStack(ModItems.INFESTED_BONE.get());
            for (int i = 0; i < 8; i++) {
                // (r - 0.5) * 0.3 with r in [0,1) gives components in [-0.15, 0.15), a tighter
                // burst than the per-update trail.
                double velocityX = (f_19796_.m_188500_() - 0.5) * 0.3;
                double velocityY = (f_19796_.m_188500_() - 0.5) * 0.3;
                double velocityZ = (f_19796_.m_188500_() - 0.5) * 0.3;
                m_9236_().m_7106_(
                        new ItemParticleOption(ParticleTypes.f_123752_, boneStack),
                        m_20185_(), m_20186_(), m_20189_(),
                        velocityX, velocityY, velocityZ
                );
            }
        }
        // Comes after both branches, so the sound or particles read the position before the entity
        // is removed.
        m_146870_();
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // 确保实体不是旁观者且可以被击中
        return super.m_5603_(entity) && !entity.m_5833_();
    }
}
