/*
 * Renders WalkingSkeletonHead entities through GeoEntityRenderer, with WalkingSkeletonHeadModel
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.WalkingSkeletonHead;
import org.evsazo.epca.impl.entity.gen.model.infested.WalkingSkeletonHeadModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class WalkingSkeletonHeadRenderer extends GeoEntityRenderer<WalkingSkeletonHead> {

    public WalkingSkeletonHeadRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer builds its own WalkingSkeletonHeadModel, and all drawing logic stays in
        // the superclass.
        super(renderManager, new WalkingSkeletonHeadModel());
    }
}
