/*
 * Turns incoming damage into the damage actually taken for an entity holding the SOUL_PROTECTION
 * effect. It first applies a flat reduction of half the effect amplifier, then lets a shield pool
 * from the entity's shield capability absorb what remains. syncShieldToDuration keeps the effect's
 * duration tied to that pool at one tick per 0.05 shield. applyShieldProtection calls it after
 * each change to the pool, so draining the shield shortens or ends the effect.
 */
package org.evsazo.epca.impl.util;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.evsazo.epca.impl.capability.IShieldCapability;
import org.evsazo.epca.impl.effects.ModEffects;
import org.evsazo.epca.impl.events.ShieldCapabilityHandler;

public class ShieldProtectionHelper {

    /**
     * 检查并应用护盾保护，返回减免后的伤害值
     * @param entity 要保护的生物
     * @param incomingDamage 传入的伤害值
     * @return 被护盾减免后应该受到的实际伤害值
     */
    public static float applyShieldProtection(LivingEntity entity, float incomingDamage) {
        // Zero or negative damage becomes 0 and leaves the shield unchanged.
        if (incomingDamage <= 0) {
            return 0.0f;
        }

        // 步骤1：检查是否有血肉庇护效果
        MobEffectInstance protectionEffect = entity.m_21124_(ModEffects.SOUL_PROTECTION.get());

        // 如果没有该效果，直接返回传入的伤害
        if (protectionEffect == null) {
            // Without the effect, neither the reduction nor the shield applies, even if the
            // capability still holds shield.
            return incomingDamage;
        }

        // 步骤2：应用血肉庇护效果带来的伤害减免
        int protectionAmplifier = protectionEffect.m_19564_();
        // Amplifier 0 gives no reduction; amplifier 2 gives 1.0.
        float damageReduced = 0.5f * protectionAmplifier;

        // 如果伤害不超过减免值，直接消耗掉（返回0）
        if (incomingDamage <= damageReduced) {
            // For example, with amplifier 2, damage of 0.8 is fully absorbed and the shield is
            // untouched.
            return 0.0f;
        }

        // 伤害超过减免值，减免后的剩余伤害
        float damageAfterProtection = incomingDamage - damageReduced;

        // 步骤3：获取护盾容器组件
        IShieldCapability shieldCap = entity.getCapability(ShieldCapabilityHandler.SHIELD_CAP).orElse(null);
        if (shieldCap == null) {
            // Without the capability, only the flat reduction applies.
            return damageAfterProtection;
        }

        float currentShield = shieldCap.getShield();

        // 如果护盾足够承受剩余伤害，护盾消耗掉，不造成真实伤害
        if (currentShield >= damageAfterProtection) {
            // For example, damage 3 at amplifier 2 leaves 2; with a shield of 5, 3 remains and the
            // sync sets the duration to 60 ticks.
            shieldCap.consumeShield(damageAfterProtection);
            // 同步效果时长
            syncShieldToDuration(entity);
            return 0.0f;
        }

        // 护盾不足以抵消，护盾全部消耗，剩余伤害作为真实伤害
        float remainingDamage = damageAfterProtection - currentShield;

        // 护盾归零
        shieldCap.setShield(0.0f);

        // 护盾归零，效果时长也归零
        syncShieldToDuration(entity);

        // For example, 2 after reduction against a shield of 1.5 leaves 0.5 taken, and the sync
        // removes the effect.
        return remainingDamage;
    }

    /**
     * 根据护盾容量同步血肉庇护效果的时长
     * 护盾容量每 +0.05f 增加 1 tick 时长
     * @param entity 要同步的生物
     */
    public static void syncShieldToDuration(LivingEntity entity) {
        // 获取护盾容器
        IShieldCapability shieldCap = entity.getCapability(ShieldCapabilityHandler.SHIELD_CAP).orElse(null);
        if (shieldCap == null) {
            return;
        }

        float currentShield = shieldCap.getShield();

        // 计算新的效果时长（每 0.05f 护盾 = 1 tick 时长）
        int newDuration = (int) (currentShield / 0.05f);

        // 获取当前效果
        MobEffectInstance currentEffect = entity.m_21124_(ModEffects.SOUL_PROTECTION.get());

        // 如果没有效果但有护盾，需要清理护盾（设为0）
        if (currentEffect == null) {
            // Shield left without the effect is discarded so the pool cannot outlive the effect.
            if (currentShield > 0) {
                // 有护盾但没有效果，清理护盾
                shieldCap.setShield(0.0f);
            }
            // 如果既没有护盾也没有效果，则无需操作
            return;
        }

        // 如果时长为0，清除效果以及护盾
        if (newDuration <= 0) {
            entity.m_21195_(ModEffects.SOUL_PROTECTION.get());
            shieldCap.setShield(0.0f);
        } else {
            // 同步时长
            MobEffectInstance newEffect = new MobEffectInstance(
                    ModEffects.SOUL_PROTECTION.get(),
                    newDuration,
                    currentEffect.m_19564_(),
                    currentEffect.m_19571_(),
                    currentEffect.m_19572_(),
                    currentEffect.m_19575_()
            );
            // 先移除旧效果，否则重新添加无法缩短时长
            entity.m_21195_(ModEffects.SOUL_PROTECTION.get());
            // The new instance copies the old amplifier and its other three settings, so only the
            // duration changes.
            entity.m_7292_(newEffect);
        }
    }
}
