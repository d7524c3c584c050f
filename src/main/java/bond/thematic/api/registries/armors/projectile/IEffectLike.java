package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1667;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

/**
 * This is the shared hook for projectile effects. Collisions and effects run only on the server.
 */
public interface IEffectLike {
    void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult);

    /**
     * Handles collision for arrow entities
     * @param entity The arrow entity
     * @param hitResult The result of the collision
     */
    default void handleArrowCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, true);
    }

    /**
     * Handles collision for arrow entities
     * @param entity The arrow entity
     * @param hitResult The result of the collision
     * @param breakOnImpact Whether the arrow should break on impact (default true)
     */
    default void handleArrowCollision(class_1297 entity, class_239 hitResult, boolean breakOnImpact) {
        if (entity.method_37908().field_9236) return;

        // A hit of the miss type does nothing. Only block and entity hits apply the effect.
        if (hitResult.method_17783().equals(class_239.class_240.field_1333)) return;

        if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331))
        {
            if (entity instanceof ThematicArrowEntity arrowEntity) {
                if (arrowEntity.method_24921() instanceof class_1309 attacker) {
                    // The effect is applied at the hit position and only when the owner is living;
                    // an arrow with no living owner is left as is.
                    applyEffect(entity.method_37908(), hitResult.method_17784(), attacker, hitResult);
                    // A thematic arrow is discarded only when breakOnImpact is set, but a vanilla
                    // arrow is always discarded.
                    if ((arrowEntity.method_5805() && breakOnImpact)) {
                        arrowEntity.method_31472();
                    }
                }
            }
            else if (entity instanceof class_1667 vanillaArrow) {
                if (vanillaArrow.method_24921() instanceof class_1309 attacker) {
                    applyEffect(entity.method_37908(), hitResult.method_17784(), attacker, hitResult);
                    if (vanillaArrow.method_5805()) {
                        vanillaArrow.method_31472();
                    }
                }
            }
        }
    }

    /**
     * Handles collision for throwable entities
     * @param entity The throwable entity
     * @param hitResult The result of the collision
     */
    default void handleGadgetCollision(ThrowableEntity entity, class_239 hitResult) {
        if (entity.method_37908().field_9236) return;

        if (hitResult.method_17783().equals(class_239.class_240.field_1333)) return;

        if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331))
        {
            // Gadget projectiles are never removed here, so removing them is up to the caller.
            if (entity.method_24921() instanceof class_1309 attacker) {
                applyEffect(entity.method_37908(), hitResult.method_17784(), attacker, hitResult);
            }
        }
    }
    /**
     * Returns the radius of the effect to be applied
     * @return The radius of the effect
     */
    default double radius() {
        return 3;
    }

    /**
     * Returns the duration of the effect to be applied
     * @return The duration of the effect
     */
    default double duration() {
        return 100;
    }

    /**
     * Returns the amplifier of the effect to be applied
     * @return The amplifier of the effect
     */
    default double amplifier() {
        return 1;
    }

    /**
     * Returns the damage of the effect to be applied
     * @return The damage of the effect
     */
    default double damage() {
        return 1;
    }

    /**
     * Checks if the effect should be applied at the given position
     * @param world The world
     * @param pos The position to check
     * @param attacker The entity that created the effect
     * @return true if the effect should be applied, false otherwise
     */
    default boolean shouldApplyEffect(class_1937 world, class_243 pos, class_1309 attacker) {
        return !world.field_9236;
    }
}
