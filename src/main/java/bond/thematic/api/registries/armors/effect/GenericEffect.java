package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

/**
 * Plain damage: a hit deals the shot's damage modifier as an attack by the shooter (through the
 * projectile when one carries it). Without a damage amount (the plain target/shooter hook) it does
 * nothing, since whatever calls that hook deals its own damage.
 */
public class GenericEffect implements AbilityEffect {
    public GenericEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "generic");
    }

    @Override
    public void effect(class_1297 projectile, class_1309 target, class_1309 shooter, float damageModifier) {
        // Client side and zero or negative amounts do nothing.
        if (target.method_37908().field_9236 || damageModifier <= 0) return;
        // A null shooter skips the canHit check, and every target is hit.
        if (shooter != null && !AbilityUtils.canHit(shooter, target)) return;
        target.method_5643(source(projectile, target, shooter), damageModifier);
    }

    private static class_1282 source(class_1297 projectile, class_1309 target, class_1309 shooter) {
        // A separate projectile is named in the damage source together with its shooter. When the
        // shooter is passed as its own projectile, the source falls through to a player or mob
        // source.
        if (projectile != null && projectile != shooter) {
            return target.method_48923().method_48811(projectile, shooter);
        }
        if (shooter instanceof class_1657 player) {
            return target.method_48923().method_48802(player);
        }
        // With no shooter, the source method_48831 is used.
        return shooter != null ? target.method_48923().method_48812(shooter) : target.method_48923().method_48831();
    }
}
