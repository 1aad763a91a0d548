/*
 * Renders LivingFleshSize3 entities through GeoEntityRenderer, with LivingFleshSize3Model
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.poverty;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.poverty.LivingFleshSize3;
import org.evsazo.epca.impl.entity.gen.model.poverty.LivingFleshSize3Model;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class LivingFleshSize3Renderer extends GeoEntityRenderer<LivingFleshSize3> {

    public LivingFleshSize3Renderer(EntityRendererProvider.Context renderManager) {
        // The model built here pairs size3 geometry and animation with the texture shared by all
        // living flesh sizes.
        super(renderManager, new LivingFleshSize3Model());
    }
}
