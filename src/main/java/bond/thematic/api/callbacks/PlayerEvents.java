/*
 * Declares the callback interfaces for player-level hook points as nested types with no shared
 * state. The boolean hooks answer yes or no. The void hooks ExperienceCallback, PlayerTickCallback
 * and FallFlyingCallback return nothing. The rest return a value of the hooked type, such as
 * abilities, an item stack or an interaction result.
 */
package bond.thematic.api.callbacks;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class PlayerEvents {
    public interface DismountCallback {
        boolean onShouldDismount(class_1657 target);
    }

    public interface ExperienceCallback {
        void onExperiencePickup(class_1657 player, int experience);
    }

    public interface AttackCallback {
        boolean onAttack(class_1657 target, class_1297 entity);
    }

    /**
     * The boxed Float return lets an implementation return null as well as a number, and
     * originalValue is passed in so it can be returned unchanged.
     */
    public interface AttackCooldownCallback {
        Float onAttackCooldown(class_1657 target, float originalValue);
    }

    public interface EntityInteractionCallback {
        class_1269 onEntityInteraction(class_1657 target, class_1297 entity, class_1268 hand);
    }

    public interface PlayerDamageCallback {
        boolean onPlayerDamage(class_1657 target, class_1282 attacker, float damage);
    }

    public interface PlayerTickCallback {
        void onPlayerTick(class_1657 target);
    }

    public interface AbilitiesCallback {
        class_1656 onGetAbilities(class_1657 player, class_1656 abilities);
    }

    public interface FallFlyingCallback {
        void onFallFlyingCheck(class_1657 entity);
    }

    /**
     * The boxed Boolean allows three results: true, false or null.
     */
    public interface ElytraCheckCallback {
        Boolean onElytraCheck(class_1657 entity);
    }

    public interface InvulnerabilityCallback {
        boolean onInvulnerabilityCheck(class_1657 player, class_1282 source);
    }

    public interface InventoryAccessCallback {
        class_1799 onInventoryAccess(class_1657 player, int slot, class_1799 itemStack);
    }
}
