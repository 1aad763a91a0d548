// Stand-in for Mojang's BufferBuilder: keeps the vertices drawn into it instead of uploading them.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light,
                        float normalX, float normalY, float normalZ) {
        // Each call keeps one record here; the real builder writes bytes instead.
        vertices.add(new Vertex(new Vector3f(x, y, z), new float[]{red, green, blue, alpha}, overlay, light, new Vector3f(normalX, normalY, normalZ)));
    }

    public record Vertex(Vector3f position, float[] color, int overlay, int light, Vector3f normal) {
    }
}
