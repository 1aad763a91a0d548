/*
 * Points LivingFleshSize3 at its epca files: size3 geometry and animation, plus the texture that
 * all living flesh sizes share.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.LivingFleshSize3;
import org.evsazo.epca.impl.model.GeoModel;

public class LivingFleshSize3Model extends GeoModel<LivingFleshSize3> {

    @Override
    public ResourceLocation getModelResource(LivingFleshSize3 entity) {
        return new ResourceLocation("epca", "geo/entity/living_flesh_size3.geo.json");
    }

    /**
     * Returns the shared living_flesh.png rather than a size3 image, so this texture must stay
     * compatible with every size's geometry.
     */
    @Override
    public ResourceLocation getTextureResource(LivingFleshSize3 entity) {
        return new ResourceLocation("epca", "textures/entity/living_flesh.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LivingFleshSize3 entity) {
        return new ResourceLocation("epca", "animations/living_flesh_size3.animation.json");
    }
}
