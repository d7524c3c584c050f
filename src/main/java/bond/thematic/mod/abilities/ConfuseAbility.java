/*
 * Pressing gives the targeted player a status effect that uses this ability's duration and
 * amplifier, then marks the caster's ability with its cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ConfuseAbility extends ThematicAbility implements IPressableAbility {
    public ConfuseAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {

        final int durationTicks = (int) duration(playerEntity);

        class_1297 target = getTarget(playerEntity);

        // Only other players are affected; a non-player target or the caster themselves leaves the
        // press without effect and without a cooldown.
        if (target instanceof class_1657 livingEntity && target != playerEntity) {
            livingEntity.method_6092(new class_1293(class_1294.field_5916, (int) duration(playerEntity), (int) amplifier(playerEntity)));
            // AbilityUtils.setCooldownRandom receives the target and the same duration, truncated
            // to whole ticks.
            AbilityUtils.setCooldownRandom(livingEntity, durationTicks);
            AbilityUtils.setActive(playerEntity, this.getId(), cooldown(playerEntity), false);
        }

    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

}
