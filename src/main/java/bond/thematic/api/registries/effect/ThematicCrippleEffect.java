/*
 * Adds a movement-speed modifier of -0.25 per level and cancels sprinting on every tick.
 */
package bond.thematic.api.registries.effect;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * Crippled: 25% slower per level and unable to sprint.
 */
public class ThematicCrippleEffect extends ThematicStatusEffect {
    public ThematicCrippleEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
        // Vanilla scales the amount by amplifier + 1, so amplifier 3 gives -1.0.
        this.method_5566(class_5134.field_23719, "5D2A8F3C-7E1B-4D9A-B6C2-3F4E5A6B7C01", -0.25, class_1322.class_1323.field_6331);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        stopSprinting(entity);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Ticking every tick lets a sprint started in between be cancelled at once.
        return true;
    }
}
