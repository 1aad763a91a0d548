/*
 * A hostile parasite mob with GeckoLib animation support that inherits all its behaviour from
 * Monster; the constructor only forwards the type and level.
 */
package org.evsazo.epca.impl.entity.entity.reshape;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class ReshapeLongarms extends Monster implements IParasite, GeoAnimatable {
    public ReshapeLongarms(EntityType<? extends ReshapeLongarms> type, Level level) {
        super(type, level);
    }
}
