/*
 * Knocks targets back on the server by turning a horizontal direction into a knockback plus a
 * small upward lift. The plain hit takes the direction from shooter to target. The projectile hit
 * uses the projectile's velocity and falls back to its position. A missing projectile, or a
 * shooter passed as its own projectile, goes to the plain hit instead. Both paths check that the
 * shooter may hit the target before push runs.
 */
package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2960;

/**
 * Knocks the target back: away from the shooter, or along a projectile's flight when a projectile
 * carries the effect.
 */
public class PushEffect implements AbilityEffect {
    private static final double STRENGTH = 0.8;
    private static final double LIFT = 0.2;

    public PushEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "push");
    }

    @Override
    public void effect(class_1309 target, class_1309 shooter) {
        if (target.method_37908().field_9236 || shooter == null || target == shooter) return;
        if (!AbilityUtils.canHit(shooter, target)) return;
        class_243 away = target.method_19538().method_1020(shooter.method_19538());
        // Standing on the same spot: push the way the shooter faces.
        if (away.field_1352 * away.field_1352 + away.field_1350 * away.field_1350 < 1.0E-4) away = shooter.method_5828(1.0F);
        push(target, away);
    }

    @Override
    public void effect(class_1297 projectile, class_1309 target, class_1309 shooter, float damageModifier) {
        if (target.method_37908().field_9236) return;
        if (shooter != null && !AbilityUtils.canHit(shooter, target)) return;
        if (projectile == shooter || projectile == null) {
            if (shooter != null) effect(target, shooter);
            return;
        }
        class_243 flight = projectile.method_18798();
        // A resting projectile (squared speed at most 1.0E-4) pushes from its own position toward
        // the target instead.
        push(target, flight.method_1027() > 1.0E-4 ? flight : target.method_19538().method_1020(projectile.method_19538()));
    }

    private static void push(class_1309 target, class_243 direction) {
        // Only x and z count, so a straight-up direction has length 0 and push does nothing.
        double length = Math.sqrt(direction.field_1352 * direction.field_1352 + direction.field_1350 * direction.field_1350);
        if (length < 1.0E-4) return;
        // takeKnockback pushes against the vector it is given.
        target.method_6005(STRENGTH, -direction.field_1352 / length, -direction.field_1350 / length);
        target.method_5762(0, LIFT, 0);
        // Flags the new velocity to be sent to clients, so the shove is seen there.
        target.field_6037 = true;
    }
}
