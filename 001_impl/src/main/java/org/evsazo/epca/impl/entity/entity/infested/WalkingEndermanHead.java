/*
 * Parasite mob with a variant and an optional carried entity, the same two fields InfestedEnderman
 * has, without the stationary-minion flag.
 */
package org.evsazo.epca.impl.entity.entity.infested;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;
import org.jetbrains.annotations.Nullable;

public class WalkingEndermanHead extends Monster implements IParasite, GeoAnimatable {
    private Variant variant = Variant.DEFAULT;
    @Nullable
    private Entity carriedEntity;

    public WalkingEndermanHead(EntityType<? extends WalkingEndermanHead> type, Level level) {
        super(type, level);
    }

    @Nullable
    public Entity getCarriedEntity() {
        return carriedEntity;
    }

    public void setCarriedEntity(@Nullable Entity carriedEntity) {
        this.carriedEntity = carriedEntity;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    /**
     * A separate enum from InfestedEnderman.Variant, so a value of one type cannot be passed to
     * the other class's setVariant.
     */
    public enum Variant {
        DEFAULT, UNSTABLE
    }
}
