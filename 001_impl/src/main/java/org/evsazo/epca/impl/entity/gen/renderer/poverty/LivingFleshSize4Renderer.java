/*
 * Renders LivingFleshSize4 entities through GeoEntityRenderer, with LivingFleshSize4Model
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.poverty;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.poverty.LivingFleshSize4;
import org.evsazo.epca.impl.entity.gen.model.poverty.LivingFleshSize4Model;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class LivingFleshSize4Renderer extends GeoEntityRenderer<LivingFleshSize4> {

    public LivingFleshSize4Renderer(EntityRendererProvider.Context renderManager) {
        // The model built here pairs size4 geometry and animation with the texture shared by all
        // living flesh sizes.
        super(renderManager, new LivingFleshSize4Model());
    }
}
