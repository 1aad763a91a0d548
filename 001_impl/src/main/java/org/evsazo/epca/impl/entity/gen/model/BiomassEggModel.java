/*
 * Points the biomass egg entity at three epca resources (geometry, texture and animation), each at
 * a fixed path.
 */
package org.evsazo.epca.impl.entity.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.BiomassEgg;
import org.evsazo.epca.impl.model.GeoModel;

/**
 * 生物质卵模型
 */
public class BiomassEggModel extends GeoModel<BiomassEgg> {

    /**
     * None of the three methods reads its entity argument, so every egg renders from the same
     * files. Renaming an asset file means changing its string here too.
     */
    @Override
    public ResourceLocation getModelResource(BiomassEgg entity) {
        return new ResourceLocation("epca", "geo/entity/biomass_egg.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BiomassEgg entity) {
        return new ResourceLocation("epca", "textures/entity/biomass_egg.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BiomassEgg entity) {
        return new ResourceLocation("epca", "animations/biomass_egg.animation.json");
    }
}
