/*
 * Builds on the upgraded smoke bomb. After the parent's press runs, it sets this ability's
 * cooldown by id, gives every other living entity in range a status effect for the ability's
 * duration, and gives the user a hidden amplifier-7 effect for the same time. It lowers attack by
 * 10, grants stun immunity and counts as an ultimate.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ShadowVeilAbility extends UpgradedSmokeBombAbility {


    public ShadowVeilAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, -10);
        return stats;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.onPress(playerEntity, armorStack);

        // The cooldown is stored under this ability's id after the parent press has finished.
        AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());

        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
        for (class_1309 living : targets) {
            if (living == playerEntity) continue;

            // Amplifier 0 is applied for the duration truncated to whole ticks.
            living.method_6092(new class_1293(ThematicStatusEffects.field_5919, (int) duration(playerEntity), 0));
        }

        // The two false flags make the effect non-ambient and show no particles.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, (int) duration(playerEntity), 7, false, false));
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
