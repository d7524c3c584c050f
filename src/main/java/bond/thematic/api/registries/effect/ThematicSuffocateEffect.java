package bond.thematic.api.registries.effect;

import net.minecraft.class_1309;
import net.minecraft.class_4081;

/**
 * Choking: no sprinting, and 1 damage every 20 ticks, the interval halving per level down to 5
 * ticks (level 1 every 10 ticks, level 2 and up every 5).
 */
public class ThematicSuffocateEffect extends ThematicStatusEffect {
    private static final int INTERVAL = 20, MIN_INTERVAL = 5;

    public ThematicSuffocateEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        stopSprinting(entity);
        if (entity.method_37908().field_9236) return;

        // The shift is capped at 4. Amplifier 0 gives 20 ticks, 1 gives 10, and 2 or more give 5,
        // the floor.
        int interval = Math.max(MIN_INTERVAL, INTERVAL >> Math.min(amplifier, 4));
        if (entity.field_6012 % interval == 0) {
            // Always 1 damage; a higher amplifier only shortens the interval.
            entity.method_5643(entity.method_48923().method_48831(), 1.0f);
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
