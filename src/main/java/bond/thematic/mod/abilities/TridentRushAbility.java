/*
 * Press-type ability whose active ticks call method_23667 for the holder's method_6058 hand and
 * hit every entity from AbilityUtils.aoeTargets within range. Each one gets method_5643 with
 * damage, a 30-tick BLEED at amplifier 10, and a scaled look vector through method_18799. Use is
 * blocked unless an AquamanTrident is in the field_6173 slot.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.AquamanTrident;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class TridentRushAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public TridentRushAbility(String id, IAbilityLike.AbilityType type) {
        // The type argument is ignored; the ability is always created as PRESS.
        super(id, IAbilityLike.AbilityType.PRESS);
    }


    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 all) {
        playerEntity.method_23667(playerEntity.method_6058(), true);

        AbilityUtils.aoeTargets(playerEntity, range(playerEntity)).forEach(entity -> {
            entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            entity.method_6092(new class_1293(ThematicStatusEffects.BLEED, 30, 10));
            // The look vector is scaled 0.5 on x and z and 1.25 on y: (0, 0.4, 0.8) becomes (0,
            // 0.5, 0.4).
            entity.method_18799(playerEntity.method_5720().method_18805(0.5, 1.25, 0.5));
            entity.field_6007 = true;
            entity.field_6037 = true;
        });
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1799 itemStack = livingEntity.method_6118(class_1304.field_6173);

        if(!(itemStack.method_7909() instanceof AquamanTrident)) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }
}
