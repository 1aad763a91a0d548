/*
 * Renders InfestedVillager entities through GeoEntityRenderer, with InfestedVillagerModel
 * supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.InfestedVillager;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedVillagerModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class InfestedVillagerRenderer extends GeoEntityRenderer<InfestedVillager> {

    public InfestedVillagerRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer builds its own InfestedVillagerModel, and all drawing logic stays in the
        // superclass.
        super(renderManager, new InfestedVillagerModel());
    }
}
