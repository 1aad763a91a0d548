/*
 * Gives BoneFragment entities a renderer that overrides only m_5478_, which returns one fixed
 * texture in the epca namespace.
 */
package org.evsazo.epca.impl.entity.gen.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca.impl.entity.entity.BoneFragment;

/**
 * BoneFragment 渲染器：碎骨本身由其粒子轨迹显示
 */
public class BoneFragmentRenderer extends EntityRenderer<BoneFragment> {
    /**
     * Built once per class and shared by every call, so m_5478_ allocates nothing.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("epca", "textures/item/infested_bone.png");

    public BoneFragmentRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(BoneFragment entity) {
        return TEXTURE;
    }
}
