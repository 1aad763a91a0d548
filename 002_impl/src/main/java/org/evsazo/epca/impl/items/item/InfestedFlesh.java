/*
 * Edible item whose constructor attaches a FoodProperties built by createFoodProperties before the
 * properties reach the Item superclass.
 */
package org.evsazo.epca.impl.items.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

import org.evsazo.epca.impl.effects.ModEffects;

public class InfestedFlesh extends Item {
    
    public InfestedFlesh(Properties properties) {
        // The builder call has to be static because it runs inside the super(...) argument, before
        // any instance exists.
        super(properties.m_41489_(createFoodProperties()));
    }

    private static FoodProperties createFoodProperties() {
        // Sets the builder values 5 and 0.1f, then adds two chance-based effects: ModEffects.COTH
        // for 300 ticks (15 s at 20 ticks per second) at 70% and MobEffects.f_19614_ for 100 ticks
        // at 90%, both at amplifier 0. The suppliers build a new MobEffectInstance each time they
        // are called, and ModEffects.COTH.get() runs only then, not while the item is constructed.
        return new FoodProperties.Builder()
            .m_38760_(5)
            .m_38758_(0.1f)
            .effect(() -> new MobEffectInstance(ModEffects.COTH.get(), 300, 0), 0.7f)
            .effect(() -> new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.9f)
            .m_38767_();
    }
}
