// Stand-in for Minecraft's block-state Property (a named set of values a block state can take).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/**
 * No equals or hashCode here, so only the same instance matches; Minecraft counts properties equal
 * by name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String m_61708_() {
        return name;
    }

    public Class<T> m_61709_() {
        return clazz;
    }

    public abstract Collection<T> m_6908_();

    @Override
    public String toString() {
        return name;
    }
}
