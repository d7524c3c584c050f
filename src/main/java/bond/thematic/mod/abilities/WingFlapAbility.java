/*
 * Activation gives the player a status effect for the ability's duration and amplifier, adds 1 to
 * vertical velocity, marks the ability active for 20 and starts the cooldown. On each active tick
 * every living entity that aoeTargets returns within range horizontally and 1 vertically is
 * damaged on the player's behalf and given a small random push, and a wing-flap animation is
 * triggered on some ticks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class WingFlapAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public WingFlapAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        AbilityUtils.aoeTargets(playerEntity, (float) range(playerEntity), 1.0, (float) range(playerEntity)).forEach(entity -> {
            // The damage source comes from the target's own damage sources but names the player as
            // the attacker.
            entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            // Each nextFloat lies in [0, 1) and is scaled by 0.25, so every axis gains between 0
            // and 0.25 and never a negative amount; targets drift toward positive X, Y and Z
            // rather than away from the player.
            entity.method_18799(entity.method_18798().method_1031(
                    random().nextFloat() * 2f/8f,
                    random().nextFloat() * 2f/8f,
                    random().nextFloat() * 2f/8f)
            );
            entity.field_6007 = true;
            entity.field_6037 = true;
        });

        // Because 0 % 40 is 0, the animation fires whenever the remaining cooldown is a multiple
        // of 40, e.g. at 120, 80, 40 and 0.
        if (this.getCooldown(playerEntity) == 0|| this.getCooldown(playerEntity) % 40 == 0) {
            AbilityUtils.triggerAnimation(playerEntity, "hawkgirl.wingflap");
        }
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        // The interface's default activation runs first, and then this ability applies its own
        // effect, lift and cooldown.
        ITemporarilyActiveAbility.super.onActivate(playerEntity, armorStack);
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5907, (int) duration(playerEntity), (int) amplifier(playerEntity)), null);
        playerEntity.method_18799(playerEntity.method_18798().method_1031(0f, 1f, 0f));
        playerEntity.field_6007 = true;
        playerEntity.field_6037 = true;

        AbilityUtils.setActive(playerEntity, this.getId(), 20.0, true);
        this.incrementCooldown(playerEntity, this.cooldown(playerEntity));
    }
}
