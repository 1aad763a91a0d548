/*
 * Points LivingFleshSize1 at its epca geometry, texture and animation files; geometry and
 * animation are specific to size1, while the texture is shared.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.LivingFleshSize1;
import org.evsazo.epca.impl.model.GeoModel;

public class LivingFleshSize1Model extends GeoModel<LivingFleshSize1> {

    @Override
    public ResourceLocation getModelResource(LivingFleshSize1 entity) {
        return new ResourceLocation("epca", "geo/entity/living_flesh_size1.geo.json");
    }

    /**
     * Returns the living_flesh.png used by every LivingFlesh size model here, so only geometry and
     * animation tell size1 apart from the others.
     */
    @Override
    public ResourceLocation getTextureResource(LivingFleshSize1 entity) {
        return new ResourceLocation("epca", "textures/entity/living_flesh.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LivingFleshSize1 entity) {
        return new ResourceLocation("epca", "animations/living_flesh_size1.animation.json");
    }
}
