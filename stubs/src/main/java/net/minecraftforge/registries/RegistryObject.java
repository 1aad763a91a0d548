// Stand-in for Forge's RegistryObject (a registry entry that is filled when registration runs).
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;
    private IForgeRegistry<? super T> registry;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    // Forge: the object for an entry another registers, looked up by name when first asked
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        RegistryObject<U> object = new RegistryObject<>(name);
        object.registry = registry;
        return object;
    }

    void set(T value) {
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // The first value found is kept; Forge refreshes it whenever registries change.
        if (value == null && registry != null) {
            value = (T) registry.getValue(name);
        }
        if (value == null) {
            throw new NullPointerException("Nothing registered yet as " + name);
        }
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }
}
