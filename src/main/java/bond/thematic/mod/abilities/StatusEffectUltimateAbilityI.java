/*
 * Acts as a press ability whose press and tick entry points both forward to the on-handlers. On
 * the server with no cooldown left, onPress marks the ability active for duration(player) and
 * gives the player every effect in the inherited statusEffects collection, each with that duration
 * and amplifier(player) truncated to int. Ticking continues while the ability is active or cooling
 * down, and each tick goes to temporarilyActive. getEffectedStats exposes
 * options().appliedStats().
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class StatusEffectUltimateAbilityI extends ThematicAbility implements IPressStatusEffect, IPressableAbility, ITickableAbility {
    public StatusEffectUltimateAbilityI(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        // Overrides press without calling super, so a press runs only onPress and none of the base
        // class press logic.
        onPress(playerEntity, armorStack);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (!player.method_37908().field_9236) {
            if (getCooldown(player) <= 0) {
                AbilityUtils.setActive(player, getId(), (int) duration(player), true);
                for (class_1291 statusEffect : statusEffects) {
                    // Duration and amplifier are recomputed for each effect. An empty
                    // statusEffects still marks the ability active without applying any effect.
                    player.method_6092(new class_1293(statusEffect, (int) duration(player), (int) amplifier(player)));
                }
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // This check does not test the client flag; instead it refuses presses when isBlocked is
        // true. onPress itself still does nothing on the client.
        return getCooldown(player) <= 0 && !isBlocked(player);
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        onTick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        temporarilyActive(player, this);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0;
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        return options().appliedStats();
    }
}
