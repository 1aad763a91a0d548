/*
 * Gives BiomassMedium its geometry, texture and animation paths in the epca namespace, each built
 * from the base name biomass_medium.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.BiomassMedium;
import org.evsazo.epca.impl.model.GeoModel;

public class BiomassMediumModel extends GeoModel<BiomassMedium> {

    /**
     * The entity argument is ignored, so all BiomassMedium instances share one model, and the
     * animation file sits in animations/ with no entity/ subfolder.
     */
    @Override
    public ResourceLocation getModelResource(BiomassMedium entity) {
        return new ResourceLocation("epca", "geo/entity/biomass_medium.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BiomassMedium entity) {
        return new ResourceLocation("epca", "textures/entity/biomass_medium.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BiomassMedium entity) {
        return new ResourceLocation("epca", "animations/biomass_medium.animation.json");
    }
}
