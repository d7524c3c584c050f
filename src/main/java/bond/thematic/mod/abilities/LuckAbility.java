/*
 * On every tick that runs, it restarts this ability's cooldown and reapplies
 * ThematicStatusEffects.field_5926 to the holder. shouldTick keeps it ticking while the cooldown
 * is above zero or the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class LuckAbility extends ThematicAbility implements ITickableAbility {
    public LuckAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        // The parent tick runs before the ownership check, so it is reached even for players who
        // lack this ability.
        if(!AbilityUtils.hasAbility(playerEntity, this.getId())) return;

        AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), this.getId());
        // The int cast binds to the amplifier before the multiply: amplifier 1.5 with level 2
        // gives 1 * 2 = 2, not 3.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5926, (int) this.duration(playerEntity), (int) this.amplifier(playerEntity) * options.level(), false, false, false));
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
