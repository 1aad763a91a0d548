/*
 * Renders FlyingCarrier entities through GeoEntityRenderer, with FlyingCarrierModel supplying the
 * resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.onesent;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.onesent.FlyingCarrier;
import org.evsazo.epca.impl.entity.gen.model.onesent.FlyingCarrierModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class FlyingCarrierRenderer extends GeoEntityRenderer<FlyingCarrier> {

    public FlyingCarrierRenderer(EntityRendererProvider.Context renderManager) {
        // The FlyingCarrierModel built here returns fixed flying_carrier paths, so every entity
        // drawn by this renderer looks the same.
        super(renderManager, new FlyingCarrierModel());
    }
}
