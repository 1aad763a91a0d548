/*
 * Renders InfestedZombieVillager entities through GeoEntityRenderer, with
 * InfestedZombieVillagerModel supplying the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.InfestedZombieVillager;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedZombieVillagerModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class InfestedZombieVillagerRenderer extends GeoEntityRenderer<InfestedZombieVillager> {

    public InfestedZombieVillagerRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer builds its own InfestedZombieVillagerModel, and all drawing logic stays in
        // the superclass.
        super(renderManager, new InfestedZombieVillagerModel());
    }
}
