/*
 * A hostile parasite mob that climbs walls like a spider and carries one of three variants. The
 * variant ordinal and the wall direction both live in the entity's synced data, so the value the
 * server writes is the one every side reads. Each tick the server recomputes the wall direction,
 * and getClimbNormal and isClimbing derive the climbing state from it. The variant is also written
 * to the saved tag and read back from it.
 */
package org.evsazo.epca.impl.entity.entity.onesent;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
    /**
     * Holds Variant.ordinal() rather than the enum, so getVariant indexes Variant.values() with
     * this number.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Ripper.class, EntityDataSerializers.f_135028_);
    /**
     * The outward normal of the wall being climbed; UP while not climbing.
     */
    private static final EntityDataAccessor<Direction> CLIMB_NORMAL = SynchedEntityData.m_135353_(Ripper.class, EntityDataSerializers.f_135040_);

    public Ripper(EntityType<? extends Ripper> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both accessors need a starting value here, and UP stands for not climbing.
        this.f_19804_.m_135372_(VARIANT, Variant.DEFAULT.ordinal());
        this.f_19804_.m_135372_(CLIMB_NORMAL, Direction.UP);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new ParasiteGroundPathNavigation(this, level);
    }

    // as a spider: climbs while it pushes against a wall
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Written only when the level's f_46443_ flag is false, and other sides read it through
        // the synced data.
        if (!m_9236_().f_46443_) {
            this.f_19804_.m_135381_(CLIMB_NORMAL, this.f_19862_ ? wallNormal() : Direction.UP);
        }
    }

    private Direction wallNormal() {
        // Takes the first of the four horizontal neighbours, in this order, whose block state
        // passes m_280296_, and returns that side turned around, so a wall to the north gives
        // SOUTH. If none qualifies the result stays UP, even while f_19862_ is set.
        for (Direction side : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            if (m_9236_().m_8055_(m_20183_().m_121945_(side)).m_280296_()) {
                return side.m_122424_();
            }
        }
        return Direction.UP;
    }

    @Override
    public boolean m_6147_() {
        return isClimbing();
    }

    public boolean isClimbing() {
        return getClimbNormal() != null;
    }

    @Nullable
    public Vec3 getClimbNormal() {
        Direction normal = this.f_19804_.m_135370_(CLIMB_NORMAL);
        // UP maps to null, and any other side becomes its unit vector, so EAST gives (1, 0, 0).
        return normal == Direction.UP ? null : Vec3.m_82528_(normal.m_122436_());
    }

    public Variant getVariant() {
        return Variant.values()[this.f_19804_.m_135370_(VARIANT)];
    }

    public void setVariant(Variant variant) {
        this.f_19804_.m_135381_(VARIANT, variant.ordinal());
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Variant", getVariant().ordinal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The stored number must be a Variant ordinal from 0 to 2, which is exactly what saving
        // writes.
        setVariant(Variant.values()[tag.m_128451_("Variant")]);
    }

    public enum Variant {
        DEFAULT, BLEED, VIRAL
    }
}
