package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1291;
import net.minecraft.class_1309;

/**
 * Fired after a status effect was removed from an entity; every listener is told.
 */
@FunctionalInterface
public interface StatusEffectRemovedCallback {
    Event<StatusEffectRemovedCallback> REMOVED_AFTER = EventFactory.createArrayBacked(StatusEffectRemovedCallback.class, listeners -> (entity, effect) -> {
        for (StatusEffectRemovedCallback listener : listeners) {
            // Every listener is told in registration order. Nothing is returned, so no listener
            // can undo the removal.
            listener.interact(entity, effect);
        }
    });

    void interact(class_1309 entity, class_1291 effect);
}
