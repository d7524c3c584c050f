/*
 * Acts as a press ability that, on the server and off cooldown, creates one entity of the type
 * from options.entity(). It places that entity at the player's position and rotation and adds it
 * to the world.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * summons the entity configured in the ability options at the player's position
 */
public class SummonEntityAbility extends ThematicAbility implements IPressableAbility {
    public SummonEntityAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236)
            executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (getCooldown(playerEntity) <= 0) {
            // The cooldown is set before the entity is created, so it is already running if
            // anything below fails.
            AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());
            if (!playerEntity.method_37908().method_8608()) {
                class_1297 entity = options.entity().method_5883(playerEntity.method_37908());
                // If the entity type yields null, requireNonNull throws here, after the cooldown
                // is already set. Otherwise the position, yaw and pitch are copied from the player
                // before the entity is added.
                Objects.requireNonNull(entity).method_5641(
                        playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                        playerEntity.method_36454(), playerEntity.method_36455()
                );
                playerEntity.method_37908().method_8649(entity);
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
