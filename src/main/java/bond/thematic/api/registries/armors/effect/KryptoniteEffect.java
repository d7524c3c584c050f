/*
 * Deals kryptonite damage through one private routine, irradiate, which both the plain hit and the
 * projectile hit reach. The projectile path drops the projectile from the damage source when the
 * shooter was passed as its own projectile, and it uses BASE_DAMAGE unless a positive modifier
 * arrives. The work happens only on the server, and only when a shooter, if there is one, may hit
 * the target. A weak player takes the multiplied damage and then gets three status effects.
 */
package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.damage.ThematicDamageSource;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

/**
 * Kryptonite damage. Players weak to kryptonite (ability weakness_kryptonite) take ten times the
 * damage and are slowed, weakened and left nauseous, as with the kryptonite arrow.
 */
public class KryptoniteEffect implements AbilityEffect {
    /**
     * Damage when the hit carries no damage modifier (the kryptonite arrow's default).
     */
    private static final float BASE_DAMAGE = 3.0f;
    /**
     * With the base 3.0 a weak player takes 30.0 damage, and a modifier of 2.5 gives 25.0.
     */
    private static final float WEAKNESS_MULTIPLIER = 10.0f;

    public KryptoniteEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "kryptonite");
    }

    @Override
    public void effect(class_1309 target, class_1309 shooter) {
        irradiate(null, target, shooter, BASE_DAMAGE);
    }

    @Override
    public void effect(class_1297 projectile, class_1309 target, class_1309 shooter, float damageModifier) {
        // A modifier of zero or less falls back to 3.0. A shooter passed as its own projectile
        // counts as no projectile, so the damage source names only the shooter.
        irradiate(projectile == shooter ? null : projectile, target, shooter, damageModifier > 0 ? damageModifier : BASE_DAMAGE);
    }

    private static void irradiate(class_1297 projectile, class_1309 target, class_1309 shooter, float damage) {
        if (target.method_37908().field_9236) return;
        if (shooter != null && !AbilityUtils.canHit(shooter, target)) return;

        boolean weak = target instanceof class_1657 player && AbilityUtils.hasAbility(player, "weakness_kryptonite");
        target.method_5643(ThematicDamageSource.of(target.method_37908(), ThematicDamageSource.KRYPTONITE, projectile, shooter),
                weak ? damage * WEAKNESS_MULTIPLIER : damage);
        if (weak) {
            // Durations are in ticks: 100, 140 and 120, which is about 5, 7 and 6 seconds. Ambient
            // and particles are both off.
            target.method_6092(new class_1293(ThematicStatusEffects.field_5909, 100, 2, false, false));
            target.method_6092(new class_1293(ThematicStatusEffects.field_5916, 140, 1, false, false));
            target.method_6092(new class_1293(ThematicStatusEffects.field_5911, 120, 2, false, false));
        }
    }
}
