/*
 * Draws the Nullthing entity with the inherited geo renderer and its own model, adding no
 * transforms or overrides, so all rendering behaviour comes from the parent class.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.evsazo.epca.impl.entity.entity.Nullthing;
import org.evsazo.epca.impl.entity.gen.model.NullthingModel;
import org.evsazo.epca.impl.renderer.GeoEntityRenderer;

/**
 * Nullthing 渲染器
 *
 * <p>使用 GeckoLib 渲染器渲染空无实体
 */
public class NullthingRenderer extends GeoEntityRenderer<Nullthing> {

    public NullthingRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NullthingModel());
    }
}
