// Stand-in for Minecraft's ShaderInstance (a core shader by name and vertex format; no program is compiled).
package net.minecraft.client.renderer;

import java.io.IOException;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    public final String name;
    public final VertexFormat vertexFormat;

    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat vertexFormat) throws IOException {
        this.name = name.toString();
        this.vertexFormat = vertexFormat;
    }
}
