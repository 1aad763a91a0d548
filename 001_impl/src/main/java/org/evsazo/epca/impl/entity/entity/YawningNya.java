/*
 * Pathfinding GeckoLib mob; unlike the parasites it is not a Monster and does not implement
 * IParasite.
 */
package org.evsazo.epca.impl.entity.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class YawningNya extends PathfinderMob implements GeoAnimatable {
    public YawningNya(EntityType<? extends YawningNya> type, Level level) {
        super(type, level);
    }
}
