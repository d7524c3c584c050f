/*
 * Flashes each living entity near an impact point, except the attacker and any entity it may not
 * hit, with the flashed effect at amplifier 3 and a sound; applyEffect passes the projectile's
 * radius and duration.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3417;

public interface IFlashEffect extends IEffectLike{

    default void applyFlashEffect(class_1937 world, class_243 pos, class_1309 attacker, double radius, double duration) {
        if (world.field_9236) return;

        GadgetUtil.effectCircle(world, pos, (int) radius).forEach((effectLiving) -> {
            // The attacker is skipped outright here, whatever thematic$canHit would decide.
            if (attacker != effectLiving && attacker.thematic$canHit(effectLiving) ) {
                effectLiving.method_6092(new class_1293(ThematicStatusEffects.FLASHED, (int) duration, 3, false, false));
                effectLiving.method_5783(class_3417.field_14917, 1.0f, 1.0f);
            }
        });
    }

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyFlashEffect(world, pos, attacker, radius(), duration());
    }
}
