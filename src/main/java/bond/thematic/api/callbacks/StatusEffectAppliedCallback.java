package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;

/**
 * Fired after a status effect was applied to an entity. Every listener is told; the result is
 * true when any of them returned true.
 */
@FunctionalInterface
public interface StatusEffectAppliedCallback {
    Event<StatusEffectAppliedCallback> APPLIED_AFTER = EventFactory.createArrayBacked(StatusEffectAppliedCallback.class, listeners -> (entity, instance, source) -> {
        boolean result = false;
        for (StatusEffectAppliedCallback listener : listeners) {
            // The non-short-circuit |= lets every listener run even after one returned true. The
            // source may be null.
            result |= listener.interact(entity, instance, source);
        }
        return result;
    });

    boolean interact(class_1309 entity, class_1293 instance, @Nullable class_1297 source);
}
