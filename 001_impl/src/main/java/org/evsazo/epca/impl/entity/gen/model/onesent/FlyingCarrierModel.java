/*
 * Supplies the three resource paths in the epca namespace that describe a FlyingCarrier: geometry
 * under geo/entity, texture under textures/entity, and animation under animations, the last with
 * no entity subfolder.
 */
package org.evsazo.epca.impl.entity.gen.model.onesent;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.onesent.FlyingCarrier;
import org.evsazo.epca.impl.model.GeoModel;

public class FlyingCarrierModel extends GeoModel<FlyingCarrier> {

    /**
     * The entity argument is never read, so every FlyingCarrier gets the same files, and each call
     * builds a new ResourceLocation.
     */
    @Override
    public ResourceLocation getModelResource(FlyingCarrier entity) {
        return new ResourceLocation("epca", "geo/entity/flying_carrier.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FlyingCarrier entity) {
        return new ResourceLocation("epca", "textures/entity/flying_carrier.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FlyingCarrier entity) {
        return new ResourceLocation("epca", "animations/flying_carrier.animation.json");
    }
}
