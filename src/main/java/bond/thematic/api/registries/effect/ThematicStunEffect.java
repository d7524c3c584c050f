package bond.thematic.api.registries.effect;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * Stunned entities cannot move, mobs drop their target and abilities are blocked
 * (ThematicAbility.isBlocked checks this effect); players show the stunned animation.
 */
public class ThematicStunEffect extends ThematicStatusEffect implements AnimatableStatusEffect {
    private static final class_2960 ANIMATION = class_2960.method_43902("thematic", "stunned");

    public ThematicStunEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
        // Scaled by amplifier + 1 this only gets stronger; movement speed never goes below zero.
        this.method_5566(class_5134.field_23719, "6C3B5A1E-2D4F-4B8A-9E1C-7A5D3F2B4C01", -1.0, class_1322.class_1323.field_6331);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Runs every tick, because pushes from anything else would otherwise move the entity.
        holdInPlace(entity);
        // Stunned mobs lose track of whom they were attacking.
        if (entity instanceof class_1308 mob && mob.method_5968() != null) mob.method_5980(null);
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
        // Lowest of the three animated effects here (1500, 1501, 1502).
        return 1500;
    }
}
