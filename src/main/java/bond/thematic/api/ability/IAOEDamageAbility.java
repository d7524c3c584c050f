package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

/**
 * Must be implemented by a ThematicAbility subclass, since range is read through a cast.
 */
public interface IAOEDamageAbility extends IAbilityLike {
    default void applyAOEDamageAndEffects(class_1657 player) {
        // Runs only on the server side of the world.
        if(player.method_37908().field_9236) return;
        // Throws ClassCastException if the implementor is not a ThematicAbility.
        ThematicAbility ability = (ThematicAbility) this;
        List<class_1309> targets = AbilityUtils.aoeTargets(player, ability.range(player));
        for (class_1309 target : targets) {
            if (shouldAffectTarget(player, target)) {
                // Apply direct AOE damage
                float damage = getAOEDamage(player, target);
                // Zero or negative damage skips the hit but still applies status effects.
                if (damage > 0) {
                    target.method_5643(target.method_48923().method_48802(player), damage);
                }

                // Apply AOE status effects
                List<class_1293> effects = getAOEStatusEffects(player, target);
                for (class_1293 effect : effects) {
                    target.method_37222(effect, player);
                }
            }
        }
    }

    // Default implementation using the ability's damage value
    default float getAOEDamage(class_1657 player, class_1309 target) {
        return (float) damage(player);
    }

    /**
     * @param player The player using the ability
     * @param target The target entity to apply effects to
     * @return A list of status effects to apply to the target
     */
    List<class_1293> getAOEStatusEffects(class_1657 player, class_1309 target);

    /**
     * @param player The player using the ability
     * @param target The target entity
     * @return True if the target should be affected, false otherwise
     */
    default boolean shouldAffectTarget(class_1657 player, class_1309 target) {
        // By default every target except the user is affected, allies included.
        return target != player;
    }
}
