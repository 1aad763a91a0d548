// Stand-in for Minecraft's LevelEntityGetter (lookup of a level's entities).
package net.minecraft.world.level.entity;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public interface LevelEntityGetter<T> {
    @Nullable
    T m_142597_(int id);

    @Nullable
    T m_142694_(UUID uuid);

    Iterable<T> m_142273_();

    <U extends T> void m_142690_(EntityTypeTest<T, U> test, AbortableIterationConsumer<U> consumer);

    void m_142232_(AABB box, Consumer<T> consumer);

    <U extends T> void m_142137_(EntityTypeTest<T, U> test, AABB box, AbortableIterationConsumer<U> consumer);
}
