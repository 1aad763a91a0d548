/*
 * Renders the viral bomb entity through the inherited geo renderer; only the model instance handed
 * to the parent sets it apart from the other bomb renderer.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.ViralBomb;
import org.evsazo.epca.impl.entity.gen.model.ViralBombModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

/**
 * ViralBomb 渲染器
 *
 * <p>使用 GeckoLib 模型渲染病毒炸弹
 */
public class ViralBombRenderer extends GeoEntityRenderer<ViralBomb> {

    public ViralBombRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ViralBombModel());
    }

}
