package bond.thematic.api.util;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Draws a ring of particles of the given radius around the player, yOffset blocks above its
     * feet, flying outward at strength / 10. With affectEntities, everything the player can hit
     * inside the ring is pushed away with that strength and gets the effect (when not null) for
     * effectDuration ticks.
     */
    public static void summonAoE(class_1657 player, class_2394 particle, int yOffset, int radius, float strength, boolean affectEntities,
                                 @Nullable class_1291 effect, int effectDuration) {
        class_1937 world = player.method_37908();
        class_243 center = player.method_19538().method_1031(0, yOffset, 0);
        // There are twelve points per block of radius, with at least eight: radius 3 gives 36 and
        // radius 0 gives 8, all at the centre.
        int points = Math.max(8, radius * 12);
        for (int i = 0; i < points; i++) {
            double angle = 2 * Math.PI * i / points;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            double x = center.field_1352 + dx * radius;
            double z = center.field_1350 + dz * radius;
            // With a count of 0, the server call treats dx, 0, dz as a direction and the last
            // argument as speed. This matches the client branch's velocity of direction times
            // strength / 10.
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(particle, x, center.field_1351, z, 0, dx, 0, dz, strength / 10.0);
            } else {
                world.method_8406(particle, x, center.field_1351, z, dx * strength / 10.0, 0, dz * strength / 10.0);
            }
        }
        // Particles show on both sides, but knockback and effects are applied only on the server.
        if (!affectEntities || world.field_9236) return;
        for (class_1309 target : AbilityUtils.aoeTargets(player, radius)) {
            // Keeps only targets whose distance from the player is within radius blocks.
            if (target.method_5739(player) > radius) continue;
            // The direction passed points from the target to the player, which pushes the target
            // away. Knockback is half the strength, so strength 2 gives 1.0.
            target.method_6005(strength * 0.5, player.method_23317() - target.method_23317(), player.method_23321() - target.method_23321());
            if (effect != null && effectDuration > 0) {
                // Amplifier 0 is level I.
                target.method_6092(new class_1293(effect, effectDuration, 0));
            }
        }
    }
}
