package bond.thematic.api.registries.effect;

import net.minecraft.class_4081;

/**
 * Pressure-point disable: while it lasts every ability of the entity counts as blocked
 * (ThematicAbility.isBlocked checks it), so the effect itself does nothing per tick.
 */
public class ThematicDisableEffect extends ThematicStatusEffect {
    public ThematicDisableEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // False: the vanilla tick hook never runs, because only the presence of the effect is
        // checked.
        return false;
    }
}
