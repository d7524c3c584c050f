/*
 * A press-activated blade ability: canPress requires a ThematicWeapon in the field_6173 slot,
 * onActivate applies ThematicStatusEffects.field_5904 at amplifier 2 for duration(), and
 * onActiveTick does the repeated work while the ability is active. Each active tick re-checks the
 * weapon first. On field_6012 values that are multiples of 5 it damages every aoeTargets entity
 * within range(). On multiples of 20 it plays a one- or two-handed blitz animation.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class SwordBlitzAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public SwordBlitzAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored, so the ability is always PRESS whatever the caller passes.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        class_1799 mainHandStack = player.method_6118(class_1304.field_6173);
        // Activation needs the default press check (not blocked, no cooldown, server side) and a
        // ThematicWeapon in the main hand.
        return ITemporarilyActiveAbility.super.canPress(player, armorStack) && mainHandStack.method_7909() instanceof ThematicWeapon;
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        player.method_6092(new class_1293(ThematicStatusEffects.field_5904, (int) duration(player), 2, false, false, false));
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        class_1799 mainHandStack = playerEntity.method_6118(class_1304.field_6173);
        // The weapon is re-checked on every active tick, not only at activation, so swapping it
        // out skips damage and animations for as long as it is gone.
        if (mainHandStack == null || !(mainHandStack.method_7909() instanceof ThematicWeapon)) {
            return;
        }

        // Every multiple of 20 is also a multiple of 5, so on those ticks damage and animation
        // both run; across field_6012 values 0 to 19, damage fires at 0, 5, 10 and 15 and the
        // animation only at 0.
        if (playerEntity.field_6012 % 5 == 0) {
            List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
            for (class_1309 entity : targets) {
                // The damage source is built from method_48802 with playerEntity passed in, and
                // damage() is cast to float per target.
                entity.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            }
        }

        if (playerEntity.field_6012 % 20 == 0) {
            boolean leftHand = playerEntity.method_6118(class_1304.field_6171).method_7909() instanceof ThematicWeapon;
            boolean rightHand = playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof ThematicWeapon;
            // rightHand is always true here because of the early return above, so the choice
            // depends only on whether the field_6171 slot also holds a ThematicWeapon.
            if (leftHand && rightHand) {
                AbilityUtils.triggerAnimation(playerEntity, "katana_blitz_2hand");
            } else if (rightHand) {
                AbilityUtils.triggerAnimation(playerEntity, "katana_blitz_1hand");
            }
        }
    }
}
