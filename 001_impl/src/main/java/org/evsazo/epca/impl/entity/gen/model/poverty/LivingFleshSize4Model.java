/*
 * Points LivingFleshSize4 at its epca files: size4 geometry and animation, plus the texture that
 * all living flesh sizes share.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.LivingFleshSize4;
import org.evsazo.epca.impl.model.GeoModel;

public class LivingFleshSize4Model extends GeoModel<LivingFleshSize4> {

    @Override
    public ResourceLocation getModelResource(LivingFleshSize4 entity) {
        return new ResourceLocation("epca", "geo/entity/living_flesh_size4.geo.json");
    }

    /**
     * The size suffix is left out of this path, unlike the geometry and animation paths, so all
     * five LivingFlesh sizes read the same image.
     */
    @Override
    public ResourceLocation getTextureResource(LivingFleshSize4 entity) {
        return new ResourceLocation("epca", "textures/entity/living_flesh.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LivingFleshSize4 entity) {
        return new ResourceLocation("epca", "animations/living_flesh_size4.animation.json");
    }
}
