// Stand-in for Fabric API's ClientLifecycleEvents, fired when the stand-in client starts.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;

/**
 * Only CLIENT_STARTED is declared; Fabric API also has CLIENT_STOPPING.
 */
public final class ClientLifecycleEvents {
    public static final Event<ClientStarted> CLIENT_STARTED = EventFactory.createArrayBacked(ClientStarted.class,
            ls -> client -> { for (ClientStarted l : ls) l.onClientStarted(client); });

    private ClientLifecycleEvents() {}

    @FunctionalInterface
    public interface ClientStarted { void onClientStarted(class_310 client); }
}
