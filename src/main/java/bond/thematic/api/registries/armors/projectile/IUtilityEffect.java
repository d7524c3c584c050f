package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public interface IUtilityEffect extends IEffectLike {

    /** Describes the type of utility mechanic this gadget provides. */
    enum UtilityType {
        GRAPPLING,
        SEEKING,
        SAWING,
        BOXING_GLOVE,
        CUSTOM
    }

    /** Generic utility AoE helper — can be called from abilities directly. */
    default void applyUtilityEffect(class_1937 level, class_243 pos, class_1309 attacker, double radius) {
        if (level.field_9236) return;

        // Casting truncates the radius, so 2.9 acts as 2.
        GadgetUtil.effectCircle(level, pos, (int) radius).forEach(target -> {
            if (attacker != target && attacker.thematic$canHit(target)) {
                // Called once per target that is not the attacker and that the attacker can hit.
                applySpecialUtilityEffect(level, pos, attacker, target);
            }
        });
    }

    /** Override to implement the per-entity utility logic. */
    default void applySpecialUtilityEffect(class_1937 level, class_243 pos, class_1309 attacker,
                                            class_1309 target) {}

    @Override
    default void applyEffect(class_1937 level, class_243 pos, class_1309 attacker, class_239 collision) {
        // Impact uses the circle helper with the gadget's radius().
        applyUtilityEffect(level, pos, attacker, radius());
    }
}
