/*
 * Renders Fins entities through GeoEntityRenderer, with FinsModel supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.onesent;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.onesent.Fins;
import org.evsazo.epca.impl.entity.gen.model.onesent.FinsModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class FinsRenderer extends GeoEntityRenderer<Fins> {

    public FinsRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer instance builds its own FinsModel, and nothing else is overridden.
        super(renderManager, new FinsModel());
    }
}
