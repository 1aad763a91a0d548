/*
 * Renders MediumIncompleteForm entities through GeoEntityRenderer, with MediumIncompleteFormModel
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.poverty;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.poverty.MediumIncompleteForm;
import org.evsazo.epca.impl.entity.gen.model.poverty.MediumIncompleteFormModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class MediumIncompleteFormRenderer extends GeoEntityRenderer<MediumIncompleteForm> {

    public MediumIncompleteFormRenderer(EntityRendererProvider.Context renderManager) {
        // The model built here returns the fixed medium_incomplete_form paths, so every instance
        // drawn by this renderer shares one geometry, texture and animation.
        super(renderManager, new MediumIncompleteFormModel());
    }
}
