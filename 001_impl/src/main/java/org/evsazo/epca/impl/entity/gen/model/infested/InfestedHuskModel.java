/*
 * Gives GeckoLib the geometry, texture and animation for InfestedHusk, the same three epca files
 * for every instance.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedHusk;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedHuskModel extends GeoModel<InfestedHusk> {

    @Override
    public ResourceLocation getModelResource(InfestedHusk entity) {
        // Geometry and animation come from the infested_zombie files and only the texture is
        // husk-specific, so the husk texture has to fit the zombie geometry's UV layout.
        return new ResourceLocation("epca", "geo/entity/infested_zombie.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedHusk entity) {
        return new ResourceLocation("epca", "textures/entity/infested_husk.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedHusk entity) {
        return new ResourceLocation("epca", "animations/infested_zombie.animation.json");
    }
}
