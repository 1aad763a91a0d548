// Stand-in for Minecraft's LivingEntityRenderer: only the overlay a living entity is drawn with.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M> extends EntityRenderer<T> {
    protected LivingEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public static int m_115338_(LivingEntity entity, float u) {
        return OverlayTexture.m_118090_(OverlayTexture.m_118088_(u), OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }
}
