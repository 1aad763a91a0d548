/*
 * Renders WalkingSheepHead entities through GeoEntityRenderer, with WalkingSheepHeadModel
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.WalkingSheepHead;
import org.evsazo.epca.impl.entity.gen.model.infested.WalkingSheepHeadModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class WalkingSheepHeadRenderer extends GeoEntityRenderer<WalkingSheepHead> {

    public WalkingSheepHeadRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer builds its own WalkingSheepHeadModel, and all drawing logic stays in the
        // superclass.
        super(renderManager, new WalkingSheepHeadModel());
    }
}
