/*
 * Renders InfestedSlimeSize3 entities through GeoEntityRenderer, with InfestedSlimeSize3Model
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSlimeSize3;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedSlimeSize3Model;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class InfestedSlimeSize3Renderer extends GeoEntityRenderer<InfestedSlimeSize3> {

    public InfestedSlimeSize3Renderer(EntityRendererProvider.Context renderManager) {
        // A fresh size3 model is created for each renderer instance, separate from the other slime
        // sizes.
        super(renderManager, new InfestedSlimeSize3Model());
    }
}
