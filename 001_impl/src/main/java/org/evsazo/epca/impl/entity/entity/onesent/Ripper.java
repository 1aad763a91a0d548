package org.evsazo.epca.impl.entity.entity.onesent;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.entity.ai.ParasiteGroundPathNavigation;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;
import org.jetbrains.annotations.Nullable;

public class Ripper extends Monster implements IParasite, GeoAnimatable {
    private Variant variant = Variant.DEFAULT;
    @Nullable
    private Vec3 climbNormal;

    public Ripper(EntityType<? extends Ripper> type, Level level) {
        super(type, level);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new ParasiteGroundPathNavigation(this, level);
    }

    public boolean isClimbing() {
        return climbNormal != null;
    }

    @Nullable
    public Vec3 getClimbNormal() {
        return climbNormal;
    }

    /**
     * The normal of the surface being climbed, null when not climbing.
     */
    public void setClimbNormal(@Nullable Vec3 climbNormal) {
        this.climbNormal = climbNormal;
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public enum Variant {
        DEFAULT, BLEED, VIRAL
    }
}
