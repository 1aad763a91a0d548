// Stand-in for Minecraft's ItemProperties: the model predicates registered for each item.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
    }

    @Nullable
    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        // Minecraft also checks generic and damage properties first; here only per-item
        // registrations.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }
}
