/*
 * Implements a pressed ability that, on the server, swaps a shield into the player's main hand,
 * plays throw animations and then launches a GarrickHelmetEntity along the player's look
 * direction. onPress hands off to executePress, which refuses the throw during a cooldown, while
 * the ability is already active or while the offhand holds anything. throwCards then schedules
 * three timed steps. The ability is marked active with 0 at press time and is only switched off,
 * with its real cooldown, by the last scheduled step. tick fires a hood animation at one cooldown
 * value.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHideBonePress;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.GarrickHelmetEntity;
import bond.thematic.mod.item.SuitItems;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_1937;

import org.jetbrains.annotations.NotNull;

public class HelmetThrowAbility extends ThematicAbility implements IPressableAbility, IHideBonePress {
    public HelmetThrowAbility(String identifier) {
        super(identifier, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The base press handling runs on either side; everything after it is skipped when the
        // world's client flag is set.
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity);
        }
    }

    private void executePress(class_1657 playerEntity) {
        // Rechecks its own preconditions: a missing player or world, or the client side, ends the
        // press silently.
        if (playerEntity == null || playerEntity.method_37908() == null || playerEntity.method_37908().method_8608()) {
            return;
        }

        // An ability still marked active means a throw is in flight, because the last scheduled
        // step has not yet cleared it.
        if (getCooldown(playerEntity) > 0 || AbilityUtils.isActive(playerEntity, getId())) {
            return;
        }

        // Any offhand item cancels the press outright, before anything is scheduled or marked
        // active.
        if (!playerEntity.method_6118(class_1304.field_6171).method_7960()) {
            return;
        }

        throwCards(playerEntity);
        // Marking the ability active here blocks repeat presses for the whole 750 ms sequence.
        setActive(playerEntity, 0, true);
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        // Fires on a tick where the cooldown equals exactly 2, and only when no throw is in
        // progress.
        if (getCooldown(playerEntity) == 2 && !AbilityUtils.isActive(playerEntity, getId())) {
            AbilityUtils.triggerAnimation(playerEntity, "toggle_hood");
        }
    }

    private void throwCards(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();

        // Only throws while the offhand is free
        if (playerEntity.method_6118(class_1304.field_6171).method_7960()) {
            // The three scheduled steps run in order at 330, 580 and 750 ms after the press; the
            // main-hand item replaced at 330 ms is put back again at 750 ms.
            final class_1799[] heldItem = {class_1799.field_8037};
            // Saves the current main-hand stack into heldItem at the moment of the swap, not at
            // press time.
            scheduleTaskMilliseconds("delayedEquipShield", 330L, (server) -> {
                heldItem[0] = playerEntity.method_6118(class_1304.field_6173);
                var equipItem = SuitItems.JAY_GARRICK_SHIELD_ITEM.method_7854();
                // The shield copy is enchanted at level 9 before it is equipped.
                equipItem.method_7978(class_1893.field_9113, 9);
                playerEntity.method_5673(class_1304.field_6173, equipItem);
            });

            AbilityUtils.triggerAnimation(playerEntity, "helmet_throw");

            scheduleTaskMilliseconds("throw", 580L, (server) -> {
                AbilityUtils.triggerAnimation(playerEntity, "throwing_card_right");
            });

            scheduleTaskMilliseconds("spawnEntity", 750L, (server) -> {
                final var entity = new GarrickHelmetEntity(world, playerEntity);

                // Restoring the saved stack also takes the temporary shield out of the main hand.
                playerEntity.method_5673(class_1304.field_6173, heldItem[0]);

                // Both placements use the player's x and z. The y value is first set 0.1 below one
                // player height and then to the eye height for the current pose.
                entity.method_23327(playerEntity.method_23317(), playerEntity.method_23320() - 0.1,
                        playerEntity.method_23321());

                entity.method_5814(playerEntity.method_23317(), playerEntity.method_23318() + playerEntity.method_18381(playerEntity.method_18376()), playerEntity.method_23321());

                // Aims along the player's pitch and yaw with no roll, speed 4.0 and divergence
                // 0.2.
                entity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(),
                        0.0F, 4.0F, 0.2f);

                // The owner is set before the entity is added to the world.
                entity.method_7432(playerEntity);
                world.method_8649(entity);

                // The active state ends and the full cooldown starts only once the helmet exists
                // in the world.
                setActive(playerEntity, (int) cooldown(playerEntity), false);
            });
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Returns false on the client, so presses are accepted only on the server.
        return getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().field_9236;
    }

    @Override
    public String[] getHiddenBones() {
        return new String[] {"helmet"};
    }
}
