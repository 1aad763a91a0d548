/*
 * Renders WalkingPillagerHead entities through GeoEntityRenderer, with WalkingPillagerHeadModel
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.WalkingPillagerHead;
import org.evsazo.epca.impl.entity.gen.model.infested.WalkingPillagerHeadModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class WalkingPillagerHeadRenderer extends GeoEntityRenderer<WalkingPillagerHead> {

    public WalkingPillagerHeadRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer builds its own WalkingPillagerHeadModel, and all drawing logic stays in
        // the superclass.
        super(renderManager, new WalkingPillagerHeadModel());
    }
}
