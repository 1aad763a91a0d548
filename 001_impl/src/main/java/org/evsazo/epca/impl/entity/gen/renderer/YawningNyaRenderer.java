/*
 * Renders YawningNya entities through GeoEntityRenderer, with YawningNyaModel supplying the
 * resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.YawningNya;
import org.evsazo.epca.impl.entity.gen.model.YawningNyaModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class YawningNyaRenderer extends GeoEntityRenderer<YawningNya> {

    public YawningNyaRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer instance builds its own new YawningNyaModel.
        super(renderManager, new YawningNyaModel());
    }
}
