// Stand-in for Fabric API's server tick events: END_WORLD_TICK fires after each world tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1937;

public final class ServerTickEvents {
    public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>(listeners -> world ->
            listeners.forEach(l -> l.onEndTick(world)));

    public interface EndWorldTick {
        void onEndTick(class_1937 world);
    }
}
