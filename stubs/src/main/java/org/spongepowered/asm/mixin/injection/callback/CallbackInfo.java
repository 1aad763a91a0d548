// Stand-in for SpongePowered Mixin's CallbackInfo (lets an injection cancel its target method).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String name;
    private final boolean cancellable;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public void cancel() {
        if (!cancellable) {
            throw new IllegalStateException(name + " was injected without cancellable = true");
        }
    }
}
