// Stand-in for Blaze3D's VertexFormat (the layout of a vertex a shader reads; only its identity is used here).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
}
