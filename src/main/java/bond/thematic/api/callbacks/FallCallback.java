package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

/**
 * Fired when a living entity lands after a fall; every listener is told.
 */
@FunctionalInterface
public interface FallCallback {
    /**
     * There is no result and no cancelling, and listeners run in registration order.
     */
    Event<FallCallback> EVENT = EventFactory.createArrayBacked(FallCallback.class, listeners -> entity -> {
        for (FallCallback listener : listeners) {
            listener.interact(entity);
        }
    });

    void interact(class_1309 entity);
}
