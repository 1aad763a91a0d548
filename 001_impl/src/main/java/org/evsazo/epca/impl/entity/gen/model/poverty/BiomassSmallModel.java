/*
 * Gives BiomassSmall its epca geometry, texture and animation paths, each built from the base name
 * biomass_small.
 */
package org.evsazo.epca.impl.entity.gen.model.poverty;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.poverty.BiomassSmall;
import org.evsazo.epca.impl.model.GeoModel;

public class BiomassSmallModel extends GeoModel<BiomassSmall> {

    /**
     * Every call ignores the entity and returns a newly built ResourceLocation, so all
     * BiomassSmall instances render from the same three files.
     */
    @Override
    public ResourceLocation getModelResource(BiomassSmall entity) {
        return new ResourceLocation("epca", "geo/entity/biomass_small.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BiomassSmall entity) {
        return new ResourceLocation("epca", "textures/entity/biomass_small.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BiomassSmall entity) {
        return new ResourceLocation("epca", "animations/biomass_small.animation.json");
    }
}
