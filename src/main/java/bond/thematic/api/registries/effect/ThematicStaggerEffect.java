package bond.thematic.api.registries.effect;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_243;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * Staggered: 10% slower per level (level 9 and up cannot walk at all), no sprinting, and a lurch
 * to the side every 20 ticks.
 */
public class ThematicStaggerEffect extends ThematicStatusEffect {
    private static final int LURCH_INTERVAL = 20;
    private static final double LURCH_STRENGTH = 0.25;

    public ThematicStaggerEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
        // Scaled by amplifier + 1: amplifier 4 gives -50% and amplifier 9 gives -100%.
        this.method_5566(class_5134.field_23719, "3A7C1E5D-9B2F-4C6A-8D0E-1F2A3B4C5D01", -0.1, class_1322.class_1323.field_6331);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        stopSprinting(entity);
        // Lurches happen only on the server, on ticks that are multiples of 20.
        if (entity.method_37908().field_9236 || entity.field_6012 % LURCH_INTERVAL != 0) return;

        // Lurches sideways relative to where the entity faces, left or right at random.
        class_243 facing = entity.method_5828(1.0F);
        double side = entity.method_6051().method_43056() ? 1 : -1;
        // (-z, x) is the facing turned 90 degrees in the horizontal plane, pushed 0.25 blocks/tick
        // to one side.
        entity.method_5762(-facing.field_1350 * LURCH_STRENGTH * side, 0, facing.field_1352 * LURCH_STRENGTH * side);
        // Marks the velocity for sending to the client.
        entity.field_6037 = true;
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
