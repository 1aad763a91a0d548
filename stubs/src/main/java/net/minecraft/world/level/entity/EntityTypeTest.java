// Stand-in for Minecraft's EntityTypeTest (an entity filter by class).
package net.minecraft.world.level.entity;

import org.jetbrains.annotations.Nullable;

public interface EntityTypeTest<B, T extends B> {
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> cls) {
        return new EntityTypeTest<>() {
            @Nullable
            @Override
            public T m_141992_(B value) {
                return cls.isInstance(value) ? cls.cast(value) : null;
            }

            @Override
            public Class<? extends B> m_142225_() {
                return cls;
            }
        };
    }

    @Nullable
    T m_141992_(B value);

    Class<? extends B> m_142225_();
}
