/*
 * Passive ability that gives the player a stack from class_1802.field_8477 whenever its cooldown
 * has run out and method_5715 holds, then restarts the cooldown. It is checked every 20 ticks,
 * only where method_8608 is false, for players that have it. A separate counter stored under
 * getId() + "_cooldown" in the PersistentDataComponent, when present and positive, is decreased on
 * each cooldown tick and skips the give check for that tick.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2497;

import org.jetbrains.annotations.NotNull;

public class DiamondTimerAbility extends ThematicAbility implements ITickableAbility {
    public DiamondTimerAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored, so this ability is always PASSIVE.
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        if (AbilityUtils.hasAbility(playerEntity, getId()) && tickCooldown) {
            PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);
            // If the key is absent, the persistent counter is skipped and only the normal cooldown
            // applies.
            if (persistentDataComponent.get(getId() + "_cooldown") != null) {
                int cooldown = AbilityUtils.getPersistentInteger(playerEntity, getId() + "_cooldown");
                // For example, a stored 3 becomes 2 and the method returns, so three cooldown
                // ticks pass before the give check is reached.
                if (cooldown > 0) {
                    persistentDataComponent.set(getId() + "_cooldown", class_2497.method_23247(cooldown - 1));
                    return;
                }
            }
        }
        // This uses the normal cooldown, not the persistent counter; setting it to
        // cooldown(playerEntity) before giving prevents another give on the next check.
        if (AbilityUtils.getCooldown(playerEntity, getId()) <= 0 && playerEntity.method_5715()) {
            AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());
            giveItem(playerEntity);
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().method_8608() && player.method_5805() && !player.method_7325() && AbilityUtils.hasAbility(player, getId());
    }
    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 20;
    }

    public void giveItem(class_1657 playerEntity) {
        // method_7270 receives a new stack from method_7854 on each call.
        playerEntity.method_7270(class_1802.field_8477.method_7854());
    }
}
