package org.evsazo.epca.impl.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "epca");

    public static final RegistryObject<MobEffect> COTH = EFFECTS.register("coth",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x6B1A1A) {});
}
