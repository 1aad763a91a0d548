// Stand-in for GeckoLib's GeoModel (relocated): an animatable's resources, its baked model and its animation pass.
package org.evsazo.epca.impl.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.cache.object.BakedGeoModel;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;
import org.evsazo.epca.impl.geckolib.core.animation.AnimationProcessor;
import org.evsazo.epca.impl.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, BakedGeoModel> bakedModels = new HashMap<>();
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // Each location gets one empty model made on first use, while GeckoLib looks the baked
        // geometry up in its cache and throws when none is found.
        BakedGeoModel model = bakedModels.computeIfAbsent(location, l -> new BakedGeoModel());
        processor.setActiveModel(model);
        return model;
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    // animation files are not played here; the model's own pass sets the bones
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
