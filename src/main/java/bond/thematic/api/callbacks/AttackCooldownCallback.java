/*
 * The suit code fires this event so listeners can replace a player's base attack cooldown. The
 * answer is an AttackCooldown that says whether to override and with what value.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Asks the worn suit's listeners for an attack cooldown; the first result with override set wins,
 * and without one vanilla keeps its own value.
 */
@FunctionalInterface
public interface AttackCooldownCallback {
    /**
     * Listeners run in registration order, and null or non-overriding answers are skipped. For
     * example, answers (false, 5) then (true, 8) give (true, 8), and the rest are not asked. With
     * no override, a new (false, baseTime) is returned.
     */
    Event<AttackCooldownCallback> EVENT = EventFactory.createArrayBacked(AttackCooldownCallback.class, listeners -> (armor, armorStack, player, baseTime) -> {
        for (AttackCooldownCallback listener : listeners) {
            AttackCooldown result = listener.interact(armor, armorStack, player, baseTime);
            if (result != null && result.override) {
                return result;
            }
        }
        return new AttackCooldown(false, baseTime);
    });

    AttackCooldown interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, float baseTime);

    class AttackCooldown {
        public boolean override;
        public float attackCooldown;

        public AttackCooldown(boolean override, float attackCooldown) {
            this.override = override;
            this.attackCooldown = attackCooldown;
        }
    }
}
