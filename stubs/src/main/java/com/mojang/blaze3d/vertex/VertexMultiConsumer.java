// Stand-in for Mojang's VertexMultiConsumer: one vertex stream written to two consumers.
package com.mojang.blaze3d.vertex;

public class VertexMultiConsumer {
    public static VertexConsumer m_86168_(VertexConsumer first, VertexConsumer second) {
        return (x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz) -> {
            first.m_5954_(x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz);
            second.m_5954_(x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz);
        };
    }
}
