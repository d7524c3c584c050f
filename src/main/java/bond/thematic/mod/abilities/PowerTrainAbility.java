package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.TrainConstructEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

/**
 * Corps Train - Launches a train construct that pushes and damages enemies.
 *
 * @see TrainConstructEntity
 * @see CorpsType
 */
public class PowerTrainAbility extends ThematicAbility implements IPressableAbility {
    
    // Train spawn configuration
    private static final double TRAIN_SPAWN_FORWARD_OFFSET = 2.0; // Blocks forward from player
    /**
     * Added to the eye position after the forward step, so the train starts half a block above eye
     * level before any obstruction adjustment.
     */
    private static final double TRAIN_SPAWN_UP_OFFSET = 0.5; // Blocks up from player

    private final CorpsType corpsType;

    /**
     * Creates a new Train ability instance for the specified ability ID and corps type.
     *
     * @param abilityId The full ability ID
     * @param corpsType The Corps color for this ability, green if null
     */
    public PowerTrainAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // A null corps falls back to green here as well as in the factory, so corpsType is never
        // null for direct constructor calls either.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    /**
     * Factory method to create a Train ability for a specific corps color.
     * The ability ID is generated from the corps type.
     *
     * @param corpsType The Corps color (e.g., GREEN, YELLOW, RED)
     * @return A new PowerTrainAbility instance for that corps
     */
    public static PowerTrainAbility createForCorps(CorpsType corpsType) {
        // Default to green if null is passed
        CorpsType resolvedCorpsType = corpsType != null ? corpsType : CorpsType.GREEN;

        // Generate ability ID using the corps type helper method
        String abilityId = resolvedCorpsType.createAbilityId("train");

        return new PowerTrainAbility(abilityId, resolvedCorpsType);
    }

    @Override
    public boolean requiresTarget() {
        return false; // Train spawns at player's position/facing, doesn't need entity target
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Call parent press() to update input state
        super.press(playerEntity, armorStack);

        // Client-side: Just update the input state, skip ability execution
        if (playerEntity.method_37908().field_9236) {
            return;
        }

        // Server-side: Execute the ability logic
        executePress(playerEntity, armorStack);
    }

    /**
     * Server-side ability execution logic.
     * Spawns and launches the train.
     */
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // press() runs a second time here because onPress already called it before reaching this
        // method; any counting or toggling done by press() happens twice per server press.
        super.press(playerEntity, armorStack);

        // Prevent spam - cooldown check
        if (this.getCooldown(playerEntity) > 0) {
            // The cooldown check sits after press() so input state is still updated when the press
            // is rejected.
            return;
        }

        // Spawn the train entity
        spawnAndLaunchTrain(playerEntity);

        // Set ability as active and start cooldown
        AbilityUtils.setActive(playerEntity, this.getId(), cooldown(playerEntity), true);
    }

    /**
     * Spawns a train entity and launches it in the direction the player is looking.
     *
     * @param playerEntity The player spawning the train
     */
    private void spawnAndLaunchTrain(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();

        // Prepare effects list (train uses generic + push effects)
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.PUSH_EFFECT);

        float damage = (float) this.damage(playerEntity);

        // Get player's look direction (where the train will spawn)
        class_243 playerLookVec = playerEntity.method_5720();
        class_243 playerEyePos = playerEntity.method_33571();

        // Spawn initial position two blocks ahead of the player's eyes, slightly raised
        class_243 spawnPos = playerEyePos
            .method_1019(playerLookVec.method_1021(TRAIN_SPAWN_FORWARD_OFFSET))
            .method_1031(0, TRAIN_SPAWN_UP_OFFSET, 0);

        spawnTrainInstance(world, playerEntity, spawnPos, corpsType, effects, damage);
    }

    /**
     * Creates, positions, launches and spawns a single train instance.
     */
    private void spawnTrainInstance(
            class_1937 world,
            class_1657 owner,
            class_243 desiredSpawnPos,
            CorpsType resolvedCorpsType,
            List<AbilityEffect> effects,
            float damage) {

        // The train is built before its position is resolved; every position, launch and owner
        // call below must come before the world spawn call at the end.
        TrainConstructEntity train = new TrainConstructEntity(world, owner, damage, effects);

        // Validate and adjust spawn position to avoid wall collisions
        class_243 finalSpawnPos = adjustSpawnPositionIfObstructed(world, desiredSpawnPos, owner);

        // Position is set before launching so the launch velocity applies from the adjusted point.
        train.method_33574(finalSpawnPos);
        // Launch the train along the player's pitch and yaw
        train.method_24919(owner, owner.method_36455(), owner.method_36454(), 0f, 1.75f, 0.0F);

        // Set particle type for visual effects
        train.setParticleType(corpsType.getParticleType());

        // Set owner to prevent damaging the player
        train.method_7432(owner);

        world.method_8649(train);
    }

    /**
     * Adjusts train spawn position if it would collide with the player or walls.
     * If obstructed, tries spawning further ahead or higher.
     *
     * @param world The world
     * @param desiredSpawnPos The ideal spawn position (2 blocks ahead of player)
     * @param playerEntity The player entity
     * @return Adjusted spawn position that avoids walls
     */
    private class_243 adjustSpawnPositionIfObstructed(class_1937 world, class_243 desiredSpawnPos, class_1657 playerEntity) {
        // The result is never null: every path returns either the desired point or a point rebuilt
        // from the player's eyes.
        class_243 currentSpawnPos = desiredSpawnPos;
        
        // Check if spawn position would collide with player
        if (playerEntity.method_5829().method_1014(0.5).method_993(
                currentSpawnPos.method_1023(0.5, 1.0, 0.5),
                currentSpawnPos.method_1031(0.5, 1.0, 0.5))) {
            // Move further ahead if player is too close
            currentSpawnPos = playerEntity.method_33571()
                .method_1019(playerEntity.method_5720().method_1021(2.5))
                .method_1031(0, 0.5, 0);
        }

        // Check if spawn position is inside solid block, raise it up
        int maxAdjustmentAttempts = 10;
        int attempts = 0;
        // A block counts as free when it is air or replaceable; each attempt raises the point by
        // 0.5, so at most 5 blocks of lift over 10 attempts.
        while (!world.method_22347(class_2338.method_49638(currentSpawnPos)) 
                && !world.method_8320(class_2338.method_49638(currentSpawnPos)).method_45474() 
                && attempts < maxAdjustmentAttempts) {
            currentSpawnPos = currentSpawnPos.method_1031(0, 0.5, 0);
            attempts++;
        }

        // If still obstructed after adjustments, spawn at fallback position
        if (!world.method_22347(class_2338.method_49638(currentSpawnPos)) 
                && !world.method_8320(class_2338.method_49638(currentSpawnPos)).method_45474()
                && attempts >= maxAdjustmentAttempts) {
            currentSpawnPos = playerEntity.method_33571()
                .method_1019(playerEntity.method_5720().method_1021(3.0))
                .method_1031(0, 1.0, 0);
        }

        return currentSpawnPos;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Always false on the client, so client-side press paths never pass this gate.
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean isUltimate() {
        return true; // Train is a high-impact ultimate ability
    }
}
