/*
 * Renders InfestedZombie entities through GeoEntityRenderer, with InfestedZombieModel supplying
 * the resources.
 */
package org.evsazo.epca.impl.entity.gen.renderer.infested;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.infested.InfestedZombie;
import org.evsazo.epca.impl.entity.gen.model.infested.InfestedZombieModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

public class InfestedZombieRenderer extends GeoEntityRenderer<InfestedZombie> {

    public InfestedZombieRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer builds its own InfestedZombieModel, and all drawing logic stays in the
        // superclass.
        super(renderManager, new InfestedZombieModel());
    }
}
