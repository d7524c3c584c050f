/*
 * On the server, makes affected mobs drop their target every tick. Every 20 ticks of a mob's age,
 * it turns the mob's body and head to a random yaw. Players are left alone by the tick and only
 * get the questioning animation through AnimatableStatusEffect.
 */
package bond.thematic.api.registries.effect;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_4081;

/**
 * Left questioning everything: mobs forget whom they were after and look about at random every
 * 20 ticks; players show the questioning animation.
 */
public class ThematicQuestionEffect extends ThematicStatusEffect implements AnimatableStatusEffect {
    private static final class_2960 ANIMATION = class_2960.method_43902("thematic", "questioning");
    private static final int LOOK_INTERVAL = 20;

    public ThematicQuestionEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Players and other non-mob entities stop here, as does the client side.
        if (!(entity instanceof class_1308 mob) || mob.method_37908().field_9236) return;
        // The target is cleared on every tick, so a mob that picks a new target loses it on the
        // next tick.
        if (mob.method_5968() != null) mob.method_5980(null);
        // The check uses the mob's own age, so mobs affected at the same moment can turn on
        // different ticks.
        if (mob.field_6012 % LOOK_INTERVAL == 0) {
            // A random float in [0, 1) maps to a yaw in [-180, 180). For example, 0.25 gives -90.
            float yaw = mob.method_6051().method_43057() * 360.0f - 180.0f;
            mob.method_36456(yaw);
            // The head yaw is set to match, so the head turns along with the body.
            mob.field_6241 = yaw;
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
        return 1502;
    }
}
