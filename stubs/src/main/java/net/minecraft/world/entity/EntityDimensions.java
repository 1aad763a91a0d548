// Stand-in for Minecraft's EntityDimensions (an entity type's width and height).
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public record EntityDimensions(float f_20377_, float f_20378_, boolean f_20379_) {
    public static EntityDimensions m_20395_(float width, float height) {
        return new EntityDimensions(width, height, false);
    }

    public AABB m_20384_(double x, double y, double z) {
        double half = f_20377_ / 2.0F;
        return new AABB(x - half, y, z - half, x + half, y + f_20378_, z + half);
    }
}
