/*
 * Maps every YawningNya to fixed GeckoLib geometry, texture and animation files in the epca
 * namespace and never reads the entity argument.
 */
package org.evsazo.epca.impl.entity.gen.model;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.YawningNya;
import org.evsazo.epca.impl.model.GeoModel;

public class YawningNyaModel extends GeoModel<YawningNya> {

    @Override
    public ResourceLocation getModelResource(YawningNya entity) {
        // All three paths share the yawning_nya stem, one each under the geo, textures and
        // animations folders.
        return new ResourceLocation("epca", "geo/entity/yawning_nya.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(YawningNya entity) {
        return new ResourceLocation("epca", "textures/entity/yawning_nya.png");
    }

    @Override
    public ResourceLocation getAnimationResource(YawningNya entity) {
        return new ResourceLocation("epca", "animations/yawning_nya.animation.json");
    }
}
