// Stand-in for Minecraft's ExplosionCondition (the drop survives an explosion with chance 1/radius).
package net.minecraft.world.level.storage.loot.predicates;

public record ExplosionCondition() implements LootItemCondition {
    public static LootItemCondition.Builder m_81661_() {
        return ExplosionCondition::new;
    }
}
