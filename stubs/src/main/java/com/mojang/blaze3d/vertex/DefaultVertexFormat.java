// Stand-in for Blaze3D's DefaultVertexFormat (the vanilla vertex layouts).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat();
}
