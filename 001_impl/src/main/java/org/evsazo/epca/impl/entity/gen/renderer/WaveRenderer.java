/*
 * Renders Wave entities through GeoEntityRenderer, with WaveModel supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.Wave;
import org.evsazo.epca.impl.entity.gen.model.WaveModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class WaveRenderer extends GeoEntityRenderer<Wave> {

    public WaveRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer instance gets its own new WaveModel.
        super(renderManager, new WaveModel());
    }
}
