package bond.thematic.api.registries.effect;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

public class ThematicFrozenEffect extends ThematicStatusEffect {
    protected ThematicFrozenEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
        // Movement speed is reduced by this fraction through the operation constant, and the fixed
        // identifier lets the modifier be removed again.
        this.method_5566(class_5134.field_23719, "7107DE5E-7CE8-4030-940E-514C1F160891", -0.33399999141693115, class_1322.class_1323.field_6331);
    }

    /**
     * Duration in ticks maps to amplifier: 180 or more gives 3, 140 gives 2, 100 gives 1, below
     * that 0; e.g. 150 yields 2.
     */
    private static int getTargetAmplifier(int duration) {
        int targetAmplifier;
        if (duration >= 180) targetAmplifier = 3;
        else if (duration >= 140) targetAmplifier = 2;
        else if (duration >= 100) targetAmplifier = 1;
        else targetAmplifier = 0;
        return targetAmplifier;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Raising frozen ticks by one each tick keeps the freeze building while the effect lasts.
        entity.method_32317(entity.method_32312() + 1);

        class_1293 freezeEffect = entity.method_6112(this);

        if (freezeEffect != null) {
            int duration = freezeEffect.method_5584();
            int currentAmplifier = freezeEffect.method_5578();

            int targetAmplifier = getTargetAmplifier(duration);

            // Replacing only on a change avoids rebuilding the instance every tick; the amplifier
            // drops as the duration runs down. The new instance takes the old one's place (an
            // upgrade never lowers the amplifier), a tick shorter as this tick counts down the old.
            if (currentAmplifier != targetAmplifier) {
                entity.method_6088().put(this, new class_1293(this, freezeEffect.method_48559() ? duration : duration - 1, targetAmplifier));
            }
        }
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5555(entity, attributes, amplifier);
        // On application the frozen ticks are set to a fixed 40, so the freeze shows at once.
        entity.method_32317(40);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

}
