/*
 * Registers four mob effects in the "epca" namespace. Three are harmful effects with nothing
 * beyond their category and colour; ATTACK_DAMAGE_SHIELD gets its behaviour from
 * AttackDamageShieldEffect.
 */
package org.evsazo.epca.impl.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca.impl.effects.buff.AttackDamageShieldEffect;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "epca");

    /**
     * The trailing {} makes an anonymous subclass, which is how these reach MobEffect's protected
     * constructor; the int argument is the effect's colour.
     */
    public static final RegistryObject<MobEffect> COTH = EFFECTS.register("coth",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x6B1A1A) {});
    public static final RegistryObject<MobEffect> BLEEDING = EFFECTS.register("bleeding",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x8A0303) {});
    public static final RegistryObject<MobEffect> VIRAL = EFFECTS.register("viral",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x4E9A06) {});
    /**
     * Built by AttackDamageShieldEffect's no-argument constructor, so that class sets the category
     * and colour.
     */
    public static final RegistryObject<MobEffect> ATTACK_DAMAGE_SHIELD = EFFECTS.register("attack_damage_shield",
            AttackDamageShieldEffect::new);
}
