// Stand-in for Mojang's SheetedDecalTextureGenerator: a decal (crack) over drawn faces, textured from block-local positions.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SheetedDecalTextureGenerator implements VertexConsumer {
    private final VertexConsumer delegate;
    private final Matrix4f toBlock;
    private final float textureScale;

    /**
     * This stub ignores normalPose. Minecraft's class also turns each position by the face its
     * normal points to.
     */
    public SheetedDecalTextureGenerator(VertexConsumer delegate, Matrix4f cameraPose, Matrix3f normalPose, float textureScale) {
        this.delegate = delegate;
        this.toBlock = new Matrix4f(cameraPose).invert();
        this.textureScale = textureScale;
    }

    @Override
    public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light,
                        float nx, float ny, float nz) {
        Vector3f local = toBlock.transformPosition(new Vector3f(x, y, z));
        delegate.m_5954_(x, y, z, 1.0F, 1.0F, 1.0F, 1.0F, -local.x * textureScale, -local.y * textureScale, overlay, light, nx, ny, nz);
    }
}
