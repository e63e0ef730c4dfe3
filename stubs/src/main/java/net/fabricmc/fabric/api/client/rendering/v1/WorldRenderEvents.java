// Stand-in for Fabric API's WorldRenderEvents, fired by the stand-in frame in this order.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/**
 * One listener type for all four; Fabric gives each its own interface.
 */
public final class WorldRenderEvents {
    public static final Event<Listener> START = make();
    public static final Event<Listener> AFTER_ENTITIES = make();
    public static final Event<Listener> BEFORE_DEBUG_RENDER = make();
    public static final Event<Listener> LAST = make();

    private WorldRenderEvents() {}

    private static Event<Listener> make() {
        return EventFactory.createArrayBacked(Listener.class, ls -> c -> { for (Listener l : ls) l.render(c); });
    }

    @FunctionalInterface
    public interface Listener { void render(WorldRenderContext context); }
}
