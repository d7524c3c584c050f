/*
 * Deals area damage to every entity that GadgetUtil.effectCircle returns around the impact, using
 * radius() and damage(). The attacker and any target it may not hit are skipped.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3417;

public interface IBasicProjectile extends IEffectLike {
    default void applyBasicDamage(class_1937 world, class_243 pos, class_1309 attacker, double radius, double damage) {
        // Nothing happens when world.field_9236 is set.
        if (world.field_9236) return;

        // A radius of exactly 1 does no damage at all, while every other value still reaches
        // effectCircle.
        if (radius == 1) return;

        // The radius is truncated to int, so 2.9 scans with 2.
        GadgetUtil.effectCircle(world, pos, (int)radius).forEach(target -> {
            if (attacker != target && attacker.thematic$canHit(target)){
                // Deal damage to the entity directly
                class_1282 damageSource = target.method_48923().method_48800(null, attacker);
                target.method_5643(damageSource, (float)damage);
                //Play Hit Sound
                target.method_5783(class_3417.field_15151, 1.0F, 1.0F);
            }
        });
    }

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyBasicDamage(world, pos, attacker, radius(), damage());
    }
}
