// Stand-in for Minecraft's Camera: where the client looks from, and which way.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float xRot;
    private float yRot;

    // first person: at the entity's eyes, turned as it is
    public void setup(Entity entity, float partialTick) {
        position = entity.m_20299_(partialTick);
        xRot = entity.m_146909_();
        yRot = entity.m_146908_();
    }

    public Vec3 m_90583_() {
        return position;
    }

    public float m_90589_() {
        return xRot;
    }

    public float m_90590_() {
        return yRot;
    }
}
