// Stand-in for Minecraft's FoodProperties (what eating an item gives; hunger is not kept here, so only its effects with their chances).
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects;

    private FoodProperties(List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects) {
        this.effects = List.copyOf(effects);
    }

    // each effect, made anew, with the chance of getting it
    public List<Map.Entry<MobEffectInstance, Float>> m_38749_() {
        return effects.stream().map(e -> Map.entry(e.getKey().get(), e.getValue())).toList();
    }

    public static class Builder {
        private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) {
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            return this;
        }

        // Forge: the effect is made when eaten, so it may name registered effects
        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(Map.entry(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(effects);
        }
    }
}
