// Stand-in for Forge's ClientPlayerNetworkEvent (the client's player connection: logging out).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    // the client leaves the server; its player and level are still there
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
