package bond.thematic.api.registries.effect;

import net.minecraft.class_4081;

/**
 * Registered as thematic:blur. Purely visual: while the local player has it the client renders the
 * blur shader (ClientHandler), so it has no tick.
 */
public class ThematicSpeedBlur extends ThematicStatusEffect {
    public ThematicSpeedBlur(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // False: nothing ticks, because the client only checks whether the local player has it.
        return false;
    }
}
