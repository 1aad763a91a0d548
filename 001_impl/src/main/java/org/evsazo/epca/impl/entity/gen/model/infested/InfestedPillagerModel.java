/*
 * Gives GeckoLib the geometry, texture and animation for InfestedPillager, returning the same
 * three epca files whatever the instance.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedPillager;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedPillagerModel extends GeoModel<InfestedPillager> {

    @Override
    public ResourceLocation getModelResource(InfestedPillager entity) {
        // Geometry and animation reuse the infested_villager files while the texture is
        // pillager-specific, so the pillager texture must fit the villager geometry's UV layout.
        return new ResourceLocation("epca", "geo/entity/infested_villager.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedPillager entity) {
        return new ResourceLocation("epca", "textures/entity/infested_pillager.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedPillager entity) {
        return new ResourceLocation("epca", "animations/infested_villager.animation.json");
    }
}
