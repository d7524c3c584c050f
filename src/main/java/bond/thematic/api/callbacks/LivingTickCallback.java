package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

/**
 * Fired every tick of every living entity, on both sides; every listener is told.
 */
@FunctionalInterface
public interface LivingTickCallback {
    Event<LivingTickCallback> EVENT = EventFactory.createArrayBacked(LivingTickCallback.class, listeners -> entity -> {
        for (LivingTickCallback listener : listeners) {
            // This is called for every living entity each tick on both sides, so listeners must
            // tell the side apart themselves.
            listener.interact(entity);
        }
    });

    void interact(class_1309 entity);
}
