/*
 * Gives night vision in the dark as a passive effect. shouldTick is always true, so onTick runs
 * every tick. It only acts on the server and only where the light level at the player's block is 4
 * or lower, and then it restarts the cooldown and reapplies a hidden night-vision effect.
 * Unequipping removes the effect at once.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class NightVisionAbility extends ThematicAbility implements ITickableAbility {

    public NightVisionAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }


    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        if (playerEntity.method_37908().field_9236) return;
        // Light levels above 4 skip the tick, so the effect stays active until it runs out rather
        // than being removed.
        if (playerEntity.method_37908().method_22339(playerEntity.method_24515()) > 4)
            return;

        if (!AbilityUtils.hasAbility(playerEntity, getId())) return;

        // The cooldown is reset on every tick that applies the effect.
        AbilityUtils.setCooldown(playerEntity, this.cooldown(playerEntity), getId());

        // The effect has amplifier 0 and the three false flags, so it shows neither particles nor
        // an icon.
        playerEntity.method_6092(new class_1293(class_1294.field_5925, (int) duration(playerEntity), 0, false, false, false));
    }

    @Override
    public void unequipEvent(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack, class_1799 currentStack) {
        super.unequipEvent(livingEntity, equipmentSlot, previousStack, currentStack);
        livingEntity.method_6016(class_1294.field_5925);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return true;
    }
}
