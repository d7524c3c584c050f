/*
 * Ability effect registered as thematic:fire that, on a hit, passes 30 to the target's
 * method_20803 whoever the shooter is.
 */
package bond.thematic.api.registries.armors.effect;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

public class FireEffect implements AbilityEffect{
    public FireEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "fire");
    }

    @Override
    public void effect(class_1309 target, class_1309 shooter) {
        target.method_20803(30);
    }
}
