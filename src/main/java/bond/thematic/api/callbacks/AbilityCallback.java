package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1656;
import net.minecraft.class_1657;

/**
 * Lets listeners adjust a player's abilities object; each listener gets what the previous one
 * returned, and the last result is what getAbilities answers.
 */
@FunctionalInterface
public interface AbilityCallback {
    /**
     * Listeners run in registration order and chain, so a later one can undo an earlier change.
     * With no listeners, the input comes back unchanged.
     */
    Event<AbilityCallback> ABILITY_CALLBACK_EVENT = EventFactory.createArrayBacked(AbilityCallback.class, listeners -> (player, abilities) -> {
        class_1656 result = abilities;
        for (AbilityCallback listener : listeners) {
            class_1656 next = listener.interact(player, result);
            // A null answer keeps the abilities as they were.
            if (next != null) {
                result = next;
            }
        }
        return result;
    });

    class_1656 interact(class_1657 player, class_1656 abilities);
}
