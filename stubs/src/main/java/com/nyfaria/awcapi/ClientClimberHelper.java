// Stand-in for the Advanced Wall-Climber API's ClientClimberHelper: keeps a climber's pose change inside its render.
package com.nyfaria.awcapi;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public class ClientClimberHelper {
    // no entity here carries the API's climber orientation, so the pose is only saved and restored
    public static void preRenderClimber(Entity entity, float partialTick, PoseStack poseStack) {
        poseStack.m_85836_();
    }

    public static void postRenderClimber(Entity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        poseStack.m_85849_();
    }
}
