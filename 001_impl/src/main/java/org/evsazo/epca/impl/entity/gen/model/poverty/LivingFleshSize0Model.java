/*
 * Points LivingFleshSize0 at its epca geometry, texture and animation files; the geometry and
 * animation names carry the size0 suffix, but the texture name does not.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.LivingFleshSize0;
import org.evsazo.epca.impl.model.GeoModel;

public class LivingFleshSize0Model extends GeoModel<LivingFleshSize0> {

    @Override
    public ResourceLocation getModelResource(LivingFleshSize0 entity) {
        return new ResourceLocation("epca", "geo/entity/living_flesh_size0.geo.json");
    }

    /**
     * Returns the same living_flesh.png that the size1 to size4 models return, so editing that one
     * image changes all five sizes at once.
     */
    @Override
    public ResourceLocation getTextureResource(LivingFleshSize0 entity) {
        return new ResourceLocation("epca", "textures/entity/living_flesh.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LivingFleshSize0 entity) {
        return new ResourceLocation("epca", "animations/living_flesh_size0.animation.json");
    }
}
