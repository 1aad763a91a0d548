/*
 * Plain non-living GeckoLib entity with no synched data, and nothing is written to or read from
 * its save tag.
 */
package org.evsazo.epca.impl.entity.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class Wave extends Entity implements GeoAnimatable {
    public Wave(EntityType<? extends Wave> type, Level level) {
        super(type, level);
    }

    /**
     * All three overrides are empty, so a reloaded Wave keeps only what the base Entity saves.
     */
    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
