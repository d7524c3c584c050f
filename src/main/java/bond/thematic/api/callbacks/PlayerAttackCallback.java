/*
 * This event lets listeners veto a suited player's attack on a target, given the suit, its stack,
 * the player and the target.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fired when a suited player attacks; the first listener returning true cancels the attack.
 */
@FunctionalInterface
public interface PlayerAttackCallback {
    /**
     * The loop stops at the first true answer, and later listeners are not called, so registration
     * order decides which ones still run. With none registered, the result is false.
     */
    Event<PlayerAttackCallback> EVENT = EventFactory.createArrayBacked(PlayerAttackCallback.class, listeners -> (armor, armorStack, player, target) -> {
        for (PlayerAttackCallback listener : listeners) {
            if (listener.interact(armor, armorStack, player, target)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1297 target);
}
