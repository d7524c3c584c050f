/*
 * Drops a delayed volley of arrows onto the point the player is aiming at. onPress picks a target
 * up to 128 blocks away, preferring an entity hit over the plain hit result. It then schedules
 * three spawnArrows calls and starts the cooldown at once, before any arrow exists. spawnArrows
 * places each arrow on a circle above the target and aims it back down at that point.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.ability.RayCastComponent;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.mod.arrows.ThematicArrows;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

public class ArrowStrikeAbility extends ThematicAbility implements IPressableAbility {

    public ArrowStrikeAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The press does nothing unless the world's field_9236 flag is clear and the cooldown has
        // reached zero.
        if (!playerEntity.method_37908().field_9236 && getCooldown(playerEntity) <= 0) {
            int arrowsPerRepeat = 8;
            float radius = 3.0f;
            class_243 eyePosition = playerEntity.method_33571();
            class_243 lookVec = playerEntity.method_5828(1.0F);
            class_243 endVec = eyePosition.method_1019(lookVec.method_1021(128.0D));

            class_3966 entityHitResult = RayCastComponent.raycastEntities(playerEntity, eyePosition, endVec, 128.0D);
            class_239 hitResult = playerEntity.method_5745(128.0D, 0.0F, false);
            class_243 targetPos = hitResult.method_17784();
            // An entity hit replaces the position from method_5745, so aiming at a mob strikes the
            // mob rather than a block behind it.
            if (entityHitResult != null) {
                targetPos = entityHitResult.method_17784();
            }

            if (targetPos != null) {
                // Copied to a local that is never reassigned so the scheduled lambdas can capture
                // it.
                class_243 finalTargetPos = targetPos;
                // The three waves run at 0, 100 and 200 ms, with arrowsPerRepeat arrows each,
                // giving 3 × 8 = 24 arrows per press; each task fetches the world again when it
                // runs.
                for (int i = 0; i < 3; i++) {
                    scheduleTaskMilliseconds("arrow", 100 * i, (s -> {
                        spawnArrows(playerEntity, playerEntity.method_37908(), finalTargetPos, arrowsPerRepeat, radius);
                    }));
                }
                setCooldown(playerEntity, cooldown(playerEntity));
            }
        }
    }

    // Spawns arrows at random points on a circle above the target, each aimed at the target
    private void spawnArrows(class_1657 playerEntity, class_1937 world, class_243 targetPos, int numArrows, float radius) {
        if (world.field_9236) return;

        class_1799 arrowStack = new class_1799(ThematicArrows.SEEKER_ARROW.getItem());
        // Binds the item whose gadget each arrow needs; if SEEKER_ARROW's item is not a
        // ThematicArrowItem, the wave spawns nothing.
        if (!(arrowStack.method_7909() instanceof ThematicArrowItem useItem)) return;

        for (int i = 0; i < numArrows; i++) {
            double angle = Math.random() * 2 * Math.PI;
            double xOffset = radius * Math.cos(angle);
            double zOffset = radius * Math.sin(angle);
            double x = targetPos.method_10216() + xOffset;
            // With target (10, 64, 20), radius 3 and angle 0, the arrow starts at (13, 67, 20).
            double y = targetPos.method_10214() + radius;
            double z = targetPos.method_10215() + zOffset;

            ThematicArrowEntity arrowEntity = new ThematicArrowEntity(ThematicArrows.SEEKER_ARROW.getEntityType(), (class_3218) world, playerEntity, arrowStack, useItem.getGadget());
            class_243 targetVec = new class_243(targetPos.method_10216() + 0.5, targetPos.method_10214() + 0.5, targetPos.method_10215() + 0.5);
            class_243 arrowPos = new class_243(x, y, z);
            // The aim point is the target shifted by 0.5 on each axis, so the example start gets
            // (-2.5, -2.5, 0.5) before it is normalised.
            class_243 direction = targetVec.method_1020(arrowPos).method_1029();

            arrowEntity.method_5814(x, y, z);
            arrowEntity.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.5f, 1.0f);
            arrowEntity.method_7438(damage(playerEntity));
            arrowEntity.field_7572 = class_1665.class_1666.field_7594;
            arrowEntity.method_7439(true);
            world.method_8649(arrowEntity);
            // The expiration is the cooldown value truncated to int.
            arrowEntity.setExpirationTime((int) cooldown(playerEntity));
        }
    }
}
