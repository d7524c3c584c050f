/*
 * Sprays water on the server. Entity hits and projectile hits both reduce to a jet vector handed
 * to soak, which puts out a burning target and shoves it horizontally along the jet. The plain hit
 * aims from shooter to target. The projectile hit aims along the projectile's velocity, or along
 * the shooter's look when the shooter is the projectile. A block hit removes fire from the struck
 * block and from the space on the struck face, then spawns particles at the hit point.
 */
package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3965;

/**
 * A jet of water: a hit target is put out and shoved along the jet; a hit block is doused (fire on
 * it or in front of it goes out) with a splash.
 */
public class WaterEffect implements AbilityEffect {
    private static final double JET_STRENGTH = 0.4;

    public WaterEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "water");
    }

    @Override
    public void effect(class_1309 target, class_1309 shooter) {
        // With no shooter the jet is zero, so soak still puts the target out but does not move it.
        class_243 jet = shooter != null ? target.method_19538().method_1020(shooter.method_19538()) : class_243.field_1353;
        soak(target, shooter, jet);
    }

    @Override
    public void effect(class_1297 projectile, class_1309 target, class_1309 shooter, float damageModifier) {
        // A particle stream passes its shooter as the projectile: the jet runs along its aim.
        class_243 jet = projectile == null ? class_243.field_1353
                : projectile == shooter ? shooter.method_5828(1.0F) : projectile.method_18798();
        soak(target, shooter, jet);
    }

    @Override
    public void effect(class_3965 blockHit, class_1297 projectile) {
        class_1937 world = projectile.method_37908();
        // Fire is removed and particles are spawned only in a server world; on the client this
        // does nothing.
        if (!(world instanceof class_3218 serverWorld)) return;
        class_2338 hit = blockHit.method_17777();
        class_2338 front = hit.method_10093(blockHit.method_17780());
        for (class_2338 pos : new class_2338[]{hit, front}) {
            // Checks both the struck block and the space in front of the face that was hit, so
            // fire sitting against that face also goes out.
            if (world.method_8320(pos).method_26164(class_3481.field_21952)) world.method_8650(pos, false);
        }
        class_243 at = blockHit.method_17784();
        serverWorld.method_14199(class_2398.field_11202, at.field_1352, at.field_1351, at.field_1350, 12, 0.3, 0.3, 0.3, 0.1);
    }

    private static void soak(class_1309 target, class_1309 shooter, class_243 jet) {
        if (target.method_37908().field_9236) return;
        if (shooter != null && !AbilityUtils.canHit(shooter, target)) return;
        if (target.method_5809()) target.method_5646();

        double length = Math.sqrt(jet.field_1352 * jet.field_1352 + jet.field_1350 * jet.field_1350);
        if (length < 1.0E-4) return;
        // The jet is scaled to length 0.4 in x and z. For example, a jet of (3, 0, 4) has length 5
        // and becomes (0.24, 0.05, 0.32).
        target.method_5762(jet.field_1352 / length * JET_STRENGTH, 0.05, jet.field_1350 / length * JET_STRENGTH);
        target.field_6037 = true;
    }
}
