/*
 * A parasite Monster whose Variant is held in the entity's data as an ordinal and is also written
 * to and read from the entity's tag under the key "Variant".
 */
package org.evsazo.epca.impl.entity.entity.onesent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class LightCarrier extends Monster implements IParasite, GeoAnimatable {
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(LightCarrier.class, EntityDataSerializers.f_135028_);

    public LightCarrier(EntityType<? extends LightCarrier> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The starting value is DEFAULT's ordinal, 0, added after the superclass's own entries.
        this.f_19804_.m_135372_(VARIANT, Variant.DEFAULT.ordinal());
    }

    public Variant getVariant() {
        // Indexes Variant.values() by the stored int, so any value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException, and reordering the constants changes what stored numbers
        // mean.
        return Variant.values()[this.f_19804_.m_135370_(VARIANT)];
    }

    public void setVariant(Variant variant) {
        this.f_19804_.m_135381_(VARIANT, variant.ordinal());
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Stores the ordinal, so saved entities depend on the constant order DEFAULT, BLEED,
        // VIRAL.
        tag.m_128405_("Variant", getVariant().ordinal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Reads the ordinal back under the same key used when writing, with the same 0 to 2 range
        // rule as getVariant.
        setVariant(Variant.values()[tag.m_128451_("Variant")]);
    }

    public enum Variant {
        DEFAULT, BLEED, VIRAL
    }
}
