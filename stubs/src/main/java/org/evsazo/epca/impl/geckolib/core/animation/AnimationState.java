// Stand-in for GeckoLib's AnimationState (relocated): what one frame's animation pass knows.
package org.evsazo.epca.impl.geckolib.core.animation;

import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final float partialTick;

    public AnimationState(T animatable, float partialTick) {
        // The animatable is dropped here; GeckoLib keeps it.
        this.partialTick = partialTick;
    }

    public float getPartialTick() {
        return partialTick;
    }
}
