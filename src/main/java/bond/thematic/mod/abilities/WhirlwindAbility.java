package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Whirlwind Ability - Spins the player in a widening spiral around the casting position.
 * Features:
 * - Player enters a spinning state with tornado particles
 * - Spiral movement pattern from the casting position
 * - Nearby entities are damaged, pulled toward the center and lifted up
 * - Entities caught in the whirlwind receive status effects
 */
public class WhirlwindAbility extends ThematicAbility implements IPressableAbility {
    // Constants for the whirlwind behavior
    private static final double BASE_RADIUS = 1.0;  // Starting radius of the tornado
    /**
     * Radius grows linearly with progress from BASE_RADIUS to this value, so at the halfway tick
     * the spiral radius is 1.0 + 3.0 * 0.5 = 2.5 blocks.
     */
    private static final double MAX_RADIUS = 4.0;   // Maximum radius at the end of the spiral
    /**
     * The stored angle keeps one decimal place, so each tick adds 2.0 rad, which is stored as 20.
     */
    private static final double ANGULAR_SPEED = 2.0; // Rotation speed in radians per tick
    private static final double TORNADO_HEIGHT = 5.0; // Height of the tornado particles
    /**
     * Declared here but not read in this class; damage runs on every server tick.
     */
    private static final int DAMAGE_INTERVAL = 1;    // Damage every X ticks
    private static final double SUCTION_STRENGTH = 1.25; // Suction strength (faster-pull).
    /**
     * Declared as a float literal, widened to double; scaled by the same falloff as the suction.
     */
    private static final double UPWARD_VELOCITY = 1.15f; // Upward push applied with the suction.

    // Keys for storing state data in the player's persistent data
    private static final String CENTER_POS_KEY = "whirlwindCenter";
    /**
     * Angle is stored as an integer in tenths of a radian, because the data system holds integers
     * here.
     */
    private static final String ANGLE_KEY = "whirlwindAngle";
    private static final String TICK_COUNTER_KEY = "whirlwindTicks";
    private static final String DAMAGE_TICK_KEY = "whirlwindDamageTicks";

    /**
     * Create the whirlwind ability
     *
     * @param abilityId The identifier for this ability
     */
    public WhirlwindAbility(@NotNull String abilityId) {
        // Always registers as PRESS, regardless of caller.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    /**
     * Activate the ability when pressed
     */
    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        if (playerEntity == null || armorStack == null) return;

        super.press(playerEntity, armorStack);
        class_1937 world = playerEntity.method_37908();
        // State is written only on the server; the client sees the ability through the active flag
        // alone.
        if (world != null && !world.field_9236) {
            if (this.getCooldown(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);

                // Initialize whirlwind state using the custom data system
                initializeWhirlwindState(playerEntity);
            }
        }
    }

    /**
     * Initialize the state data for the whirlwind
     */
    private void initializeWhirlwindState(@NotNull class_1657 playerEntity) {
        class_243 centerPos = playerEntity.method_19538();

        // Store state using our custom data system
        AbilityUtils.storeBlockHit(playerEntity, centerPos, CENTER_POS_KEY);
        // All three counters restart at zero so a recast begins the spiral at BASE_RADIUS.
        AbilityUtils.storeInteger(playerEntity, ANGLE_KEY, 0);
        AbilityUtils.storeInteger(playerEntity, TICK_COUNTER_KEY, 0);
        AbilityUtils.storeInteger(playerEntity, DAMAGE_TICK_KEY, 0);

        // Apply effects
        playerEntity.method_6092(new class_1293(
            class_1294.field_5904, (int)duration(playerEntity), 5, false, false
        ));

        // Both effects last as long as the ability, truncating a fractional duration.
        playerEntity.method_6092(new class_1293(
            class_1294.field_5907, (int)duration(playerEntity), 2, false, false
        ));

        // Start the tornado sound
        playerEntity.method_37908().method_43128(
            null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
            class_3417.field_14550, class_3419.field_15248, 1.0F, 1.5F
        );
    }

    /**
     * Handle ability ticking - moves the player in a spiral pattern
     */
    @Override
    public void tick(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null) return;

        if (AbilityUtils.isActive(playerEntity, this.getId())) {
            class_1937 world = playerEntity.method_37908();
            if (world == null) return;

            // Increment the tick counter
            int currentTicks = AbilityUtils.getInteger(playerEntity, TICK_COUNTER_KEY);
            // The counter is incremented on both sides, so client particles and server movement
            // each keep their own count.
            currentTicks++;
            AbilityUtils.storeInteger(playerEntity, TICK_COUNTER_KEY, currentTicks);

            if (!world.field_9236) {
                // Process movement on the server
                processWhirlwindMovement(playerEntity, currentTicks);

                // Process damage and effects
                processWhirlwindDamage(playerEntity, currentTicks);
            } else {
                // Client-side particles
                spawnTornadoParticles(playerEntity, currentTicks);
            }
        }

