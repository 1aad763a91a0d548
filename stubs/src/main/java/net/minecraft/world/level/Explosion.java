// Stand-in for Minecraft's Explosion: recorded by the level that was asked to explode; no blast maths.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public record Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius,
                        Level.ExplosionInteraction interaction) {
}
