/*
 * This event asks listeners, given the worn suit and the player, whether that player can breathe
 * underwater.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;

/**
 * True when the player can breathe underwater; the first listener answering true decides.
 */
@FunctionalInterface
public interface BreatheUnderwaterCallback {
    /**
     * The loop stops at the first true answer; with no listeners, or only false answers, the
     * result is false.
     */
    Event<BreatheUnderwaterCallback> EVENT = EventFactory.createArrayBacked(BreatheUnderwaterCallback.class, listeners -> (armor, player) -> {
        for (BreatheUnderwaterCallback listener : listeners) {
            if (listener.interact(armor, player)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(ThematicArmor armor, class_1657 player);
}
