/*
 * Gives a living attacker that carries this effect a one-in-four chance to put BLEED on its
 * target, with duration 30 and amplifier 1, on each hit reported through HitEntityCallback.
 */
package bond.thematic.api.registries.effect;

import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class ThematicDeadlyEffect extends ThematicNoEffect {
    public ThematicDeadlyEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);

        // Each constructed instance adds its own listener, which does nothing unless the attacker
        // has this effect.
        HitEntityCallback.EVENT.register(this::handleDeadlyHit);
    }

    private boolean handleDeadlyHit(class_1297 attacker, class_1309 target, class_1282 source, float amount) {
        if (attacker instanceof class_1309 livingAttacker) {
            if (!livingAttacker.method_6059(this)) return false;
            // nextInt(4) gives 0 to 3, and only 1 applies the bleed.
            int random = Thematic.random.nextInt(4);
            if (random == 1) {
                target.method_6092(new class_1293(ThematicStatusEffects.BLEED, 30, 1));
            }
        }

        return false;
    }


}
