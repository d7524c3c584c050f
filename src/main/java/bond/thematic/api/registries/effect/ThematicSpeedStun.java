package bond.thematic.api.registries.effect;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * Caught by a speedster's speed: nearly frozen in time. Movement drops by 80%, there is no
 * sprinting, and elsewhere jumps are cancelled, flight is switched off and ability ticks slow down.
 */
public class ThematicSpeedStun extends ThematicStatusEffect {
    public ThematicSpeedStun(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
        // -80% at amplifier 0. From amplifier 1 on the modifier passes -100%, so walking stops.
        this.method_5566(class_5134.field_23719, "4B9E2C7A-3D1F-4A5B-8C6D-2E7F9A0B1C01", -0.8, class_1322.class_1323.field_6331);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Runs every tick so the sprint cannot be resumed.
        stopSprinting(entity);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
