/*
 * A press ability that acts only when field_9236 is false, method_24828 is true and no cooldown
 * remains. In that case it plays a sound, starts the cooldown and hands off to ChargeEffect with
 * values from range, cooldown and damage. onTick then runs the cooldown down, and shouldTick
 * enables it only while a cooldown remains on the side where field_9236 is false. canPress and
 * isBlocked gate the press on the same conditions.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.ChargeEffect;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;

public class BattleChargeAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public BattleChargeAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Both onPress and executePress check field_9236, so the press body only runs when it is
        // false.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236) {
            if (!playerEntity.method_24828()) {
                return;
            }

            // The cooldown is checked here as well as in canPress, so executePress does nothing
            // while any cooldown remains.
            if (getCooldown(playerEntity) <= 0) {
                playerEntity.method_37908().method_8465(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), (class_6880) class_3417.field_17266, class_3419.field_15248, 25, 1, 0L);
                // The cooldown is set before the charge starts, so a second press on the same tick
                // finds it above zero and stops.
                AbilityUtils.setCooldown(playerEntity, this.cooldown(playerEntity), this.getId());
                // The cooldown is also passed as ChargeEffect's int argument, truncated by the
                // cast (40.7 becomes 40), and range fills two of the float slots.
                ChargeEffect.effect(playerEntity, this.getId(), (int) cooldown(playerEntity), (float) range(playerEntity), 0.15f, (float) range(playerEntity), 6.5f, 1f, 6.5f, (float) damage(playerEntity));
            }
        }
    }
    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked whenever method_24828 is false, before any inherited check runs.
        if (!livingEntity.method_24828()) {
            return true;
        }
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // onTick only runs while the cooldown is above zero, so it never decrements past the point
        // where it reaches zero or below.
        return getCooldown(player) > 0d && !player.method_37908().field_9236;
    }

    @Override
    public void onTick(@NotNull class_1657 player, class_1799 armorStack, boolean tickCooldown) {
        // The cooldown only drops on ticks where the caller passes tickCooldown as true.
        if (tickCooldown) {
            decrementCooldown(player);
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
