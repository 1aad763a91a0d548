package org.evsazo.epca.impl.entity.entity.onesent;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;

public class Ripper extends Monster implements IParasite {
    public Ripper(EntityType<? extends Ripper> type, Level level) {
        super(type, level);
    }
}
