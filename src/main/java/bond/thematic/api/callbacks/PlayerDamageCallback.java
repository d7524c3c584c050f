/*
 * This event tells listeners about damage to a suited player, passing the suit, its stack, the
 * player, the damage source and the amount.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Tells every listener that a suited player is being damaged; it cannot cancel the damage.
 */
@FunctionalInterface
public interface PlayerDamageCallback {
    /**
     * Each listener runs in registration order with the same arguments. Nothing is returned, so no
     * listener can stop the others.
     */
    Event<PlayerDamageCallback> EVENT = EventFactory.createArrayBacked(PlayerDamageCallback.class, listeners -> (armor, armorStack, player, source, amount) -> {
        for (PlayerDamageCallback listener : listeners) {
            listener.interact(armor, armorStack, player, source, amount);
        }
    });

    void interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1282 source, float amount);
}
