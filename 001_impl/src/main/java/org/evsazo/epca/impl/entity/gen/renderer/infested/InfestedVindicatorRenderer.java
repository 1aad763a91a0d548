/*
 * Renders InfestedVindicator entities through GeoEntityRenderer, with InfestedVindicatorModel
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.InfestedVindicator;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedVindicatorModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class InfestedVindicatorRenderer extends GeoEntityRenderer<InfestedVindicator> {

    public InfestedVindicatorRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer builds its own InfestedVindicatorModel, and all drawing logic stays in the
        // superclass.
        super(renderManager, new InfestedVindicatorModel());
    }
}
