// Stand-in for Minecraft's net.minecraft.core.Direction (the six block faces).
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(Axis.Y, new Vec3i(0, -1, 0)),
    UP(Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(Axis.Z, new Vec3i(0, 0, 1)),
    WEST(Axis.X, new Vec3i(-1, 0, 0)),
    EAST(Axis.X, new Vec3i(1, 0, 0));

    private final Axis axis;
    private final Vec3i normal;

    Direction(Axis axis, Vec3i normal) {
        this.axis = axis;
        this.normal = normal;
    }

    public Axis m_122434_() {
        return axis;
    }

    public Vec3i m_122436_() {
        return normal;
    }

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    // the horizontal turns: NORTH -> EAST -> SOUTH -> WEST
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("No horizontal turn for " + this);
        };
    }

    public Direction m_122428_() {
        return m_122427_().m_122424_();
    }

    // Horizontal facing for a yaw in degrees: 0 = south, 90 = west, 180 = north, 270 = east.
    public static Direction m_122364_(double yRot) {
        Direction[] byYaw = {SOUTH, WEST, NORTH, EAST};
        return byYaw[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    public static Direction m_235672_(RandomSource random) {
        return values()[random.m_188503_(6)];
    }

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }

    public enum Axis {
        X, Y, Z;

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
