// Stand-in for GeckoLib's GeoBlockRenderer (relocated): runs a block entity's model pass and records its draw at the block.
package org.evsazo.epca.impl.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;
import org.evsazo.epca.impl.geckolib.core.animation.AnimationState;
import org.evsazo.epca.impl.model.GeoModel;
import org.joml.Vector3f;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        model.getBakedModel(model.getModelResource(blockEntity));
        model.handleAnimations(blockEntity, blockEntity.m_58899_().m_121878_(), new AnimationState<>(blockEntity, partialTick));
        poseStack.m_85836_();
        poseStack.m_85837_(0.5D, 0.0D, 0.5D);
        Vector3f origin = poseStack.m_85850_().m_252922_().transformPosition(new Vector3f());
        // Only one vertex at the block centre is written here, while GeckoLib draws the model's
        // geometry bone by bone.
        bufferSource.m_6299_(model.getRenderType(blockEntity, model.getTextureResource(blockEntity)))
                .m_5954_(origin.x, origin.y, origin.z, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, packedOverlay, packedLight, 0.0F, 1.0F, 0.0F);
        poseStack.m_85849_();
    }
}
