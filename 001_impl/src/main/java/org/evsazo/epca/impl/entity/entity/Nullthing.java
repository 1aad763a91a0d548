/*
 * Hostile parasite mob with GeckoLib animation and nothing of its own beyond Monster; implementing
 * IParasite makes isParasiteByTagOrInterface count it.
 */
package org.evsazo.epca.impl.entity.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class Nullthing extends Monster implements IParasite, GeoAnimatable {
    public Nullthing(EntityType<? extends Nullthing> type, Level level) {
        super(type, level);
    }
}
