package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fired at the end of each tick of a suited player; every listener is told.
 */
@FunctionalInterface
public interface PlayerTickCallback {
    Event<PlayerTickCallback> EVENT = EventFactory.createArrayBacked(PlayerTickCallback.class, listeners -> (armor, armorStack, player) -> {
        for (PlayerTickCallback listener : listeners) {
            // Each listener gets the same armor and stack in registration order. Nothing is
            // returned, so none can stop the others.
            listener.interact(armor, armorStack, player);
        }
    });

    void interact(ThematicArmor armor, class_1799 armorStack, class_1657 player);
}
