/*
 * Edible item that attaches its FoodProperties in the constructor, built by a static helper so it
 * can run inside the super(...) call.
 */
package org.evsazo.epca.impl.items.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

import org.evsazo.epca.impl.effects.ModEffects;

public class InfestedNetherseaBrandMor extends Item {
    
    public InfestedNetherseaBrandMor(Properties properties) {
        super(properties.m_41489_(createFoodProperties()));
    }

    private static FoodProperties createFoodProperties() {
        // Unlike InfestedFlesh, it sets only m_38760_(1) and a single effect: ModEffects.COTH for
        // 600 ticks (30 s) at amplifier 0, applied with a 70% chance.
        return new FoodProperties.Builder()
            .m_38760_(1)
            .effect(() -> new MobEffectInstance(ModEffects.COTH.get(), 600, 0), 0.7f)
            .m_38767_();
}
}
