/*
 * Gives ContaminatedWater entities a renderer whose only override, m_5478_, returns a fixed
 * texture.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.ContaminatedWater;

/**
 * ContaminatedWater 渲染器：不绘制实体本身，水面颜色由 WaterColorEffectsManager 处理
 */
public class ContaminatedWaterRenderer extends EntityRenderer<ContaminatedWater> {
    /**
     * The one-argument ResourceLocation constructor puts this path in the minecraft namespace, not
     * epca, so it names the vanilla block atlas.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/atlas/blocks.png");

    public ContaminatedWaterRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(ContaminatedWater entity) {
        return TEXTURE;
    }
}
