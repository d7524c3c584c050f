package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Picks the stack vanilla sees while it scans a player's inventory; each listener gets what the
 * previous one returned, starting from the real stack.
 */
@FunctionalInterface
public interface PlayerInventoryScanCallback {
    Event<PlayerInventoryScanCallback> EVENT = EventFactory.createArrayBacked(PlayerInventoryScanCallback.class, listeners -> (player, original) -> {
        class_1799 result = original;
        for (PlayerInventoryScanCallback listener : listeners) {
            class_1799 next = listener.interact(player, result);
            // A null answer keeps the stack the chain has so far. With no listeners the real stack
            // comes back unchanged.
            if (next != null) {
                result = next;
            }
        }
        return result;
    });

    class_1799 interact(class_1657 player, class_1799 original);
}
