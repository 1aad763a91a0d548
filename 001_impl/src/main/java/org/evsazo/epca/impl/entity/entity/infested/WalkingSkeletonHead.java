/*
 * A hostile parasite mob with GeckoLib animation support that carries either a DEFAULT or a FIRED
 * variant in a plain instance field.
 */
package org.evsazo.epca.impl.entity.entity.infested;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class WalkingSkeletonHead extends Monster implements IParasite, GeoAnimatable {
    /**
     * Starts at DEFAULT, and setVariant overwrites it; nothing in this class reads it back.
     */
    private Variant variant = Variant.DEFAULT;

    public WalkingSkeletonHead(EntityType<? extends WalkingSkeletonHead> type, Level level) {
        super(type, level);
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public enum Variant {
        DEFAULT, FIRED
    }
}
