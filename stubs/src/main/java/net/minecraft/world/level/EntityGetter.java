// Stand-in for Minecraft's EntityGetter (finding entities and players in a level).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public interface EntityGetter {
    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter);

    <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> filter);

    List<? extends Player> m_6907_();

    default List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        return m_6249_(except, box, e -> !e.m_5833_());
    }

    default <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
        return m_142425_(EntityTypeTest.m_156916_(cls), box, filter);
    }

    default <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) {
        return m_6443_(cls, box, e -> !e.m_5833_());
    }

    @Nullable
    default Player m_45924_(double x, double y, double z, double distance, boolean survivalOnly) {
        Player nearest = null;
        double best = -1.0D;
        for (Player player : m_6907_()) {
            if (player.m_5833_() || (survivalOnly && player.m_7500_())) {
                continue;
            }
            double d = player.m_20275_(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }
}
