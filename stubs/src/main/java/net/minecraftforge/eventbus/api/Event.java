// Stand-in for Forge's net.minecraftforge.eventbus.api.Event (base of all events).
package net.minecraftforge.eventbus.api;

/**
 * Has no result or phase, unlike Forge's Event.
 */
public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(getClass().getName() + " cannot be canceled");
        }
        canceled = cancel;
    }
}
