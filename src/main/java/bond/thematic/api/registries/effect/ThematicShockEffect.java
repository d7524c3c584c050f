/*
 * Lowers movement speed and stops sprinting on both sides. On the server, it shoves the entity by
 * a small random amount each tick. Every 10 ticks of the entity's age, it also deals amplifier + 1
 * damage and spawns particles around the entity.
 */
package bond.thematic.api.registries.effect;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

/**
 * Electrified: slowed, twitching, and zapped every 10 ticks for amplifier + 1 damage.
 */
public class ThematicShockEffect extends ThematicStatusEffect {
    private static final int ZAP_INTERVAL = 10;

    public ThematicShockEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
        // Scaled by amplifier + 1, so amplifier 1 gives -0.6.
        this.method_5566(class_5134.field_23719, "8E2F4A6B-1C3D-4E5F-8A9B-0C1D2E3F4A01", -0.3, class_1322.class_1323.field_6331);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        stopSprinting(entity);
        // Everything below runs only on the server.
        if (!(entity.method_37908() instanceof class_3218 world)) return;

        // Muscles twitch: a small random shove each tick.
        class_5819 random = entity.method_6051();
        // Each horizontal component falls in [-0.05, 0.05).
        entity.method_5762((random.method_43058() - 0.5) * 0.1, 0, (random.method_43058() - 0.5) * 0.1);
        // Marks the velocity as changed, so the shove is sent to the client.
        entity.field_6037 = true;

        if (entity.field_6012 % ZAP_INTERVAL == 0) {
            // Amplifier 0 deals 1 damage and amplifier 2 deals 3.
            entity.method_5643(entity.method_48923().method_48809(), amplifier + 1);
            // Eight particles are spread over half the entity's width and height around its
            // middle.
            world.method_14199(class_2398.field_29644, entity.method_23317(), entity.method_23323(0.5), entity.method_23321(), 8,
                    entity.method_17681() / 2.0, entity.method_17682() / 2.0, entity.method_17681() / 2.0, 0.1);
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
