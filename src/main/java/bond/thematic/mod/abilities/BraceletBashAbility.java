/*
 * A press ability that plays the "bash2" animation and starts the cooldown at once, then 380 ms
 * later damages every entity that AbilityUtils.aoeTargets returns within range and pushes each one
 * along the player's horizontal look direction.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class BraceletBashAbility extends ThematicAbility implements IPressableAbility {
    public BraceletBashAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        AbilityUtils.triggerAnimation(playerEntity, "bash2");

        // The direction is captured at press time, so the delayed knockback follows where the
        // player faced when pressing, not where they face 380 ms later.
        double directionX = playerEntity.method_5720().field_1352;
        double directionZ = playerEntity.method_5720().field_1350;

        scheduleTaskMilliseconds("particle", 380, server -> AbilityUtils.aoeTargets(playerEntity, (float) range(playerEntity)).forEach(entity -> {
            entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            // Knockback adds the look vector scaled by range; with range 3 and the player facing
            // straight along x, each target gains 3 on x, and y is left unchanged.
            entity.method_18799(entity.method_18798().method_1031(directionX * (float) range(playerEntity), 0, directionZ * (float) range(playerEntity))); // Adjust the multiplier for the desired knockback strength
            entity.field_6007 = true;
            entity.field_6037 = true;
        }));

        // The cooldown starts at the press, before the delayed hit lands.
        AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
    }
}
