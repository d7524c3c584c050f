package bond.thematic.api.registries.effect;

import net.minecraft.class_4081;

/**
 * An effect with no tick of its own: other code only checks whether an entity has it (flashes,
 * confusion, recharge ...).
 */
public class ThematicNoEffect extends ThematicStatusEffect {
    public ThematicNoEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // False: the vanilla tick hook never runs, because only the presence of the effect
        // matters.
        return false;
    }
}
