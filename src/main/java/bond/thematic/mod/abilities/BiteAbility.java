/*
 * A press ability that picks a target with AbilityUtils.selectTarget, passing range for all three
 * extents. On a hit it turns the player with method_5702 toward the target, deals damage, applies
 * CRIPPLE to the target and field_5924 to the player, and starts the full cooldown. When no target
 * is found, a cooldown still starts, but only a quarter of the full one.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class BiteAbility extends ThematicAbility implements IPressableAbility {
    public BiteAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        var closest = AbilityUtils.selectTarget(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity), false);
        if (closest != null) {
            // A random drop between 1.2 and 1.8 is subtracted from the target's method_33571
            // point, so the aim point varies in height below it on each bite.
            var y = random().nextFloat(1.2f, 1.8f);
            playerEntity.method_5702(closest.method_5671().method_9219(), closest.method_33571().method_1023(0, y, 0));
            closest.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float)damage(playerEntity));
            // Duration and amplifier are truncated to int, and both effects share the same
            // duration, amplifier and flags.
            closest.method_6092(new class_1293(ThematicStatusEffects.CRIPPLE, (int)duration(playerEntity), (int)amplifier(playerEntity), false, false, true));
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5924, (int)duration(playerEntity), (int)amplifier(playerEntity), false, false, true));
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
        } else {
            // A miss still costs a cooldown of a quarter length; for example, a full cooldown of
            // 100 becomes 25.
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity) * 0.25, false);
        }
    }
}
