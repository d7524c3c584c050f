/*
 * Acts as a press ability that, on the server and off cooldown, spawns an OwnedHorseEntity at the
 * player's position and rotation. It ties the horse to the player's UUID, mounts the player, and
 * equips horse armor chosen by options().level(). The cooldown is set only after all of this, so
 * it starts once the horse exists.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.OwnedHorseEntity;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.jetbrains.annotations.NotNull;

public class SummonHorseAbility extends ThematicAbility implements IPressableAbility {
    public SummonHorseAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236)
            executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // This repeats onPress's server check, so executePress stays server-only even though
        // onPress already filters.
        if (!playerEntity.method_37908().field_9236) {
            if (getCooldown(playerEntity) <= 0) {
                OwnedHorseEntity horseEntity = new OwnedHorseEntity(playerEntity.method_37908());
                horseEntity.method_5641(
                        playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                        playerEntity.method_36454(), playerEntity.method_36455()
                );

                // ownership
                horseEntity.method_6576(null);
                // Ownership is recorded by the player's UUID rather than by the player object.
                horseEntity.method_6732(playerEntity.method_5667());

                // make the player ride it
                playerEntity.method_5873(horseEntity, true);

                // The player is mounted before the horse is added to the world, and the armor is
                // equipped afterwards on the already spawned entity.
                playerEntity.method_37908().method_8649(horseEntity);
                // horse armor by level
                if (options() != null) {
                    // Level 1, and any level above 5, gets no armor. Levels 2 to 5 each put a
                    // different item in the same slot; for example, level 3 takes the second
                    // branch.
                    if(options().level() > 1)
                    {
                        if(options().level() == 2) {
                            horseEntity.method_5673(class_1304.field_6174, class_1802.field_18138.method_7854());
                        } else if(options().level() == 3) {
                            horseEntity.method_5673(class_1304.field_6174, class_1802.field_8578.method_7854());
                        } else if(options().level() == 4) {
                            horseEntity.method_5673(class_1304.field_6174, class_1802.field_8560.method_7854());
                        } else if(options().level() == 5) {
                            horseEntity.method_5673(class_1304.field_6174, class_1802.field_8807.method_7854());
                        }
                    }
                }

                AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
