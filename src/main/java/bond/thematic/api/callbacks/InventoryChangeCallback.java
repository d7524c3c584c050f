package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fired after a stack is put into a player's inventory; slot is -1 when no slot is known.
 */
@FunctionalInterface
public interface InventoryChangeCallback {
    Event<InventoryChangeCallback> EVENT = EventFactory.createArrayBacked(InventoryChangeCallback.class, listeners -> (player, stack, slot) -> {
        for (InventoryChangeCallback listener : listeners) {
            // Every listener is told in registration order. Nothing is returned, so no listener
            // can refuse the stack.
            listener.onChange(player, stack, slot);
        }
    });

    void onChange(class_1657 player, class_1799 stack, int slot);
}
