package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.registries.particle.system.HeartParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4050;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Allows players to create baby villagers by toggling crouch 5 times while near an adult villager.
 * Requires an adult villager within range.
 */
public class VillagerWhispererAbility extends ThematicAbility {
    /**
     * Cooldown in ticks: 2400 / 20 ticks per second = 120 s.
     */
    private static final int DEFAULT_COOLDOWN = 2400; // 2 minutes
    private static final double DEFAULT_RANGE = 7.0; // Range to find villagers
    private static final int REQUIRED_SNEAK_TOGGLES = 5; // Number of toggles required
    private static final int MAX_TOGGLE_TIME = 30; // Maximum ticks between toggles (1.5 seconds)
    private static final String TOGGLE_COUNTER_KEY = "villagerWhispererToggleCounter";

    private static final String LAST_TOGGLE_TIME_KEY = "villagerWhispererLastToggleTime";

    public VillagerWhispererAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // Register for pose changes
        EventBus.registerPoseChangeListener((player, oldPose, newPose) -> {
            // Pose events fire for every player; only holders on the server side go on.
            if (!AbilityUtils.hasAbility(player, getId()) || player.method_37908().field_9236) {
                return;
            }

            // Check if player toggled sneaking state
            if (newPose == class_4050.field_18081 || oldPose == class_4050.field_18081) {
                handleSneakToggle(player, player.method_37908());
            }
        });
    }

    /**
     * Handles sneak toggle events and processes them to create baby villagers
     */
    private void handleSneakToggle(class_1657 player, class_1937 world) {
        // Skip if ability is on cooldown
        if (getCooldown(player) > 0)
            return;

        // Get current time and stored data
        long currentTick = world.method_8510();
        // The tick is kept as an int, so the gap is computed from a truncated value; the first
        // toggle reads the stored default.
        long lastToggleTime = AbilityUtils.getInteger(player, LAST_TOGGLE_TIME_KEY);
        int toggleCount = AbilityUtils.getInteger(player, TOGGLE_COUNTER_KEY);

        // Reset toggle count if too much time has passed
        if (((currentTick - lastToggleTime) > MAX_TOGGLE_TIME) && toggleCount > 0) {
            toggleCount = 1; // Reset but count this toggle
        } else {
            toggleCount++; // Increment toggle count
        }

        // Store updated values
        AbilityUtils.storeInteger(player, TOGGLE_COUNTER_KEY, toggleCount);
        AbilityUtils.storeInteger(player, LAST_TOGGLE_TIME_KEY, (int) currentTick);

        // Show particles at key milestones
        if (toggleCount == 1 || toggleCount == 3 || toggleCount == REQUIRED_SNEAK_TOGGLES) {
            showToggleParticles(world, player, toggleCount);
        }

        // Try to create baby villager if we've reached the required number of toggles
        if (toggleCount >= REQUIRED_SNEAK_TOGGLES) {
            tryCreateBabyVillager(player);
            // Reset counter regardless of outcome to prevent spamming
            AbilityUtils.storeInteger(player, TOGGLE_COUNTER_KEY, 0);
        }
    }

    /**
     * Shows particles at player's position based on toggle progress
     */
    private void showToggleParticles(class_1937 world, class_1657 player, int toggleCount) {
        if (ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM != null) {
            // Create progressive particle effect
            class_243 playerPos = player.method_19538().method_1031(0, 1, 0);

            // Scale radius and density with toggle progress
            float progress = toggleCount / (float) REQUIRED_SNEAK_TOGGLES;
            float radius = 0.3f + (progress * 0.5f);
            int density = 2 + (int) (progress * 4);

            CircleParticle circleData = new CircleParticle(radius, density, 1, class_2398.field_17741);

            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(world, playerPos, circleData);
        }
    }

    /**
     * Try to create a baby villager if conditions are met
     */
    private void tryCreateBabyVillager(class_1657 player) {
        class_1937 world = player.method_37908();
        if (world.field_9236)
            return;

        // Find adult villager
        class_1646 adultVillager = getClosestVillager(player);
        // Cooldown is applied only when a villager exists, even though createBabyVillager may
        // return early on a non-server world.
        if (adultVillager != null) {
            createBabyVillager(player, adultVillager);

            // Apply cooldown after creating baby villager
            setCooldown(player, cooldown(player));
        } else {
            // Inform the player
            player.method_7353(
                    class_2561.method_43470("You need an adult villager nearby to create a baby!")
                            .method_27692(class_124.field_1061),
                    true);
        }
    }

    /**
     * Find the closest adult villager within range
     */
    @Nullable
    private class_1646 getClosestVillager(@NotNull class_1657 player) {
        // Create search box around player
        class_238 searchBox = player.method_5829().method_1014(DEFAULT_RANGE);

        class_1937 world = player.method_37908();

        // get villagers within range
        List<class_1646> villagers = world.method_18023(class_5575.method_31795(class_1646.class), searchBox,
                villager -> villager != null && villager.method_5805() && !villager.method_6109());

        if (villagers.isEmpty())
            return null;

        // Return closest villager
        villagers.sort(Comparator.comparingDouble(villager -> villager.method_5858(player)));
        return villagers.get(0);
    }

    /**
     * Create a baby villager near the specified villager
     */
    private void createBabyVillager(@NotNull class_1657 player, class_1646 adultVillager) {
        // get server world
        if (!(player.method_37908() instanceof class_3218)) {
            return;
        }
        class_3218 world = (class_3218) player.method_37908();

        // midpoint between player and villager
        class_243 pos = adultVillager.method_19538().method_1019(player.method_19538()).method_1021(0.5);

        // Create villager
        class_1646 baby = new class_1646(class_1299.field_6077, world, adultVillager.method_7231().method_16919());
        baby.method_7217(true);
        baby.method_5808(pos.method_10216(), pos.method_10214(), pos.method_10215(), 0, 0);
        baby.method_7195(adultVillager.method_7231());


        // Spawn the baby villager
        world.method_8649(baby);

        showHeartsAboveEntity(world, adultVillager);
        showHeartsAboveEntity(world, player);
        showBirthEffect(world, pos);

        // Play birth sound
        world.method_43128(
                null, // player
                pos.method_10216(), pos.method_10214(), pos.method_10215(),
                class_3417.field_15175,
                class_3419.field_15254,
                1.0f, 1.5f);


        // consume two of the required item if the player has it
        if (player.method_31548().method_7379(new class_1799(class_1802.field_8229))) {
            // iterate over the inventory to find the first matching stack
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (stack.method_7909() == class_1802.field_8229) {
                    // Takes two from the first matching stack only; a stack holding one item loses
                    // just that one.
                    stack.method_7934(2);
                    break;
                }
            }
        }

        // Notify player of success
        player.method_7353(
                class_2561.method_43470("A baby villager has been born!")
                        .method_27692(class_124.field_1065),
                false);
    }

    /**
     * Shows special particles when baby villager is created
     */
    private void showBirthEffect(class_3218 world, class_243 position) {
        if (ThematicParticleSystems.CORPS_SURGE_SYSTEM != null) {
            CircleParticle burstData = new CircleParticle(2.0f, 15, 2, class_2398.field_11211);
            ThematicParticleSystems.CORPS_SURGE_SYSTEM.spawn(world, position, burstData);
        }
    }

    private void showHeartsAboveEntity(class_3218 world, class_1297 entity) {
        if (ThematicParticleSystems.HEART_PARTICLE_SYSTEM != null) {
            // Hearts start half a block above the entity's height, spread ±0.25 on X and Z and up
            // to 0.5 higher.
            class_243 entityPos = entity.method_19538().method_1031(0, entity.method_17682() + 0.5, 0);
            // spawn heart effects above head
            for (int i = 0; i < 5; i++) {
                // random position
                class_243 pos = new class_243(
                        (random().nextFloat() - 0.5) * 0.5,
                        random().nextFloat() * 0.5,
                        (random().nextFloat() - 0.5) * 0.5
                );

                // spawn heart
                ThematicParticleSystems.HEART_PARTICLE_SYSTEM.spawn(world, entityPos.method_1019(pos), new HeartParticle());

            }
        }
    }

}
