/*
 * A hostile parasite mob with GeckoLib animation support that takes all its behaviour from
 * Monster; the constructor only passes the entity type and level up.
 */
package org.evsazo.epca.impl.entity.entity.onesent;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class FlyingCarrier extends Monster implements IParasite, GeoAnimatable {
    public FlyingCarrier(EntityType<? extends FlyingCarrier> type, Level level) {
        super(type, level);
    }
}
