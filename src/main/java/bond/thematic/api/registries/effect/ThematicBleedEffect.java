/*
 * Damages the carrying entity each time method_5572 runs, using a bleed damage source built from
 * the entity's world and blamed on method_6065; method_5552 returns true for any duration and
 * amplifier.
 */
package bond.thematic.api.registries.effect;

import bond.thematic.api.registries.entity.damage.ThematicDamageSource;

import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class ThematicBleedEffect extends ThematicStatusEffect {
    protected ThematicBleedEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        if (entity.method_37908().method_8608()) return;

        // The amplifier is the damage amount: amplifier 1 deals 1 and amplifier 0 deals none.
        entity.method_5643(ThematicDamageSource.of(entity.method_37908(), ThematicDamageSource.BLEED, entity, entity.method_6065()), amplifier);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
