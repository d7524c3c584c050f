package bond.thematic.api.registries.effect;

import net.minecraft.class_4081;

/**
 * Registered as thematic:speed_blur: the speedster's screen effect. It only marks the player for the
 * client's screen rendering, so it has no tick.
 */
public class ThematicSpeedScreen extends ThematicStatusEffect {
    public ThematicSpeedScreen(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // False: nothing ticks, because the client only checks whether the player has it.
        return false;
    }
}
