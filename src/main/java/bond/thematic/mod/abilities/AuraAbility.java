/*
 * A passive ability that periodically applies status effects to entities within range(player)
 * around the player. shouldTick requires the player to hold the ability, pass method_5805, fail
 * method_7325 and be in a world where method_8608() is false.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IAreaOfEffectAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class AuraAbility extends ThematicAbility implements ITickableAbility, IAreaOfEffectAbility {

    public AuraAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        // This fires whenever field_6012 is a multiple of the interval, for example at 300, 600
        // and 900.
        if (playerEntity.field_6012 % getTickInterval(playerEntity) == 0) {
            executeAOE(playerEntity);
        }
    }

    @Override
    public double getAOERange(@NotNull class_1657 player) {
        return range(player);
    }

    @Override
    public void applyAOEEffect(@NotNull class_1657 player, @NotNull class_1309 target) {
        // The rolls are independent: nextFloat() > 0.75 succeeds about a quarter of the time and >
        // 0.5 about half, while the third effect is always applied.
        if (Thematic.random().nextFloat() > 0.75) target.method_6092(new class_1293(ThematicStatusEffects.field_5920, (int) duration(player), 0, false, false));
        if (Thematic.random().nextFloat() > 0.5) target.method_6092(new class_1293(ThematicStatusEffects.field_5919, (int) duration(player), 0, false, false));
        // Its fixed length of 300 matches getTickInterval, unlike the other two effects, which use
        // duration(player).
        target.method_6092(new class_1293(ThematicStatusEffects.field_5909, 300, (int) amplifier(player), false, false));
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return AbilityUtils.hasAbility(player, getId()) && player.method_5805() && !player.method_7325()
                && !player.method_37908().method_8608();
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 300;
    }
}
