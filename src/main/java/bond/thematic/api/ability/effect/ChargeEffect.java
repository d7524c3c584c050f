package bond.thematic.api.ability.effect;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * A charge along the ground: the player locks onto the hittable entity it aims at (stored as the
 * ability's "target") and rushes at it, or straight ahead without one. Everything it runs into is
 * hit once: damaged by the player, knocked along the charge and lifted. The charge ends on hitting
 * the locked target, running into a wall, covering its distance or after its length in ticks. The
 * ability stays active while charging and its cooldown (the length) starts when the charge ends.
 */
public final class ChargeEffect {
    /**
     * speed and knockback are given in tenths of a block per tick.
     */
    private static final double VELOCITY_UNIT = 0.1;
    /**
     * knockUp 1 lifts like a vanilla knockback hop.
     */
    private static final double KNOCK_UP_UNIT = 0.4;
    /**
     * How far off the aim line a target may stand to be locked onto.
     */
    private static final double AIM_TOLERANCE = 1.0;

    private ChargeEffect() {
    }

    public static void effect(class_1657 player, String abilityId, int length, float distance, float hitReach, float targetRange,
                              float speed, float knockUp, float knockback, float damage) {
        if (player.method_37908().field_9236) return;

        // The floor of 0.05 blocks per tick keeps distance / velocity finite, e.g. speed 5 gives
        // 0.5.
        double velocity = Math.max(0.05, speed * VELOCITY_UNIT);
        class_1309 target = AbilityUtils.selectTarget(player, targetRange, velocity, AIM_TOLERANCE, true);
        // Chosen once when the charge starts. A charge without a target runs straight ahead.
        if (target != null) AbilityUtils.storeEntity(player, "target", target);

        class_243 start = player.method_19538();
        // Never longer than covering the distance takes at the charge's speed.
        int maxTicks = Math.max(1, Math.min(length, (int) Math.ceil(distance / velocity) + 1));
        Set<class_1309> alreadyHit = new HashSet<>();
        // An array so the repeating task can count.
        int[] ticks = {0};
        String key = "charge:" + player.method_5845() + ":" + abilityId;

        // Active for the full length, and finish() sets that same length as cooldown.
        AbilityUtils.setActive(player, abilityId, length, true);
        // A new charge of the same player and ability replaces a running one under the same key.
        ServerTimer.INSTANCE.scheduleRepeating(key, 1, server -> {
            // A dead or removed player ends the charge with its cooldown.
            if (!player.method_5805() || player.method_31481()) {
                finish(player, abilityId, length, key);
                return;
            }
            // Recomputed each tick, so the charge follows a moving target.
            class_243 direction = direction(player, target);
            // Vertical velocity is kept so the player still falls or climbs.
            player.method_18800(direction.field_1352 * velocity, player.method_18798().field_1351, direction.field_1350 * velocity);
            player.field_6037 = true;

            boolean impact = false;
            for (class_1309 other : AbilityUtils.aoeTargets(player, hitReach)) {
                // The set holds every entity hit so far, so each one is damaged only once per
                // charge.
                if (!alreadyHit.add(other)) continue;
                other.method_5643(player.method_48923().method_48802(player), damage);
                // takeKnockback pushes against the vector it is given.
                other.method_6005(knockback * VELOCITY_UNIT, -direction.field_1352, -direction.field_1350);
                other.method_5762(0, knockUp * KNOCK_UP_UNIT, 0);
                other.field_6037 = true;
                if (other == target) impact = true;
            }

            if (player.method_37908() instanceof class_3218 world) {
                world.method_14199(class_2398.field_11204, player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 3, 0.2, 0.05, 0.2, 0.02);
            }

            ticks[0]++;
            // The first tick is skipped, so a state left from before the charge moved cannot end
            // it.
            boolean blocked = ticks[0] > 1 && player.field_5976;
            // Straight-line distance from the start, including height.
            double travelled = player.method_19538().method_1020(start).method_1033();
            if (impact || blocked || ticks[0] >= maxTicks || travelled >= distance) {
                finish(player, abilityId, length, key);
            }
        });
    }

    private static void finish(class_1657 player, String abilityId, int cooldown, String key) {
        // Cancelled first so the repeating task stops after this tick.
        ServerTimer.INSTANCE.cancel(key);
        class_243 velocity = player.method_18798();
        // The rush stops short instead of sliding on.
        player.method_18800(velocity.field_1352 * 0.2, velocity.field_1351, velocity.field_1350 * 0.2);
        player.field_6037 = true;
        // The charge length becomes the cooldown.
        AbilityUtils.setActive(player, abilityId, cooldown, false);
    }

    /**
     * Horizontal and normalised: toward a living locked target, otherwise where the player faces.
     */
    private static class_243 direction(class_1657 player, @Nullable class_1309 target) {
        if (target != null && target.method_5805() && !target.method_31481()) {
            class_243 toward = target.method_19538().method_1020(player.method_19538());
            double length = Math.sqrt(toward.field_1352 * toward.field_1352 + toward.field_1350 * toward.field_1350);
            // A target almost straight above or below gives no usable horizontal direction, so
            // facing is used.
            if (length > 1.0E-4) return new class_243(toward.field_1352 / length, 0, toward.field_1350 / length);
        }
        double yaw = Math.toRadians(player.method_36454());
        // Yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0).
        return new class_243(-Math.sin(yaw), 0, Math.cos(yaw));
    }
}
