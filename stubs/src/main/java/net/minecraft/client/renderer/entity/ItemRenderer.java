// Stand-in for Minecraft's ItemRenderer: item models are not baked here, so it keeps the stacks it is asked to draw and draws none.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemRenderer {
    public final List<ItemStack> drawn = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers,
                          @Nullable Level level, int seed) {
        drawn.add(stack);
    }
}
