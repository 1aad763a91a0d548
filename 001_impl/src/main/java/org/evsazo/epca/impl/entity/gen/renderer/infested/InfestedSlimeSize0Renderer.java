/*
 * Renders InfestedSlimeSize0 entities through GeoEntityRenderer, with InfestedSlimeSize0Model
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSlimeSize0;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedSlimeSize0Model;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class InfestedSlimeSize0Renderer extends GeoEntityRenderer<InfestedSlimeSize0> {

    public InfestedSlimeSize0Renderer(EntityRendererProvider.Context renderManager) {
        // A fresh size0 model is created for each renderer instance, not shared with the other
        // slime sizes.
        super(renderManager, new InfestedSlimeSize0Model());
    }
}
