/*
 * Ability effect that applies the ThematicStatusEffects.field_5920 status to the target, or
 * lengthens it if the target already has it.
 */
package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

public class WitherEffect implements AbilityEffect{

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "wither");
    }

    @Override
    public void effect(class_1309 target, class_1309 shooter) {
        // An existing instance is extended by 25 up to a cap of 110 at amplifier 1, so 40 becomes
        // 65 and 95 becomes 110. A first hit adds 20 at amplifier 0, with the shooter as source.
        class_1293 statusEffectInstance = target.method_6112(ThematicStatusEffects.field_5920);

        if(statusEffectInstance != null) {
            statusEffectInstance.method_5590(new class_1293(ThematicStatusEffects.field_5920, Math.min(110, statusEffectInstance.method_5584() + 25), 1));
        }else{
            target.method_37222(new class_1293(ThematicStatusEffects.field_5920, 20, 0), shooter);
        }
    }
}
