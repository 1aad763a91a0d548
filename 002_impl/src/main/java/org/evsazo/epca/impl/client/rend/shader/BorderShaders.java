/*
 * Loads the epca:border shader with vertex format DefaultVertexFormat.f_85812_ while shaders are
 * being registered, and keeps the registered instance in a static field that other code can read.
 */
package org.evsazo.epca.impl.client.rend.shader;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterShadersEvent;

public class BorderShaders {
    /**
     * Stays null until the registration callback passed in register has run.
     */
    public static ShaderInstance BORDER_SHADER;

    public static void register(RegisterShadersEvent event) {
        try {
            event.registerShader(
                    new ShaderInstance(event.getResourceProvider(),
                            new ResourceLocation("epca", "border"),
                            DefaultVertexFormat.f_85812_),
                    shader -> BORDER_SHADER = shader
            );
        } catch (IOException e) {
            // Loading failures are rethrown unchecked, so registration fails outright instead of
            // leaving BORDER_SHADER null.
            throw new RuntimeException("Failed to load border shader", e);
        }
    }
}
