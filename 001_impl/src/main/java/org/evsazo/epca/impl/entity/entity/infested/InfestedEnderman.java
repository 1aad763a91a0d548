/*
 * Parasite enderman with three plain fields: a variant, an entity it may carry, and a
 * stationary-minion flag. Each field changes only through its setter.
 */
package org.evsazo.epca.impl.entity.entity.infested;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;
import org.jetbrains.annotations.Nullable;

public class InfestedEnderman extends Monster implements IParasite, GeoAnimatable {
    /**
     * Uses this class's own Variant enum, which is separate from WalkingEndermanHead.Variant even
     * though both list DEFAULT and UNSTABLE.
     */
    private Variant variant = Variant.DEFAULT;
    /**
     * Null when nothing is carried. The getter returns the stored reference itself, so callers
     * must check for null.
     */
    @Nullable
    private Entity carriedEntity;
    private boolean stationaryMinion;

    public InfestedEnderman(EntityType<? extends InfestedEnderman> type, Level level) {
        super(type, level);
    }

    @Nullable
    public Entity getCarriedEntity() {
        return carriedEntity;
    }

    public void setCarriedEntity(@Nullable Entity carriedEntity) {
        this.carriedEntity = carriedEntity;
    }

    public boolean isStationaryMinion() {
        return stationaryMinion;
    }

    public void setStationaryMinion(boolean stationaryMinion) {
        this.stationaryMinion = stationaryMinion;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public enum Variant {
        DEFAULT, UNSTABLE
    }
}
