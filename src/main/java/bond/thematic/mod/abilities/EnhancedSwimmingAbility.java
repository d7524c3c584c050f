/*
 * Passive ability that pushes the player along their look direction while in water and sprinting.
 * Each tick adds the look x and z, scaled by speed times 0.15, to the horizontal velocity, and
 * replaces the vertical velocity with the old value plus look y, scaled by the same factor times
 * 3.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class EnhancedSwimmingAbility extends ThematicAbility implements ITickableAbility {
    public EnhancedSwimmingAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean power) {
        super.tick(playerEntity, armorStack, power);
        if (playerEntity.method_5869()) {
            double dirY = playerEntity.method_5720().field_1351;
            double dirX = playerEntity.method_5720().field_1352;
            double dirZ = playerEntity.method_5720().field_1350;
            class_243 velocity = playerEntity.method_18798();
            if (playerEntity.method_5624() && playerEntity.method_5869()) {
                // Trace with speed 2: multiplier 0.3; looking straight up with vertical velocity 0
                // gives 1 x 0.3 x 3 = 0.9 upward, and the look x and z are 0, so the horizontal
                // velocity is unchanged.
                double multiplier = ThematicHelper.getSpeed(playerEntity) * 0.15;
                playerEntity.method_18800(velocity.field_1352 + (dirX * multiplier), (velocity.field_1351 + dirY) * multiplier * 3, velocity.field_1350 + (dirZ * multiplier));
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The tickCooldown flag is passed on as tick's power argument.
        tick(player, armorStack, tickCooldown);
    }
}
