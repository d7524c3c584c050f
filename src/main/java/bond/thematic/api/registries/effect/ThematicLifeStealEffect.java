/*
 * Heals a living attacker that carries this effect whenever HitEntityCallback reports a hit. The
 * heal is a share of the LIFE_STEAL_MODIFIER game rule that grows with the effect's amplifier.
 */
package bond.thematic.api.registries.effect;

import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.mod.world.ThematicGameRules;

import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_4081;

public class ThematicLifeStealEffect extends ThematicNoEffect {

    public ThematicLifeStealEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);

        // Each constructed instance adds a listener, and attackers without this effect return at
        // once.
        HitEntityCallback.EVENT.register(this::handleLifeStealHit);
    }

    private boolean handleLifeStealHit(class_1297 attacker, class_1309 target, class_1282 source, float amount) {
        if (attacker instanceof class_1309 livingAttacker) {
            if (!livingAttacker.method_6059(this)) return false;

            class_1293 effect = livingAttacker.method_6112(this);
            if (effect != null) {
                int level = effect.method_5578();
                class_1937 world = livingAttacker.method_37908();

                if (world != null) {
                    // heal scales with the effect level, capped at the full game rule modifier
                    float healAmount = (float) ((DoubleRule) world.method_8450().method_20746(ThematicGameRules.LIFE_STEAL_MODIFIER)).get() * Math.min(1, (level + 1) / 50f);
                    livingAttacker.method_6025(healAmount);
                }
            }
        }

        // The hit's amount and source play no part in the heal.
        return false;
    }


}
