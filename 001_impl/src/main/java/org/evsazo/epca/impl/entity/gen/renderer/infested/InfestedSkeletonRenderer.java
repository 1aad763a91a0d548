/*
 * Renders InfestedSkeleton entities through GeoEntityRenderer, with InfestedSkeletonModel
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.InfestedSkeleton;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedSkeletonModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class InfestedSkeletonRenderer extends GeoEntityRenderer<InfestedSkeleton> {

    public InfestedSkeletonRenderer(EntityRendererProvider.Context renderManager) {
        // A fresh InfestedSkeletonModel is created per renderer, so no model object is shared.
        super(renderManager, new InfestedSkeletonModel());
    }
}
