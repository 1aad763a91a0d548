// Stand-in for Minecraft's ShaderInstance (a core shader: reads its json and the two programs it names; no program is compiled).
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/**
 * Unlike Minecraft's class, this one ignores the json's samplers, uniforms and blend settings, and
 * it opens and closes each program source without reading it.
 */
public class ShaderInstance {
    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat vertexFormat) throws IOException {
        try (Reader reader = new InputStreamReader(provider.m_215593_(core(name.toString(), ".json")).m_215507_(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            provider.m_215593_(core(json.get("vertex").getAsString(), ".vsh")).m_215507_().close();
            provider.m_215593_(core(json.get("fragment").getAsString(), ".fsh")).m_215507_().close();
        }
    }

    // "ns:name" -> ns:shaders/core/name.<extension>
    private static ResourceLocation core(String name, String extension) {
        ResourceLocation location = new ResourceLocation(name);
        return new ResourceLocation(location.m_135827_(), "shaders/core/" + location.m_135815_() + extension);
    }
}
