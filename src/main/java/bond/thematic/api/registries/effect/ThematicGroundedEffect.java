package bond.thematic.api.registries.effect;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_4081;

/**
 * Keeps the entity out of the air: gliding stops and, while airborne (flying players excepted,
 * whose fly speed FlightAbility lowers instead), an extra pull of 0.04 blocks/tick per level drags
 * it down.
 */
public class ThematicGroundedEffect extends ThematicStatusEffect {
    private static final double PULL = 0.04;
    private static final double MAX_FALL_SPEED = 3.0;

    public ThematicGroundedEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        if (entity instanceof class_1657 player) {
            // Gliding is stopped before the flight check, so flying players lose it too.
            if (player.method_6128()) player.method_23670();
            if (player.method_31549().field_7479) return;
        }
        // No pull on the ground or in water.
        if (entity.method_24828() || entity.method_5799()) return;

        class_243 velocity = entity.method_18798();
        // Amplifier 0 adds 0.04 and amplifier 2 adds 0.12 of downward speed per tick. The fall
        // speed never goes past 3 blocks/tick.
        double vy = Math.max(-MAX_FALL_SPEED, velocity.field_1351 - PULL * (amplifier + 1));
        entity.method_18800(velocity.field_1352, vy, velocity.field_1350);
        // On the server, marks the velocity for sending to the client.
        if (!entity.method_37908().field_9236) entity.field_6037 = true;
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
