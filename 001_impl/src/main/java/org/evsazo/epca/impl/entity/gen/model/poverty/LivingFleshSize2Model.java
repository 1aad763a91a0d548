/*
 * Points LivingFleshSize2 at its epca files: size2 geometry and animation, plus the texture that
 * all living flesh sizes share.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.LivingFleshSize2;
import org.evsazo.epca.impl.model.GeoModel;

public class LivingFleshSize2Model extends GeoModel<LivingFleshSize2> {

    @Override
    public ResourceLocation getModelResource(LivingFleshSize2 entity) {
        return new ResourceLocation("epca", "geo/entity/living_flesh_size2.geo.json");
    }

    /**
     * The texture path has no size suffix and matches the other four LivingFlesh models, so a
     * change to that image reaches every size.
     */
    @Override
    public ResourceLocation getTextureResource(LivingFleshSize2 entity) {
        return new ResourceLocation("epca", "textures/entity/living_flesh.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LivingFleshSize2 entity) {
        return new ResourceLocation("epca", "animations/living_flesh_size2.animation.json");
    }
}
