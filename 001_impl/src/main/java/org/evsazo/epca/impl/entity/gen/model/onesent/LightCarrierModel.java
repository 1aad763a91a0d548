/*
 * Points the LightCarrier entity at its epca geometry, texture and animation files, all named
 * light_carrier with a suffix that differs by kind.
 */
package org.evsazo.epca.impl.entity.gen.model.onesent;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.onesent.LightCarrier;
import org.evsazo.epca.impl.model.GeoModel;

public class LightCarrierModel extends GeoModel<LightCarrier> {

    /**
     * The getters ignore the entity passed in, so no per-instance variation is possible here, and
     * each call allocates a fresh ResourceLocation.
     */
    @Override
    public ResourceLocation getModelResource(LightCarrier entity) {
        return new ResourceLocation("epca", "geo/entity/light_carrier.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LightCarrier entity) {
        return new ResourceLocation("epca", "textures/entity/light_carrier.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LightCarrier entity) {
        return new ResourceLocation("epca", "animations/light_carrier.animation.json");
    }
}
