package bond.thematic.api.registries.effect;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * Locks the entity in place: walking speed drops to nothing and every tick its horizontal motion is
 * cancelled, so neither input nor knockback moves it.
 */
public class ThematicMotionEffect extends ThematicStatusEffect {
    public ThematicMotionEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
        // -100% total removes walking at any level.
        this.method_5566(class_5134.field_23719, "1D0B7C2E-5F3A-4E61-9B7D-2C4A8E6F1A01", -1.0, class_1322.class_1323.field_6331);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Still needed each tick because knockback and other pushes bypass the speed attribute.
        holdInPlace(entity);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
