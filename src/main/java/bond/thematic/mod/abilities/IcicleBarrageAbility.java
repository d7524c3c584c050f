/*
 * Fires a timed volley of six icicles at the player's locked target. press checks the world, the
 * cooldown and the target lock, and spawnBarrage then builds one BarrageSequence per player UUID.
 * It spawns three icicles on each side of the player with staggered launch delays and records each
 * icicle in its group. activeBarrages is the state shared by spawnBarrage and removeBarrage: a new
 * barrage first discards the old one's icicles that still pass method_5805, and removeBarrage is
 * public, so it can also be called from elsewhere.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.IcicleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class IcicleBarrageAbility extends ThematicAbility {

    /**
     * Passed to every IcicleEntity as its speed argument, so all six icicles get the same value.
     */
    private static final double ICICLE_SPEED = 0.7;

    /**
     * Holds the icicles for one side-and-layer slot; spawnBarrage adds exactly one icicle to each
     * group per barrage.
     */
    private static class IcicleGroup {
        final List<IcicleEntity> icicles = new ArrayList<>();
    }

    /**
     * Has one group for each side and layer; removeBarrage streams over all six groups to discard
     * their icicles.
     */
    private static class BarrageSequence {
        // Row 1 (Leftmost)
        final IcicleGroup topLeft = new IcicleGroup();
        final IcicleGroup middleLeft = new IcicleGroup();
        final IcicleGroup bottomLeft = new IcicleGroup();
        // Row 2 (Rightmost)
        final IcicleGroup topRight = new IcicleGroup();
        final IcicleGroup middleRight = new IcicleGroup();
        final IcicleGroup bottomRight = new IcicleGroup();
    }

    // Store active barrages per player
    private final Map<UUID, BarrageSequence> activeBarrages = new ConcurrentHashMap<>();

    public IcicleBarrageAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    /**
     * The checks run in order and setCooldown comes last, so a press that finds no valid target
     * costs no cooldown and plays no animation.
     */
    @Override
    public void press(class_1657 player, class_1799 armorStack) {
        // Returning early here is what makes the later casts of the world to class_3218 hold.
        if (player.method_37908().method_8608()) {
            return;
        }

        // Check if ability is on cooldown
        if (getCooldown(player) > 0) {
            return; // Cannot activate, ability is on cooldown
        }

        class_3218 world = (class_3218) player.method_37908();
        // Returns null when there is no TARGET component, when the entity is not a class_1309,
        // when it fails method_5805, or when it is the player.
        class_1309 target = getLockedTarget(player, world);
        if (target == null) {
            return; // Cannot activate without a target lock
        }

        // Trigger animation
        AbilityUtils.triggerAnimation(player, "iciclebarrage");

        // Spawn barrage
        spawnBarrage(player, target);

        // Set cooldown after successful activation
        setCooldown(player, cooldown(player));
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    /**
     * Replaces any barrage the player already has and spawns six icicles: top, middle and bottom
     * on the left, then the same on the right. Each sits 1 block sideways from a point 1.5 above
     * the player's position and is shifted 0.6 up, not at all, or 0.6 down.
     */
    private void spawnBarrage(class_1657 player, class_1309 target) {
        if (target == null) {
            return; // This should never happen since we check in press(), but keeping as safety
        }

        class_3218 world = (class_3218) player.method_37908();

        // Remove any existing barrage
        removeBarrage(player);

        BarrageSequence seq = new BarrageSequence();
        // Keyed by the player's method_5667 UUID, so each player has at most one tracked sequence,
        // and the removeBarrage call above has already cleared the old one.
        activeBarrages.put(player.method_5667(), seq);

        // Get spawn point and look direction
        class_243 center = player.method_19538().method_1031(0.0, 1.5, 0.0);
        class_243 lookDir = player.method_5828(1.0f).method_1029();
        // Built from the look direction's field_1350 and negated field_1352, with zero in the
        // middle. Its dot product with the look direction is zero, so it is level and sideways. If
        // the look has no horizontal part, this vector starts as all zeros before method_1029.
        class_243 right = new class_243(lookDir.field_1350, 0, -lookDir.field_1352).method_1029();
        // The same vector reversed, so the two sides mirror each other around center.
        class_243 left = right.method_1021(-1);

        // Define layer offsets (top, middle, bottom)
        double[] layerOffsetsY = {0.6, 0.0, -0.6};
        // Grows by delayStep after every icicle, giving delays 0, 4 and 8 on the left (top to
        // bottom) and 12, 16 and 20 on the right.
        int launchDelay = 0;
        int delayStep = 4;

        // For each side (left and right)
        for (int side = 0; side < 2; side++) {
            // Side 0 pairs left with the Left groups and side 1 pairs right with the Right groups,
            // so groups[i] always matches layerOffsetsY[i].
            class_243 dir = (side == 0) ? left : right;
            IcicleGroup[] groups = (side == 0) ?
                new IcicleGroup[] { seq.topLeft, seq.middleLeft, seq.bottomLeft } :
                new IcicleGroup[] { seq.topRight, seq.middleRight, seq.bottomRight };

            // For each layer (top, middle, bottom)
            for (int i = 0; i < 3; i++) {
                // Calculate spawn position
                class_243 pos = center.method_1019(dir.method_1021(1.0)) // side offset
                    .method_1031(0, layerOffsetsY[i], 0); // layer offset

                // Create and configure icicle
                IcicleEntity icicle = new IcicleEntity(world, player, (float) damage(player), ICICLE_SPEED);
                icicle.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
                icicle.setTarget(target);
                icicle.setLaunchDelay(launchDelay);

                // Calculate rotation to face target using the target's center position
                class_243 targetCenter = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0);
                class_243 aimDir = targetCenter.method_1020(pos).method_1029();
                // Takes the atan2 of field_1350 over field_1352 and subtracts 90 degrees. For
                // example, field_1352 = 0 and field_1350 = 1 give 90 degrees, so the yaw is 0.
                float yaw = (float) (Math.toDegrees(Math.atan2(aimDir.field_1350, aimDir.field_1352)) - 90.0);
                // The negated elevation angle. A height of 0.8 over a horizontal length of 0.6
                // gives about 53.13 degrees, so the pitch is about -53.13; aiming upward gives a
                // negative pitch.
                float pitch = (float) -Math.toDegrees(
                    Math.atan2(aimDir.field_1351, Math.sqrt(aimDir.field_1352 * aimDir.field_1352 + aimDir.field_1350 * aimDir.field_1350))
                );
                icicle.method_36456(yaw);
                icicle.method_36457(pitch);

                // Spawn icicle
                world.method_8649(icicle);

                // Spawn particles
                world.method_14199(class_2398.field_28013,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    8, 0.1, 0.1, 0.1, 0.01);

                // Add to sequence group
                groups[i].icicles.add(icicle);

                launchDelay += delayStep;
            }
        }
    }

    /**
     * Reads the player's TARGET component and accepts only a living class_1309 other than the
     * player; every other case yields null.
     */
    private class_1309 getLockedTarget(class_1657 player, class_3218 world) {
        LockTargetComponent component = EntityComponents.TARGET.get(player);
        if (component == null) {
            return null;
        }

        class_1297 targetEntity = component.getTarget(world);
        if (targetEntity instanceof class_1309 livingTarget && livingTarget.method_5805() && !livingTarget.equals(player)) {
            return livingTarget;
        }

        return null;
    }

    /**
     * Removes the entry from the map first, so a second call finds nothing and returns at once. Of
     * the six groups, only icicles still passing method_5805 get method_31472.
     */
    public void removeBarrage(class_1657 player) {
        BarrageSequence seq = activeBarrages.remove(player.method_5667());
        if (seq == null) return;

        // Remove all icicles in the barrage
        Stream.of(seq.topLeft, seq.middleLeft, seq.bottomLeft,
                 seq.topRight, seq.middleRight, seq.bottomRight)
            .flatMap(group -> group.icicles.stream())
            .filter(icicle -> icicle.method_5805())
            .forEach(icicle -> icicle.method_31472());
    }
}
