/*
 * Implements a pressed ability that, on the server and only with no cooldown left, fires an
 * IceBallEntity from just in front of the player's eyes along the look direction. The ball takes
 * its damage, freeze ticks and freeze radius from the ability's damage, duration and amplifier
 * values and shows the ICE_BALL item. After the ball is added to the world, the cooldown is set.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.IceBallEntity;
import bond.thematic.mod.item.ThematicMiscItems;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class IceBallAbility extends ThematicAbility implements IPressableAbility {
    private static final double VERTICAL_POSITION_OFFSET = 0.125;
    private static final double FORWARD_POSITION_MULTIPLIER = 1.0;

    public IceBallAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The cooldown and side checks are made here, since this ability has no canPress override
        // of its own.
        if (getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().method_8608()) {
            class_243 rotationVector = playerEntity.method_5720();
            IceBallEntity iceBall = new IceBallEntity(playerEntity.method_37908(), playerEntity,
                    rotationVector.field_1352, rotationVector.field_1351, rotationVector.field_1350);
            // The spawn point is the eye position, 0.125 lower, plus the unit look vector times
            // 1.0. Looking level, the ball appears one block forward and 0.125 below eye height.
            iceBall.method_33574(playerEntity.method_33571().method_1023(0, VERTICAL_POSITION_OFFSET, 0).method_1019(rotationVector.method_1021(FORWARD_POSITION_MULTIPLIER)));
            iceBall.setDamage((float) damage(playerEntity));
            iceBall.setFreezeTicks((int) duration(playerEntity));
            // The amplifier is reused as a float radius, while the duration is truncated to whole
            // ticks.
            iceBall.setFreezeRadius((float) amplifier(playerEntity));
            iceBall.method_16936(new class_1799(ThematicMiscItems.ICE_BALL));
            playerEntity.method_37908().method_8649(iceBall);

            // The cooldown is set only after the entity has been added.
            setCooldown(playerEntity, (int) cooldown(playerEntity));
        }
    }
}
