// Stand-in for Minecraft's RegistryAccess (access to the game's registries by key).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.RegistryManager;

public interface RegistryAccess {
    RegistryAccess BUILTIN = new RegistryAccess() {
    };

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        @SuppressWarnings("unchecked")
        ResourceKey<? extends Registry<E>> k = (ResourceKey<? extends Registry<E>>) key;
        return RegistryManager.get(k);
    }
}
