// Stand-in for SpongePowered Mixin's CallbackInfoReturnable (lets an injection set its target's return value).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        super(name, cancellable);
    }

    public void setReturnValue(R value) {
        cancel();
    }
}
