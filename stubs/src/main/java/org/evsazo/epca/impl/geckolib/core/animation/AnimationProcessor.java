// Stand-in for GeckoLib's AnimationProcessor (relocated): hands out the bones of the model being animated.
package org.evsazo.epca.impl.geckolib.core.animation;

import org.evsazo.epca.impl.cache.object.BakedGeoModel;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;
import org.evsazo.epca.impl.geckolib.core.animatable.model.CoreGeoBone;
import org.jetbrains.annotations.Nullable;

public class AnimationProcessor<T extends GeoAnimatable> {
    @Nullable
    private BakedGeoModel model;

    public void setActiveModel(BakedGeoModel model) {
        this.model = model;
    }

    @Nullable
    public CoreGeoBone getBone(String name) {
        // Once a model is set, any name yields a bone, unlike GeckoLib.
        return model == null ? null : model.getBone(name).orElse(null);
    }
}
