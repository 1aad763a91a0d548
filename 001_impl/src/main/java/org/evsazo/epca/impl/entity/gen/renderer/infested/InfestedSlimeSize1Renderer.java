/*
 * Renders InfestedSlimeSize1 entities through GeoEntityRenderer, with InfestedSlimeSize1Model
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSlimeSize1;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedSlimeSize1Model;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class InfestedSlimeSize1Renderer extends GeoEntityRenderer<InfestedSlimeSize1> {

    public InfestedSlimeSize1Renderer(EntityRendererProvider.Context renderManager) {
        // A fresh size1 model is created for each renderer instance, separate from the other slime
        // sizes.
        super(renderManager, new InfestedSlimeSize1Model());
    }
}
