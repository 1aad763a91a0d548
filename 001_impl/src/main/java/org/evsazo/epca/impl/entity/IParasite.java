package org.evsazo.epca.impl.entity;

import net.minecraft.world.entity.LivingEntity;

import org.evsazo.epca.impl.tag.ModTags;

/**
 * Marker of the mod's parasite mobs.
 */
public interface IParasite {

    /**
     * A parasite is a mob of this mod, or an infested mob the mod's entity tag names.
     */
    static boolean isParasiteByTagOrInterface(LivingEntity entity) {
        return entity instanceof IParasite || entity.m_6095_().m_204039_(ModTags.INFESTED_UNDEAD);
    }
}
