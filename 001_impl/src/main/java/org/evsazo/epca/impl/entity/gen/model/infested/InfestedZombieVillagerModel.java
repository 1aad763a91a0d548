/*
 * Gives GeckoLib fixed geometry, texture and animation locations for InfestedZombieVillager, the
 * same for every instance since the entity argument is never read.
 */
package org.evsazo.epca.impl.entity.gen.model.infested;

import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.infested.InfestedZombieVillager;
import org.evsazo.epca.impl.model.GeoModel;

public class InfestedZombieVillagerModel extends GeoModel<InfestedZombieVillager> {

    @Override
    public ResourceLocation getModelResource(InfestedZombieVillager entity) {
        // All three files share the infested_zombie_villager stem, unlike the husk and pillager
        // models, which borrow another mob's geometry.
        return new ResourceLocation("epca", "geo/entity/infested_zombie_villager.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(InfestedZombieVillager entity) {
        return new ResourceLocation("epca", "textures/entity/infested_zombie_villager.png");
    }

    @Override
    public ResourceLocation getAnimationResource(InfestedZombieVillager entity) {
        return new ResourceLocation("epca", "animations/infested_zombie_villager.animation.json");
    }
}
