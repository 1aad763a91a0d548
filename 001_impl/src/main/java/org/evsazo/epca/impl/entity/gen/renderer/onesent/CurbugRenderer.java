/*
 * Renders Curbug entities through GeoEntityRenderer, with CurbugModel supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.onesent;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.onesent.Curbug;
import org.evsazo.epca.impl.entity.gen.model.onesent.CurbugModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class CurbugRenderer extends GeoEntityRenderer<Curbug> {

    public CurbugRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer instance builds its own CurbugModel, and nothing else is overridden.
        super(renderManager, new CurbugModel());
    }
}
