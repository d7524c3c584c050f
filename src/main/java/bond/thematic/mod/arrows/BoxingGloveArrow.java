/*
 * Arrow whose collisions go through handleArrowCollision and whose utility hook pushes the target
 * away from the attacker, then rolls for a stun. The push scales with amplifier, and the stun
 * takes its length from duration and its level from amplifier.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IUtilityEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

/**
 * Boxing Glove arrow - Knocks targets back and may stun them
 */
public class BoxingGloveArrow extends ThematicArrow implements IUtilityEffect {

    public BoxingGloveArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }

    @Override
    public void applySpecialUtilityEffect(class_1937 world, class_243 pos, class_1309 attacker, class_1309 target) {
        // With no attacker there is no direction to push along, so only the stun roll runs.
        if (attacker != null) {
            class_243 knockbackDirection = target.method_19538().method_1020(attacker.method_19538()).method_1029();
            // Example: an amplifier of 0 or below falls back to 2.0, which gives a push of length
            // 1.0 after halving; an amplifier of 4 gives 2.0.
            double knockbackStrength = amplifier() > 0 ? amplifier() : 2.0; // Use amplifier for knockback strength

            // Knockback is applied at 0.5x strength
            class_243 knockbackVelocity = knockbackDirection.method_1021(knockbackStrength * 0.5);

            // The push is added to the target's current velocity rather than replacing it.
            target.method_18799(target.method_18798().method_1019(knockbackVelocity));
            target.field_6037 = true;
        }

        // nextFloat above 0.9 gives about a one-in-ten chance of a stun on each call.
        var value = Thematic.random().nextFloat();
        if (value > 0.9F) {
            target.method_6092(new class_1293(
                ThematicStatusEffects.STUN,
                (int)duration(), // Use duration section for stun duration
                (int)amplifier(), // Use amplifier for stun level
                false,
                false,
                true
            ));
        }
    }
}
