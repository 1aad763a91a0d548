/*
 * Renders InfestedWolf entities through GeoEntityRenderer, with InfestedWolfModel supplying the
 * resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.InfestedWolf;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedWolfModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class InfestedWolfRenderer extends GeoEntityRenderer<InfestedWolf> {

    public InfestedWolfRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer builds its own InfestedWolfModel, and all drawing logic stays in the
        // superclass.
        super(renderManager, new InfestedWolfModel());
    }
}
