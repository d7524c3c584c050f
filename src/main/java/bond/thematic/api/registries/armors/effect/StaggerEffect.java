/*
 * Applies or lengthens the STAGGER status effect on the server, after checking that any shooter
 * may hit the target, and credits the shooter as its source.
 */
package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

/**
 * Staggers the target: 40 ticks of STAGGER at level 1, or 20 more ticks (up to 100) when it is
 * already staggered.
 */
public class StaggerEffect implements AbilityEffect {
    private static final int DURATION = 40, EXTENSION = 20, MAX_DURATION = 100, AMPLIFIER = 1;

    public StaggerEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "stagger");
    }

    @Override
    public void effect(class_1309 target, class_1309 shooter) {
        if (target.method_37908().field_9236) return;
        if (shooter != null && !AbilityUtils.canHit(shooter, target)) return;

        class_1293 current = target.method_6112(ThematicStatusEffects.STAGGER);
        // Each repeat adds 20 ticks to what remains: 35 ticks left gives 55, and 90 left gives
        // 100, which is the cap.
        int duration = current != null ? Math.min(MAX_DURATION, current.method_5584() + EXTENSION) : DURATION;
        // A stronger existing level is kept rather than dropped to 1.
        int amplifier = current != null ? Math.max(AMPLIFIER, current.method_5578()) : AMPLIFIER;
        target.method_37222(new class_1293(ThematicStatusEffects.STAGGER, duration, amplifier), shooter);
    }
}
