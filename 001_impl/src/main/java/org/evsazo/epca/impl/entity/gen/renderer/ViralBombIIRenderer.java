/*
 * Renders the second viral bomb entity through the inherited geo renderer. All behaviour comes
 * from the parent and the ViralBombIIModel passed in here.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.ViralBombII;
import org.evsazo.epca.impl.entity.gen.model.ViralBombIIModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

/**
 * ViralBombII 渲染器
 *
 * <p>病毒炸弹 II 的 GeckoLib 模型渲染器
 */
public class ViralBombIIRenderer extends GeoEntityRenderer<ViralBombII> {

    public ViralBombIIRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ViralBombIIModel());
    }

}
