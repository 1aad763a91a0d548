// Stand-in for Forge's RegisterShadersEvent (mod bus, client: mods add their core shaders when the shaders load).
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;

public class RegisterShadersEvent extends Event {
    private final ResourceProvider resourceProvider;

    public RegisterShadersEvent(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    // the shader is loaded here, so it is handed on at once
    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) {
        // Forge calls onLoaded after the event has been posted; here it runs inside this call.
        onLoaded.accept(shader);
    }
}
