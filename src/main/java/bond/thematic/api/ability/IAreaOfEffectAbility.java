package bond.thematic.api.ability;

import bond.thematic.api.transformers.AbilityHitInject;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for abilities that affect an area around the player
 * Provides standardized methods for AOE calculations, targeting, and effect application
 */
public interface IAreaOfEffectAbility {

    /**
     * the radius of the AOE effect
     */
    double getAOERange(@NotNull class_1657 player);

    /**
     * Calculate the bounding box for AOE search
     * Override this if your AOE isn't a simple cube
     */
    @NotNull
    default class_238 getAOEArea(@NotNull class_1657 player, @NotNull class_243 center) {
        // The box is a cube with a half-width equal to range, so its corners reach beyond the
        // radius. Distance is not checked afterwards.
        double range = getAOERange(player);
        return new class_238(
                center.field_1352 - range, center.field_1351 - range, center.field_1350 - range,
                center.field_1352 + range, center.field_1351 + range, center.field_1350 + range
        );
    }

    /**
     * Get the center point of the AOE effect
     * Override this if the effect should originate from somewhere other than the player
     */
    @NotNull
    default class_243 getAOECenter(@NotNull class_1657 player) {
        return player.method_19538();
    }

    /**
     * Find all entities within the AOE radius
     * Override this for custom targeting logic
     */
    @NotNull
    default List<class_1309> findAOETargets(@NotNull class_1657 player) {
        // Callers get a fresh query each time, and nothing is cached between executions.
        class_1937 world = player.method_37908();
        class_243 center = getAOECenter(player);
        class_238 area = getAOEArea(player, center);

        // Only the hit filter is applied here. isValidTarget, canTargetFriendlies and
        // canTargetHostiles are not consulted by the default search.
        return world.method_18023(
                class_5575.method_31795(class_1309.class),
                area,
                ((AbilityHitInject) player)::thematic$canHit // Filter out entities the player may not hit
        );
    }

    /**
     * Check if an entity should be affected by the AOE
     * Override this to add custom filtering (team checks, specific entity types, etc.)
     */
    default boolean isValidTarget(@NotNull class_1309 target) {
        // Dead and spectating entities are rejected.
        return target.method_5805() && !target.method_7325();
    }

    /**
     * Whether the AOE can affect "friendly" entities (same team/faction)
     */
    default boolean canTargetFriendlies(@NotNull class_1657 player) {
        return false; // Default: Don't hit allies
    }

    /**
     * Whether the AOE can affect "hostile" entities
     */
    default boolean canTargetHostiles(@NotNull class_1657 player) {
        return true; // Default: Hit enemies
    }

    /**
     * Apply effects to a single target
     * This is where you put the actual ability logic
     */
    void applyAOEEffect(@NotNull class_1657 player, @NotNull class_1309 target);

    /**
     * Main execution method - finds targets and applies effects
     * Call this from your ability's execute method
     */
    default void executeAOE(@NotNull class_1657 player) {
        // Only targets accepted by isValidTarget are passed to applyAOEEffect.
        List<class_1309> targets = findAOETargets(player);

        for (class_1309 target : targets) {
            if (!isValidTarget(target)) continue;
            applyAOEEffect(player, target);
        }
    }
}
