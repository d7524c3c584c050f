package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ThrownConstructEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

/**
 * Corps Large Throw Ability
 * 
 *        Specific to this (Ultimate Ability):
 *        - Requires a living target
 *        - A random construct is dropped on the target from above, on the player's side
 *        - While active, further constructs are dropped from the target's right and left
 *        - Damage and push effects are dealt to the target
 *        - The ability ends early if the target is lost
 */
public class PowerThrowAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    
    // Configuration constants for train spawning strategy
    private static final String NBT_KEY_3S_TRAIN_SPAWNED = "power_train_3s_spawned";
    /**
     * These flags live on the player and are reset on each successful press, so each side
     * construct falls once per activation.
     */
    private static final String NBT_KEY_0S_TRAIN_SPAWNED = "power_train_0s_spawned";

    // Spawn positioning constants (relative to target's eye position)
    private static final double TRAIN_SPAWN_SIDE_OFFSET = 8.0;
    /**
     * Every spawn point is offset from the target's eye position, not its feet.
     */
    private static final double TRAIN_SPAWN_HEIGHT_OFFSET = 5.0;
    private static final double TRAIN_SPAWN_BEHIND_OFFSET = 4.0;

    // Timing constants (in ticks)
    private static final int TOTAL_ACTIVE_DURATION_TICKS = 30; // 1.5 seconds total active time
    /**
     * This is a tick count, not seconds: the right side drops once 7 or fewer of the 30 active
     * ticks remain.
     */
    private static final int THREE_SECONDS_IN_TICKS = 7; // Remaining ticks at which the right-side train spawns
    /**
     * Passed to each thrown construct as its launch multiplier.
     */
    private static final int TRAIN_INTERNAL_LAUNCH_MULTIPLIER = 3;

    private final CorpsType corpsType;
    
    public PowerThrowAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }
    
    /**
     * Create a large throw ability for a Corps
     */
    public static PowerThrowAbility createForCorps(CorpsType corpsType) {
        // A final copy of the resolved corps is used for both the id and the constructor.
        final CorpsType resolvedCorpsType = corpsType == null ? CorpsType.GREEN : corpsType;
        return new PowerThrowAbility(resolvedCorpsType.createAbilityId("large_throw"), resolvedCorpsType);
    }
    
    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) { return; }
        executePress(playerEntity, armorStack);
    }
    
    /**
     * Corps Large Throw Implementation:
     * 1. Finds a target entity
     * 2. Spawns and launches a construct train toward the target
     * 3. Sets ability active for a duration during which more constructs are spawned
     */
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (getCooldown(playerEntity) > 0) { return; }
        // A press while a run is still active is ignored, so flags and timer are not reset in the
        // middle of a run.
        if (AbilityUtils.isActive(playerEntity, getId())) { return; }
        
        // Get target entity - strict targeting requirements
        class_1297 entity = getTarget(playerEntity);
        // Dead or non-living targets abort before anything spawns, so no construct, active time or
        // flags are set.
        if (!(entity instanceof class_1309 livingEntityTarget) || !livingEntityTarget.method_5805()) {
            // No valid target found - fail immediately
            return;
        }

        // Initial spawn: above the target, on the player's side
        spawnSpecificTrain(playerEntity, livingEntityTarget, 1);

        // Initialize spawn tracking flags for this ability instance
        AbilityUtils.storeBoolean(playerEntity, NBT_KEY_3S_TRAIN_SPAWNED, false);
        // The flags are cleared before setActive, so the first tick of the run never sees stale
        // values from the previous run.
        AbilityUtils.storeBoolean(playerEntity, NBT_KEY_0S_TRAIN_SPAWNED, false);

        // Set ability as active for tracking (1.5 seconds = 30 ticks)
        AbilityUtils.setActive(playerEntity, getId(), TOTAL_ACTIVE_DURATION_TICKS, true);
    }

    /**
     * Tick method called every game tick when the ability is active.
     * Spawns the side constructs as the active time runs out.
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // Called on every tick before the active check, so the active state is updated even on
        // ticks that return early.
        temporarilyActive(playerEntity, this); // Update the active state

        // Only process during active duration
        if (!AbilityUtils.isActive(playerEntity, getId())) { return; }

        // Get the target (should always be valid during active duration)
        class_1297 entity = getTarget(playerEntity);
        // Losing the target zeroes the active time, so the remaining side constructs never spawn
        // for this run.
        if (!(entity instanceof class_1309 livingEntityTarget) || !livingEntityTarget.method_5805()) {
            // Target lost - end ability immediately
            AbilityUtils.setActive(playerEntity, getId(), 0, true);
            // The remaining ticks come from the cooldown store under this ability's id, which
            // setActive filled; they count down from 30.
            return;
        }

        // Get remaining ticks for timing checks
        int remainingTicks = (int) AbilityUtils.getCooldown(playerEntity, getId());

        // At 7 ticks remaining: Spawn right-side turret
        if (remainingTicks <= THREE_SECONDS_IN_TICKS && !AbilityUtils.getBoolean(playerEntity, NBT_KEY_3S_TRAIN_SPAWNED)) {
            // Spawn right-side turret (positioned relative to target)
            spawnSpecificTrain(playerEntity, livingEntityTarget, 2);

            // Mark as spawned to prevent re-spawning
            AbilityUtils.storeBoolean(playerEntity, NBT_KEY_3S_TRAIN_SPAWNED, true);
        }

        // At 1 tick remaining: Spawn left-side turret (right-side already out)
        if (remainingTicks <= 1 && !AbilityUtils.getBoolean(playerEntity, NBT_KEY_0S_TRAIN_SPAWNED)) {
            // Spawn left-side turret (positioned relative to target)
            spawnSpecificTrain(playerEntity, livingEntityTarget, 3);

            // Mark as spawned
            AbilityUtils.storeBoolean(playerEntity, NBT_KEY_0S_TRAIN_SPAWNED, true);
        }
    }

    /**
     * Spawns a construct at the target with a specific position type.
     * @param positionType 1 = toward the player (4 blocks + 5 height), 2 = right side (8 blocks + 5 height), 3 = left side (8 blocks + 5 height)
     */
    private void spawnSpecificTrain(class_1657 playerEntity, class_1309 livingEntityTarget, int positionType) {
        // The effect list is built again on each spawn, so constructs never share one list.
        class_1937 world = playerEntity.method_37908();
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.PUSH_EFFECT);
        
        float damage = (float) damage(playerEntity);
        class_243 spawnPos;

        // Calculate target position and offsets based on the player-to-target direction
        class_243 targetEyePos = livingEntityTarget.method_33571();
        class_243 playerEyePos = playerEntity.method_33571();
        // A unit vector from player to target. It is used to place the type 1 spawn and to find
        // the right-hand vector.
        class_243 playerToTargetDir = targetEyePos.method_1020(playerEyePos).method_1029();

        // Ensure playerToTargetDir is not zero vector if entities are at the exact same eye position
        if (playerToTargetDir.method_1027() < 1e-5) {
            // If the eyes coincide, the normalized vector is zero; the player's look vector takes
            // its place.
            playerToTargetDir = playerEntity.method_5720();
        }
        // Up crossed with a forward vector gives a horizontal side vector; the result is zero when
        // the direction is straight up or down.
        class_243 rightVec = playerToTargetDir.method_1036(new class_243(0, 1, 0)).method_1029();

        // Handle cases where crossProduct result is zero vector (e.g., if playerToTargetDir is parallel to world up/down)
        // In such cases, fall back to player's horizontal orientation for the right vector
        if (rightVec.method_1027() < 1e-5) {
            class_243 playerLook = playerEntity.method_5720();
            rightVec = playerLook.method_1036(new class_243(0, 1, 0)).method_1029();
            if (rightVec.method_1027() < 1e-5) { // If still zero, default to player's X-axis direction relative to yaw
                // The last fallback builds the side vector from yaw plus 90 degrees with pitch 0,
                // which is always horizontal and never zero.
                rightVec = class_243.method_1030(0.0F, playerEntity.method_36454() + 90.0F).method_1029();
            }
        }

        // Any value other than 1 or 2 goes to the left-side branch.
        if (positionType == 1) {
            // Position 1: between the target and the player
            spawnPos = targetEyePos.method_1020(playerToTargetDir
                            .method_1021(TRAIN_SPAWN_BEHIND_OFFSET)) // 4 blocks from the target toward the player
                    .method_1031(0, TRAIN_SPAWN_HEIGHT_OFFSET, 0); // 5 blocks above target's eye height
        } else if (positionType == 2) {
            // Position 2: Right side turret (8 blocks right, 5 blocks up)
            spawnPos = targetEyePos.method_1019(rightVec.method_1021(TRAIN_SPAWN_SIDE_OFFSET))
                    .method_1031(0, TRAIN_SPAWN_HEIGHT_OFFSET, 0); // Rise up by TRAIN_SPAWN_HEIGHT_OFFSET
        } else { // positionType == 3 (left side)
            // Position 3: Left side turret (8 blocks left, 5 blocks up)
            spawnPos = targetEyePos.method_1020(rightVec.method_1021(TRAIN_SPAWN_SIDE_OFFSET))
                    .method_1031(0, TRAIN_SPAWN_HEIGHT_OFFSET, 0); // Rise up by TRAIN_SPAWN_HEIGHT_OFFSET
        }

        // Spawn the turret at the calculated starting position
        spawnTrainInstance(world, playerEntity, livingEntityTarget, spawnPos, corpsType, effects, damage);
    }

    /**
     * Spawns a single instance of a random construct train type.
     * Automatically adjusts spawn position if in a block.
     */
    private void spawnTrainInstance(class_1937 world, class_1657 owner, class_1309 target,
                                   class_243 desiredSpawnPos, CorpsType resolvedCorpsType,
                                   List<AbilityEffect> effects, float damage) {
        // Each spawn picks its own random type, so the three drops of one run may all differ.
        class_1299<? extends ThrownConstructEntity> entityType = getRandomType();
        ThrownConstructEntity train = new ThrownConstructEntity(entityType, world, owner, damage, effects, resolvedCorpsType.getParticleType(), TRAIN_INTERNAL_LAUNCH_MULTIPLIER);
        train.setTarget(target); // Set target for tracking behavior

        // Adjust spawn position if desiredSpawnPos is in a block
        class_243 finalSpawnPos = adjustSpawnPositionIfObstructed(world, desiredSpawnPos);

        // The position set here comes after the obstruction check, so the construct starts in air
        // when the check finds it within ten steps.
        train.method_33574(finalSpawnPos); // Set the initial position of the construct
        train.method_18799(class_243.field_1353); // Set initial velocity to zero

        // No-clip: Ensure the entity does not collide with blocks
        train.field_6007 = true; // Disables collision with blocks
        // With no-clip on, the construct passes through terrain on its way to the target.
        train.field_6037 = true; // Ensures velocity changes are applied

        // Face the target as soon as it spawns
        train.method_5702(class_2183.class_2184.field_9853, target.method_19538());

        world.method_8649(train); // Add the construct to the world
    }

    /**
     * Selects a random construct type from the available options.
     */
    @SuppressWarnings("unchecked")
    private class_1299<? extends ThrownConstructEntity> getRandomType() {
        // The array is built again on each call; adding a type here adds it to the random pool.
        class_1299<? extends ThrownConstructEntity>[] randomType = new class_1299[] {
                ThematicEntities.ANCHOR_ENTITY_TYPE,
                ThematicEntities.ANVIL_ENTITY_TYPE,
                ThematicEntities.WEIGHT_ENTITY_TYPE,
                ThematicEntities.RUBBLE_CONSTRUCT_TYPE
        };

        return randomType[Thematic.random().nextInt(randomType.length)];
    }

    /**
     * Adjusts the desired spawn position upwards if it's currently inside a non-air block.
     * @param world The world.
     * @param desiredSpawnPos The initially calculated spawn position.
     * @return An adjusted spawn position if a block is detected at the desired location.
     */
    private class_243 adjustSpawnPositionIfObstructed(class_1937 world, class_243 desiredSpawnPos) {
        // At most 10 steps of 0.5 blocks, so the position rises by no more than 5 blocks; if all
        // of those are solid, the last one is still used.
        class_243 currentSpawnPos = desiredSpawnPos;
        int attempts = 0;
        // Move up until an air block is found or max attempts reached
        while (!world.method_22347(class_2338.method_49638(currentSpawnPos)) && attempts < 10) {
            currentSpawnPos = currentSpawnPos.method_1031(0, 0.5, 0); // Move up by half a block for precision
            attempts++;
        }
        return currentSpawnPos;
    }

    @Override
    public boolean requiresTarget() { return true; }
    
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticks run while on cooldown or active, so the side spawns happen during the active
        // window.
        return getCooldown(player) > 0 ||
                AbilityUtils.isActive(player, getId()); }

    @Override
    public boolean isUltimate() { return true; }
}
