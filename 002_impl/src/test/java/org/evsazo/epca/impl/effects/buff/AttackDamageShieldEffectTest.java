/*
 * Checks AttackDamageShieldEffect's static readers and formulas on a Ripper created in a new
 * server's level. Without the effect both level and remaining duration read 0. After a 100-tick
 * effect at amplifier 2 and ten entity ticks, they read 3 and 90, and those values feed the cost
 * and partial-reduction formulas.
 */
package org.evsazo.epca.impl.effects.buff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.evsazo.epca.impl.effects.ModEffects;
import org.evsazo.epca.impl.entity.ModEntities;
import org.junit.jupiter.api.Test;

class AttackDamageShieldEffectTest {
    @Test
    void aShieldedEntityReportsItsLevelAndTimeAndWhatAHitCosts() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        LivingEntity ripper = ModEntities.RIPPER.get().m_20615_(new MinecraftServer().m_129783_());
        assertEquals(0, AttackDamageShieldEffect.getShieldLevel(ripper));
        assertEquals(0, AttackDamageShieldEffect.getRemainingDuration(ripper));

        // The amplifier is given as 2 while getShieldLevel reports 3, one higher.
        ripper.m_7292_(new MobEffectInstance(ModEffects.ATTACK_DAMAGE_SHIELD.get(), 100, 2));
        for (int i = 0; i < 10; i++) {
            ripper.m_8119_();
        }
        int level = AttackDamageShieldEffect.getShieldLevel(ripper);
        int left = AttackDamageShieldEffect.getRemainingDuration(ripper);
        assertEquals(3, level);
        assertEquals(90, left);
        // At level 3 a hit of 4.5 costs 13, and with 90 ticks left the partial reduction is 30.0.
        // The next line shows that level 0 gives no reduction for the same time left.
        assertEquals(13, AttackDamageShieldEffect.calculateCost(4.5F, level));
        assertEquals(30.0F, AttackDamageShieldEffect.getPartialReduction(left, level));
        assertEquals(0.0F, AttackDamageShieldEffect.getPartialReduction(left, 0));
    }
}
