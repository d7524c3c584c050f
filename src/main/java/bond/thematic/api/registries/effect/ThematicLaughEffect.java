/*
 * Lowers movement speed by a modifier, stops sprinting on every tick and adds exhaustion to
 * players on the server. Through AnimatableStatusEffect, it also names the laughing animation and
 * its layer priority.
 */
package bond.thematic.api.registries.effect;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * Laughing uncontrollably: 15% slower per level, no sprinting, and players tire (exhaustion 0.05
 * per level each tick). Players show the laughing animation.
 */
public class ThematicLaughEffect extends ThematicStatusEffect implements AnimatableStatusEffect {
    private static final class_2960 ANIMATION = class_2960.method_43902("thematic", "laughing");

    public ThematicLaughEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
        // Scaled by amplifier + 1, so amplifier 2 gives -0.45.
        this.method_5566(class_5134.field_23719, "2F6B9D1A-4C8E-4B3F-A7D5-9E0C1B2A3D01", -0.15, class_1322.class_1323.field_6331);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        stopSprinting(entity);
        // Exhaustion is only added on the server, so the client does not count it twice.
        if (entity instanceof class_1657 player && !player.method_37908().field_9236) {
            // At amplifier 1 this is 0.1 per tick, or 2.0 per 20 ticks.
            player.method_7322(0.05f * (amplifier + 1));
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public class_2960 animation() {
        return ANIMATION;
    }

    @Override
    public int priority() {
        // The animation layer key sits between stun (1500) and questioning (1502).
        return 1501;
    }
}
