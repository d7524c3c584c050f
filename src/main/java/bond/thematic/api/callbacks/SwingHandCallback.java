package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fired when a suited player swings a hand (on the client, and on the server through the swing
 * packet); the first listener returning true cancels the swing.
 */
@FunctionalInterface
public interface SwingHandCallback {
    Event<SwingHandCallback> EVENT = EventFactory.createArrayBacked(SwingHandCallback.class, listeners -> (armor, armorStack, player, hand) -> {
        for (SwingHandCallback listener : listeners) {
            // The first true cancels the swing and later listeners are not asked. With no
            // listeners the swing goes ahead, and the same event serves client and server.
            if (listener.interact(armor, armorStack, player, hand)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1268 hand);
}
