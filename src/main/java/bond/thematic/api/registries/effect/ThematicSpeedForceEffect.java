package bond.thematic.api.registries.effect;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * Charged by the speed force: 50% faster per level and fire is shaken off while running. The
 * speed component also grants mirages to anyone who has it.
 */
public class ThematicSpeedForceEffect extends ThematicStatusEffect {
    public ThematicSpeedForceEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
        // Scaled by amplifier + 1: amplifier 1 gives +100%, twice walking speed.
        this.method_5566(class_5134.field_23719, "7A1C3E5B-9D2F-4E6A-8B0C-4D5E6F7A8B01", 0.5, class_1322.class_1323.field_6331);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Fire is put out only on the server, and only while the entity is sprinting and burning.
        if (!entity.method_37908().field_9236 && entity.method_5624() && entity.method_5809()) {
            entity.method_5646();
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
