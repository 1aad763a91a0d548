/*
 * Parasite chicken that holds a body pitch value for other code to read and write.
 */
package org.evsazo.epca.impl.entity.entity.infested;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.evsazo.epca.impl.entity.IParasite;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class InfestedChicken extends Monster implements IParasite, GeoAnimatable {
    /**
     * Plain field starting at 0; only setBodyRotationX changes it, and it is not part of the
     * synched data.
     */
    private float bodyRotationX;

    public InfestedChicken(EntityType<? extends InfestedChicken> type, Level level) {
        super(type, level);
    }

    /**
     * Body pitch in radians (flapping or diving).
     */
    public float getBodyRotationX() {
        return bodyRotationX;
    }

    public void setBodyRotationX(float bodyRotationX) {
        this.bodyRotationX = bodyRotationX;
    }
}
