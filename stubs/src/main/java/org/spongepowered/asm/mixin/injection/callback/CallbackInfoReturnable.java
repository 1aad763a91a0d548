// Stand-in for SpongePowered Mixin's CallbackInfoReturnable (lets an injection set its target's return value).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        super(name, cancellable);
        this.returnValue = returnValue;
    }

    public void setReturnValue(R value) {
        cancel();
        returnValue = value;
    }

    public R getReturnValue() {
        return returnValue;
    }
}