        // Runs every tick, active or not, so the base class can end or cool down the ability.
        temporarilyActive(playerEntity, this);
    }

    /**
     * Process the player's movement in a spiral pattern
     */
    private void processWhirlwindMovement(@NotNull class_1657 playerEntity, int currentTicks) {
        // Get the center position
        class_243 centerPos = AbilityUtils.getBlockHit(playerEntity, CENTER_POS_KEY);
        if (centerPos == null) {
            // Falls back to the player's own position, so without stored state the spiral follows
            // the player.
            centerPos = playerEntity.method_19538();
        }

        // Calculate progress (0-1) based on total duration
        double totalDuration = duration(playerEntity);
        // Not clamped; if ticks outlast the duration, progress passes 1 and the radius keeps
        // growing past MAX_RADIUS.
        double progress = currentTicks / totalDuration;

        // Calculate current radius based on progress
        double currentRadius = BASE_RADIUS + (MAX_RADIUS - BASE_RADIUS) * progress;

        // Calculate current angle and increment
        double currentAngle = AbilityUtils.getInteger(playerEntity, ANGLE_KEY) * 0.1; // Convert back to radians
        // Loses precision each tick: the value is truncated to tenths when stored, so 2.0 rad
        // steps stay exact but fractional speeds would drift.
        currentAngle += ANGULAR_SPEED; // Increment the angle for the spiral effect

        // Store updated angle (converting to integer)
        AbilityUtils.storeInteger(playerEntity, ANGLE_KEY, (int)(currentAngle * 10));

        // Calculate the new position in a spiral pattern
        double targetX = centerPos.field_1352 + Math.cos(currentAngle) * currentRadius;
        // Sine on Z and cosine on X trace a circle in the horizontal plane around the center.
        double targetZ = centerPos.field_1350 + Math.sin(currentAngle) * currentRadius;

        // Keep the height of the center position
        double targetY = centerPos.field_1351;

        // Apply velocity towards the target position
        class_243 currentPos = playerEntity.method_19538();
        class_243 targetVec = new class_243(targetX, targetY, targetZ);
        // Vertical error is included too, so the player is pulled back to the casting height.
        class_243 velocityNeeded = targetVec.method_1020(currentPos);

        // Scale the velocity for smooth movement
        double speedMultiplier = 2.5;
        // Example: 0.4 blocks from the target gives 0.4 * 2.5 = 1.0 blocks per tick before the
        // cap.
        velocityNeeded = velocityNeeded.method_1021(speedMultiplier);

        // Cap the velocity to avoid excessive speed
        double maxVelocity = 1.5;
        if (velocityNeeded.method_1033() > maxVelocity) {
            // Keeps direction and limits speed to 1.5; normalizing is only reached when length is
            // over 1.5, so never on a zero vector.
            velocityNeeded = velocityNeeded.method_1029().method_1021(maxVelocity);
        }

        // Apply the velocity to the player
        playerEntity.method_18800(velocityNeeded.field_1352, velocityNeeded.field_1351, velocityNeeded.field_1350);
        // Marks the velocity as changed so the server sends it to the client.
        playerEntity.field_6037 = true;

        // Make the player spin by adjusting their rotation
        // Convert the angle to degrees and set the player's yaw
        float yaw = (float)Math.toDegrees(currentAngle + Math.PI/2);
        // Adding a quarter turn faces the player along the tangent of the circle rather than
        // toward the center.
        playerEntity.method_36456(yaw);

        // Reapply a short effect periodically
        if (currentTicks % 10 == 0) {
            // A 20-tick effect renewed every 10 ticks never lapses while the ability runs.
            playerEntity.method_6092(new class_1293(
                class_1294.field_5904, 20, 4, false, false
            ));
        }
    }

    /**
     * Process damage and status effects on nearby entities
     */
    private void processWhirlwindDamage(@NotNull class_1657 playerEntity, int currentTicks) {
        // Count the damage ticks
        int damageTicks = AbilityUtils.getInteger(playerEntity, DAMAGE_TICK_KEY);
        damageTicks++;
        AbilityUtils.storeInteger(playerEntity, DAMAGE_TICK_KEY, damageTicks);

        // Get the center position
        class_243 centerPos = AbilityUtils.getBlockHit(playerEntity, CENTER_POS_KEY);
        if (centerPos == null) {
            // Unlike movement, damage is skipped entirely if no center was stored.
            return;
        }

        // Get current radius
        double totalDuration = duration(playerEntity);
        double progress = currentTicks / totalDuration;
        double currentRadius = BASE_RADIUS + (MAX_RADIUS - BASE_RADIUS) * progress;

        // Find living entities in the current whirlwind area
        List<class_1309> targets = AbilityUtils.aoeTargets(
            playerEntity,
            currentRadius,
            TORNADO_HEIGHT,
            currentRadius
        );

        // Apply damage and effects to targets
        for (class_1309 target : targets) {
            // The area query may include the caster, so the caster is excluded here.
            if (target != null && !target.equals(playerEntity)) {
                // Apply damage
                class_1282 damageSource = playerEntity.method_48923().method_48831();
                // Every server tick, so total damage scales with the duration in ticks.
                target.method_5643(damageSource, (float) damage(playerEntity));

                // Calculate suction towards center
                applySuctionEffect(target, centerPos, currentRadius);

                // Apply status effects
                target.method_6092(new class_1293(ThematicStatusEffects.field_5911, 90, 1));
                target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 80, 0));
            }
        }
    }

    /**
     * Apply suction effect to pull entities toward the center
     */
    private void applySuctionEffect(@NotNull class_1309 target, @NotNull class_243 centerPos, double currentRadius) {
        // Calculate direction towards center
        class_243 targetPos = target.method_19538();
        // Normalizing a zero vector: a target exactly at the center gets no horizontal pull.
        class_243 direction = centerPos.method_1020(targetPos).method_1029();

        // Calculate distance from center
        double distance = targetPos.method_1022(centerPos);

        // Stronger suction near the center, weaker toward the edge
        double strengthMultiplier = Math.max(0.1, 1.0 - (distance / currentRadius));

        // Apply the suction force
        class_243 suctionVelocity = direction.method_1021(SUCTION_STRENGTH * strengthMultiplier);

        // Add some upward force to create the tornado effect
        suctionVelocity = suctionVelocity.method_1031(0, UPWARD_VELOCITY * strengthMultiplier, 0);

        // Add the velocity
        target.method_5762(
            suctionVelocity.field_1352,
            suctionVelocity.field_1351,
            suctionVelocity.field_1350
        );

        // Mark as velocity modified for immediate application
        target.field_6037 = true;
    }

    /**
     * Spawn tornado particles around the whirlwind
     */
    private void spawnTornadoParticles(@NotNull class_1657 playerEntity, int currentTicks) {
        // Get the center position
        class_243 centerPos = AbilityUtils.getBlockHit(playerEntity, CENTER_POS_KEY);
        if (centerPos == null) {
            centerPos = playerEntity.method_19538();
        }

        // Calculate current radius
        double totalDuration = duration(playerEntity);
        double progress = currentTicks / totalDuration;
        double currentRadius = BASE_RADIUS + (MAX_RADIUS - BASE_RADIUS) * progress;

        class_1937 world = playerEntity.method_37908();

        // Create a tornado effect with particles
        for (int layer = 0; layer < 6; layer++) {  // Vertical layers of the tornado
            double layerHeight = (TORNADO_HEIGHT / 6.0) * layer;
            // Layer 0 uses the full radius, layer 5 about 42% of it (0.3 + 0.7 / 6).
            double layerRadius = currentRadius * (0.3 + 0.7 * (1.0 - (layer / 6.0))); // Wider at bottom, narrower at top

            // Add particles in a circle pattern at each height
            for (int i = 0; i < 8; i++) { // Particles around each layer
                // Eight particles per layer spaced 45 degrees apart; each layer is offset 0.2 rad
                // to twist the column.
                double angle = (currentTicks * ANGULAR_SPEED * 2) + (i * Math.PI / 4) + (layer * 0.2);
                double x = centerPos.field_1352 + Math.cos(angle) * layerRadius;
                double z = centerPos.field_1350 + Math.sin(angle) * layerRadius;
                double y = centerPos.field_1351 + layerHeight;

                // Swirling particles
                world.method_8406(
                    class_2398.field_11204,
                    x, y, z,
                    Math.cos(angle) * 0.1, 0.1, Math.sin(angle) * 0.1
                );

                // Add some variety with occasional different particles
                if (currentTicks % 5 == 0 && layer % 2 == 0) {
                    // Extra particles every fifth tick on layers 0, 2 and 4 only.
                    world.method_8406(
                        class_2398.field_29644,
                        x, y, z,
                        (Math.random() - 0.5) * 0.2, 0.1, (Math.random() - 0.5) * 0.2
                    );
                }
            }
        }

        // Add some ground particles inside the whirlwind
        for (int i = 0; i < 5; i++) {
            double angle = Math.random() * Math.PI * 2;
            // Uniform radius clusters ground particles toward the center.
            double radius = Math.random() * currentRadius;
            double x = centerPos.field_1352 + Math.cos(angle) * radius;
            double z = centerPos.field_1350 + Math.sin(angle) * radius;

            world.method_8406(
                class_2398.field_11203,
                x, centerPos.field_1351 + 0.1, z,
                (Math.random() - 0.5) * 0.3, 0.1, (Math.random() - 0.5) * 0.3
            );
        }
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        press(player, armorStack);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Can only be used if not on cooldown and on the server
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
