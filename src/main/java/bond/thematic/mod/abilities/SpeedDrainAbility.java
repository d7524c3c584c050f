/*
 * Drains the speed of the nearest non-player creature around a player for the ability's duration.
 * A press picks the target, stores its entity id under a per-player key, starts the cooldown and
 * marks the ability active. Each active tick looks that id up again, adds a speed modifier keyed
 * by a fixed UUID if it is absent, renews a short effect and draws a particle trail. Deactivation
 * removes the modifier. The stored id is the only state shared by press, tick and deactivate, so
 * the target stays fixed while the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpeedDrainAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    private static final String TARGET_ENTITY_ID_KEY = "targetEntityId";
    /**
     * Fixed UUID that marks this ability's modifier, so ticks can tell it is already applied and
     * deactivation removes only that modifier.
     */
    private static final UUID SPEED_DRAIN_UUID = UUID.fromString("49455A49-7EC5-456D-B90F-222222222222");

    public SpeedDrainAbility(@NotNull String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // Runs only when field_9236 is false; the tick and particle methods use the same guard.
        if (playerEntity.method_37908().field_9236) {
            return;
        }

        // While the cooldown is still positive the press does nothing, not even the short retry
        // cooldown.
        if (this.getCooldown(playerEntity) <= 0) {
            class_1309 target = this.findTarget(playerEntity);
            if (target != null) {
                // Only the numeric entity id is stored; every tick and deactivation resolves it
                // again through the world.
                AbilityUtils.storeInteger(playerEntity, TARGET_ENTITY_ID_KEY, target.method_5628());
                AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);
                this.setCooldown(playerEntity, this.cooldown(playerEntity));
            } else {
                // No target in range: short fixed cooldown.
                this.setCooldown(playerEntity, 20.0);
            }
        }
    }

    /**
     * Searches the player's bounding box grown by range on each axis, so the region is a box and
     * not a sphere, and the filter drops every class_1657. Returns null when nothing else is
     * inside.
     */
    @Nullable
    private class_1309 findTarget(@NotNull class_1657 playerEntity) {
        double range = this.range(playerEntity);
        List<class_1309> entities = playerEntity.method_37908().method_8390(
                class_1309.class,
                playerEntity.method_5829().method_1014(range),
                entity -> !(entity instanceof class_1657)
        );
        class_1309 closestTarget = null;
        double minDistance = Double.MAX_VALUE;

        for (class_1309 entity : entities) {
            double distance = playerEntity.method_5739(entity);
            // Strict comparison, so on a tie the entity that appears first in the list is kept.
            if (distance < minDistance) {
                minDistance = distance;
                closestTarget = entity;
            }
        }

        return closestTarget;
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        class_1937 world = playerEntity.method_37908();
        if (world.field_9236) {
            return;
        }

        int targetEntityId = AbilityUtils.getInteger(playerEntity, TARGET_ENTITY_ID_KEY);
        class_1309 target = (class_1309) world.method_8469(targetEntityId);

        // If the id no longer resolves, or method_31481 reports true, the ability is switched off
        // with zero time left and the drain ends early.
        if (target == null || target.method_31481()) {
            AbilityUtils.setActive(playerEntity, this.getId(), 0.0, false);
            return;
        }

        // Apply speed drain
        class_1324 speedAttribute = target.method_5996(class_5134.field_23719);
        // The modifier is added only once per drain; later ticks find it by UUID and skip, so the
        // base value read on the first tick sets the amount.
        if (speedAttribute != null && speedAttribute.method_6199(SPEED_DRAIN_UUID) == null) {
            double currentSpeed = speedAttribute.method_6201();
            double drainedSpeed = currentSpeed * 0.1; // 10% of the speed remains

            // The amount removes 90% of the base value: a base of 0.1 gives drainedSpeed 0.01 and
            // an amount of -0.1 + 0.01 = -0.09.
            class_1322 modifier = new class_1322(
                    SPEED_DRAIN_UUID,
                    "Speed Drain",
                    -currentSpeed + drainedSpeed,
                    class_1322.class_1323.field_6328
            );

            speedAttribute.method_26835(modifier);
        }

        // Apply a short status effect to the target
        target.method_6092(new class_1293(class_1294.field_5920, 20, 0));

        // Spawn particles
        spawnParticles(playerEntity, target);
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        // Resolves the same stored id; if the target can no longer be found, no modifier is
        // removed here.
        int targetEntityId = AbilityUtils.getInteger(playerEntity, TARGET_ENTITY_ID_KEY);
        class_1309 target = (class_1309) playerEntity.method_37908().method_8469(targetEntityId);

        if (target != null) {
            class_1324 speedAttribute = target.method_5996(class_5134.field_23719);
            if (speedAttribute != null && speedAttribute.method_6199(SPEED_DRAIN_UUID) != null) {
                speedAttribute.method_6200(SPEED_DRAIN_UUID);
            }
        }
    }

    private void spawnParticles(@NotNull class_1657 player, @NotNull class_1309 target) {
        class_1937 world = player.method_37908();
        if (world.field_9236) {
            return;
        }

        // Places five particles along the line from the player to the target, at fractions 0,
        // 0.25, 0.5, 0.75 and 1 of their distance. At 8 blocks apart they sit at 0, 2, 4, 6 and 8
        // blocks along the normalized direction.
        class_243 playerPos = player.method_33571();
        class_243 targetPos = target.method_33571();
        class_243 direction = targetPos.method_1020(playerPos).method_1029();

        for (int i = 0; i < 5; i++) {
            double progress = (double) i / 4;
            class_243 particlePos = playerPos.method_1019(direction.method_1021(playerPos.method_1022(targetPos) * progress));

            ((class_3218) world).method_14199(
                    class_2398.field_22246,
                    particlePos.method_10216(),
                    particlePos.method_10214(),
                    particlePos.method_10215(),
                    1, 0.1, 0.1, 0.1, 0.0
            );
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.UTILITY, 90);
        stats.put(Stats.UTILITY, 80);
        return stats;
    }

    @Override
    @Nullable
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder()
                .cooldown(30.0)
                .duration(5.0)
                .build();
    }
}
