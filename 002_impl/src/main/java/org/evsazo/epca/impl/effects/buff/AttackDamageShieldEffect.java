/*
 * Beneficial effect whose remaining duration acts as a damage budget. Blocking damage costs damage
 * × level × TICKS_PER_DAMAGE_PER_LEVEL ticks. getPartialReduction converts leftover ticks back
 * into damage.
 */
package org.evsazo.epca.impl.effects.buff;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.evsazo.epca.impl.effects.ModEffects;

public class AttackDamageShieldEffect extends MobEffect {

    /**
     * Scales both calculateCost and getPartialReduction, so the two stay inverses when it changes.
     */
    private static final int TICKS_PER_DAMAGE_PER_LEVEL = 1;

    public AttackDamageShieldEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x88AAFF);
    }

    /**
     * 获取实体身上的攻击盾效果等级（0表示无）
     */
    public static int getShieldLevel(LivingEntity entity) {
        MobEffectInstance effect = entity.m_21124_(ModEffects.ATTACK_DAMAGE_SHIELD.get());
        if (effect == null) return 0;
        // The +1 keeps a present effect distinct from the 0 returned when absent, as long as
        // m_19564_() is not negative.
        return effect.m_19564_() + 1;
    }

    /**
     * 获取效果剩余持续时间（ticks）
     */
    public static int getRemainingDuration(LivingEntity entity) {
        MobEffectInstance effect = entity.m_21124_(ModEffects.ATTACK_DAMAGE_SHIELD.get());
        return effect != null ? effect.m_19557_() : 0;
    }

    /**
     * 计算抵挡原始伤害需要多少持续时间
     * 公式：ticks = originalDamage × level × TICKS_PER_DAMAGE_PER_LEVEL
     */
    public static int calculateCost(float originalDamage, int level) {
        // For example, 5.5 damage at level 2 costs 11 ticks. The cast truncates, so 2.7 damage at
        // level 1 costs 2.
        return (int)(originalDamage * level * TICKS_PER_DAMAGE_PER_LEVEL);
    }

    /**
     * 计算剩余持续时间可以抵挡多少原始伤害
     */
    public static float getPartialReduction(int remainingTicks, int level) {
        // Guards against division by zero when getShieldLevel reports no effect.
        if (level == 0) return 0.0f;
        // Float division keeps fractions: 7 ticks at level 2 gives 3.5 damage.
        return (float) remainingTicks / (level * TICKS_PER_DAMAGE_PER_LEVEL);
    }
}
