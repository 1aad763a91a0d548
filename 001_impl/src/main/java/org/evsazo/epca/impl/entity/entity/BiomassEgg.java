/*
 * Declares a GeoAnimatable ThrowableProjectile whose constructor only forwards type and level and
 * whose m_8097_ override has an empty body.
 */
package org.evsazo.epca.impl.entity.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class BiomassEgg extends ThrowableProjectile implements GeoAnimatable {
    public BiomassEgg(EntityType<? extends BiomassEgg> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }
}
