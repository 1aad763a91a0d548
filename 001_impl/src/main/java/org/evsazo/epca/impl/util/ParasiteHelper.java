package org.evsazo.epca.impl.util;

import net.minecraft.world.entity.LivingEntity;

import org.evsazo.epca.impl.entity.IParasite;

public class ParasiteHelper {

    /**
     * Check if an entity is a parasite (implements IParasite)
     */
    public static boolean isParasite(LivingEntity entity) {
        return entity instanceof IParasite;
    }
}
