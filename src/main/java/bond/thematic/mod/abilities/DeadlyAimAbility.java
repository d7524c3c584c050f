/*
 * Press ability that, once active, turns the player each tick to face its current target while the
 * player holds a ThematicBowItem or GunItem. onPress marks the ability active for duration(player)
 * when the cooldown is zero. onTick then aims at a point 1.25 above the target's position unless
 * isBlocked reports the target out of range. The target is read from EntityComponents.TARGET, and
 * shouldTick stops ticking once the ability is neither active nor cooling down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import com.vicmatskiv.pointblank.item.GunItem;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class DeadlyAimAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public DeadlyAimAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored, so this ability is always registered as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Activation happens only where field_9236 is false, so the active flag is set on one
        // side.
        if (playerEntity.method_37908().field_9236) {
            return;
        }
        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The parent tick runs before the early returns, so its cooldown handling still happens
        // when aiming is skipped or blocked.
        super.tick(playerEntity, armorStack, tickCooldown);
        if (playerEntity.method_37908().field_9236) {
            return;
        }

        if (isBlocked(playerEntity)) {
            return;
        }

        if (AbilityUtils.isActive(playerEntity, getId())) {
            class_1297 target = getTarget(playerEntity);
            if (target != null) {
                // The aim point is 1.25 above the target's position, and method_5702 with
                // field_9851 turns the player toward it.
                class_243 pnt = target.method_19538().method_1031(0, 1.25, 0);
                playerEntity.method_5702(class_2183.class_2184.field_9851, pnt);
            }
        }
        // This is reached on every unblocked tick where field_9236 is false, whether or not the
        // ability is active.
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking requires all of the following: method_8608 is false, method_5805 is true,
        // method_7325 is false, a bow or GunItem is in the main hand, and either the active flag
        // is set or a cooldown is running.
        return !player.method_37908().method_8608() && player.method_5805() && !player.method_7325() && (player.method_6047().method_7909() instanceof ThematicBowItem || (Object) player.method_6047().method_7909() instanceof GunItem) && (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0);
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        // While active, the aim is refreshed every tick; otherwise a check every 10 ticks is
        // enough to follow the cooldown.
        if (AbilityUtils.isActive(player, getId())) {
            return 1;
        }
        return 10;
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1297 target = EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908());
        // With no target nothing is blocked, and onTick then sees a null target and does not aim.
        if (target == null) {
            return false;
        }
        // A GunItem that is not a ThematicBowItem skips the range check, so a held gun is never
        // blocked by distance.
        if (!(livingEntity.method_6047().method_7909() instanceof ThematicBowItem) && (Object) livingEntity.method_6047().method_7909() instanceof GunItem) {
            return false;
        }
        // For example, a target 30 away with a range of 24 gives 30 > 24, so the ability is
        // blocked and onTick returns before aiming.
        float distance = livingEntity.method_5739(target);
        float maxDistance = (float) range(livingEntity);

        return distance > maxDistance;

    }

    @Override
    public boolean requiresTarget() {
        return true;
    }


}
