/*
 * A hostile parasite mob with GeckoLib animation support that adds nothing to Monster; the
 * constructor only forwards the entity type and level.
 */
package org.evsazo.epca.impl.entity.entity.poverty;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class LivingFleshSize4 extends Monster implements IParasite, GeoAnimatable {
    public LivingFleshSize4(EntityType<? extends LivingFleshSize4> type, Level level) {
        super(type, level);
    }
}
