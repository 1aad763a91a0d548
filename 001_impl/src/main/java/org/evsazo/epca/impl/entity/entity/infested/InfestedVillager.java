/*
 * Parasite villager with GeckoLib animation and nothing of its own beyond Monster; implementing
 * IParasite makes isParasiteByTagOrInterface count it.
 */
package org.evsazo.epca.impl.entity.entity.infested;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class InfestedVillager extends Monster implements IParasite, GeoAnimatable {
    public InfestedVillager(EntityType<? extends InfestedVillager> type, Level level) {
        super(type, level);
    }
}
