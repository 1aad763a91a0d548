// Stand-in for Minecraft's EntityLootSubProvider (entity loot tables; every known non-misc entity type needs one).
package net.minecraft.data.loot;

import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures) {
    }

    public abstract void m_246942_();

    // Forge: the entity types that must each get a table
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        return ForgeRegistries.ENTITY_TYPES.getValues().stream();
    }

    // no entity tables are added here, so a known type that needs one is missing it
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_246942_();
        // Feature flags are ignored here; Minecraft skips types whose features are disabled.
        getKnownEntityTypes().filter(type -> type.m_20674_() != MobCategory.MISC).findFirst().ifPresent(type -> {
            throw new IllegalStateException("No loot table for entity " + EntityType.m_20613_(type));
        });
    }
}
