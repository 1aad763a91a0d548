// Stand-in for Minecraft's RenderType: how drawn vertices are shaded, here a name and a texture.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("textures/atlas/blocks.png");

    public static RenderType m_110451_() {
        return new RenderType("solid", BLOCK_ATLAS);
    }

    public static RenderType m_110466_() {
        return new RenderType("translucent", BLOCK_ATLAS);
    }

    public static RenderType m_110494_(ResourceLocation texture) {
        return new RenderType("crumbling", texture);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    // whether block cracks are drawn over what is drawn in this type
    public boolean m_110405_() {
        return !name.equals("crumbling");
    }

    public ResourceLocation texture() {
        return texture;
    }

    /**
     * Minecraft returns shared or cached render types compared by identity; this stub builds a new
     * one per call and compares name and texture instead.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
