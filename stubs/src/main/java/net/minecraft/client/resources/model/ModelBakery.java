// Stand-in for Minecraft's ModelBakery: the ten block-cracking render types.
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class ModelBakery {
    public static final List<RenderType> f_119229_ = IntStream.range(0, 10)
            .mapToObj(stage -> RenderType.m_110494_(new ResourceLocation("textures/block/destroy_stage_" + stage + ".png"))).toList();
}
