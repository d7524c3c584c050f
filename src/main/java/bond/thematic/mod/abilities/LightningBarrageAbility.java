/*
 * Runs a press ability built on LightningThrowAbility. While active, it fires a tight burst with a
 * sound and an arm swing whenever the cooldown is a multiple of 5. Pressing uses the
 * temporarily-active interface's default. The ability counts as blocked when there is no entity or
 * when its cooldown is above zero.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LightningBarrageAbility extends LightningThrowAbility implements ITemporarilyActiveAbility {

    public LightningBarrageAbility(@NotNull String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Explicitly picks the interface's default press behaviour over the one inherited from
        // LightningThrowAbility.
        ITemporarilyActiveAbility.super.onPress(playerEntity, armorStack);
    }

    @Override
    public boolean isBlocked(@Nullable class_1309 livingEntity) {
        // A null entity is always treated as blocked.
        if (livingEntity == null) return true;
        return getCooldown(livingEntity) > 0;
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Fire every fifth tick, alternating hands
        if (getCooldown(playerEntity) % 5 == 0) {
            // The sound plays at the player's coordinates at volume 0.5 and pitch 1, with null as
            // the first argument.
            playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_14865, class_3419.field_15248, 0.5f, 1f);
            createTightBurstPattern(playerEntity);
            // Multiples of 10 swing field_5808 and the other multiples of 5 swing field_5810. For
            // example, cooldown 20 swings field_5808 and 15 swings field_5810.
            class_1268 handToSwing = getCooldown(playerEntity) % 10 == 0 ? class_1268.field_5808 : class_1268.field_5810;
            playerEntity.method_23667(handToSwing, true);
        }
    }
}
