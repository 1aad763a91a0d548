// Stand-in for GeckoLib's GeoEntityRenderer (relocated): poses the entity, runs the model's animation pass, records the draw.
package org.evsazo.epca.impl.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.evsazo.epca.impl.cache.object.BakedGeoModel;
import org.evsazo.epca.impl.cache.object.GeoBone;
import org.evsazo.epca.impl.geckolib.core.animatable.GeoAnimatable;
import org.evsazo.epca.impl.geckolib.core.animation.AnimationState;
import org.evsazo.epca.impl.model.GeoModel;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;
    private final Matrix4f entityRenderTranslations = new Matrix4f();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return getTextureLocation(entity);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return model.getRenderType(animatable, texture);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        int overlay = entity instanceof LivingEntity living ? LivingEntityRenderer.m_115338_(living, 0.0F) : OverlayTexture.f_118083_;
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        RenderType renderType = getRenderType(entity, getTextureLocation(entity), bufferSource, partialTick);
        VertexConsumer buffer = bufferSource.m_6299_(renderType);
        poseStack.m_85836_();
        preRender(poseStack, entity, baked, bufferSource, buffer, false, partialTick, packedLight, overlay, 1, 1, 1, 1);
        // No render layers run, unlike GeckoLib, whose entity renderer draws each added layer
        // after the model.
        actuallyRender(poseStack, entity, baked, renderType, bufferSource, buffer, false, partialTick, packedLight, overlay, 1, 1, 1, 1);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        entityRenderTranslations.set(poseStack.m_85850_().m_252922_());
    }

    // the model is recorded as one vertex at its origin with its front (-Z) as normal; bones keep where and how they were drawn
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                               boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        float bodyYaw = animatable instanceof LivingEntity living ? Mth.m_14189_(partialTick, living.f_20884_, living.f_20883_) : 0.0F;
        applyRotations(animatable, poseStack, animatable.f_19797_ + partialTick, bodyYaw, partialTick);
        if (!isReRender) {
            this.model.handleAnimations(animatable, animatable.m_19879_(), new AnimationState<>(animatable, partialTick));
        }
        poseStack.m_85837_(0.0D, 0.01D, 0.0D);
        PoseStack.Pose pose = poseStack.m_85850_();
        Vector3f origin = pose.m_252922_().transformPosition(new Vector3f());
        Vector3f front = pose.m_252943_().transform(new Vector3f(0.0F, 0.0F, -1.0F));
        buffer.m_5954_(origin.x, origin.y, origin.z, red, green, blue, alpha, 0.0F, 0.0F, packedOverlay, packedLight, front.x, front.y, front.z);
        Vec3 at = animatable.m_20182_();
        Matrix4f local = new Matrix4f(entityRenderTranslations).invert().mul(pose.m_252922_());
        // Only top-level bones get a world-space matrix here, built from the pose, the entity
        // position and the bone's Y and X rotation alone; GeckoLib sets it while drawing each
        // bone, children included, from that bone's full transform.
        for (GeoBone bone : model.topLevelBones()) {
            bone.setWorldSpaceMatrix(new Matrix4f(local).translateLocal((float) at.f_82479_, (float) at.f_82480_, (float) at.f_82481_)
                    .rotateY(bone.getRotY()).rotateX(bone.getRotX()));
        }
        poseStack.m_85849_();
    }

    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // Only the yaw turn is applied, unlike GeckoLib, whose applyRotations also handles dying,
        // sleeping and shaking entities.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
    }
}
