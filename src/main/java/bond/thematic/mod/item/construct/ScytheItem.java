/*
 * Adds a cooldown-gated area ability and random per-hit effects to a blade construct. method_7836
 * checks and then sets the player's cooldown, and runs executeSoulHarvest on the server. That
 * method damages and afflicts every class_1309 passing the method_5805 filter in a box around the
 * player, and the user is rewarded by the count it returns. method_7873 rolls four independent
 * chances on each hit by a class_1657; the last one calls executeMiniSweep to strike one extra
 * entity near the target. method_7888 adds occasional particles while the item is held, and one
 * static Random serves all the rolls.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BladeConstructItem;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

public class ScytheItem extends BladeConstructItem {

    // Soul Harvest (active ability with cooldown)
    private static final int SOUL_HARVEST_COOLDOWN = 160; // 8 seconds cooldown
    /**
     * Used both to grow the search box in executeSoulHarvest and as the radius of the particle
     * ring, so changing it moves both together.
     */
    private static final float SWEEP_RADIUS = 3.25f; // In blocks, for finding nearby mobs
    private static final float SWEEP_DAMAGE = 7.0f; // Slashing damage
    private static final int WITHER_DURATION_BASE = 100; // 5 seconds base
    private static final int WITHER_AMPLIFIER = 1; // Wither II
    private static final int BLEED_DURATION = 60; // 3 seconds Bleed
    private static final int LIFE_STEAL_DURATION = 60; // 3 seconds
    private static final int LIFE_STEAL_AMPLIFIER = 0; // Level I
    /**
     * Multiplied by the harvest count before being passed to method_6025.
     */
    private static final float SOULS_HARVESTED_HEAL = 0.001f; // Heal amount per soul harvested

    /**
     * Shared by every ScytheItem instance for the hit rolls and the held-item particle offsets.
     */
    private static final Random random = new Random();

    public ScytheItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The cooldown below is looked up and set with this item instance as the key, not the
        // stack.
        class_1799 stack = user.method_5998(hand);

        // Check if player has cooldown
        if (user.method_7357().method_7904(this)) {
            // Still on cooldown
            if (world.field_9236) {
                // Play failed sound on client
                user.method_5783(class_3417.field_14914, 0.5f, 1.2f);
            }
            // Returns method_22431 on both sides; only the client plays the refusal sound.
            return class_1271.method_22431(stack);
        }

        // Apply cooldown
        user.method_7357().method_7906(this, SOUL_HARVEST_COOLDOWN);

        // The cooldown was set before this branch on client and server alike. Only the harvest,
        // the life-steal effect, the heal and the message are limited to the side where field_9236
        // is false.
        if (!world.field_9236) {
            // Server-side logic
            int soulsHarvested = executeSoulHarvest(world, user);

            // A zero count still uses up the cooldown; it only swaps the reward for the "No souls"
            // message.
            if (soulsHarvested > 0) {
                // Heal the player for each soul harvested
                user.method_6092(new class_1293(
                        ThematicStatusEffects.LIFE_STEAL,
                        LIFE_STEAL_DURATION,
                        LIFE_STEAL_AMPLIFIER
                ));

                // The heal grows linearly with the targets hit: 4 targets give 4 * 0.001 = 0.004.
                user.method_6025(soulsHarvested * SOULS_HARVESTED_HEAL);

                // Feedback message
                user.method_7353(
                        class_2561.method_43470("Harvested " + soulsHarvested + " souls!"),
                        true // Action bar
                );
            } else {
                user.method_7353(
                        class_2561.method_43470("No souls to harvest!"),
                        true
                );
            }
        }

        // Play sound
        world.method_43128(
                null,
                user.method_23317(),
                user.method_23318(),
                user.method_23321(),
                class_3417.field_15163,
                class_3419.field_15248,
                0.6F, 1.2F
        );

        // Sweep visual effect
        if (world instanceof class_3218 serverWorld) {
            // Draw the harvest circle
            float radius = SWEEP_RADIUS;
            // 36 angles from 0 to 350 degrees in 10-degree steps, with 3 particles each, give 108
            // particles at the user's height plus 0.1.
            for (int i = 0; i < 360; i += 10) {
                double angle = Math.toRadians(i);
                double x = user.method_23317() + class_3532.method_15374((float) angle) * radius;
                double z = user.method_23321() + class_3532.method_15362((float) angle) * radius;

                serverWorld.method_14199(
                        class_2398.field_23114,
                        x,
                        user.method_23318() + 0.1,
                        z,
                        3, 0.1, 0.1, 0.1, 0.02
                );
            }
        }

        // Success is returned on both sides once the cooldown was free, whether or not anything
        // was harvested.
        return class_1271.method_22427(stack);
    }

    /**
     * Returns the number of entities processed, not the number killed: each match adds one,
     * whatever method_5643 returns.
     */
    private int executeSoulHarvest(class_1937 world, class_1657 player) {
        // Box around the player, expanded by the sweep radius horizontally and 1 block vertically
        class_238 sweepBox = player.method_5829().method_1009(SWEEP_RADIUS, 1.0, SWEEP_RADIUS);

        // The filter leaves out the player and anything failing method_5805, so neither is damaged
        // or counted.
        List<class_1309> targets = world.method_8390(
                class_1309.class,
                sweepBox,
                entity -> entity != player && entity.method_5805()
        );

        // Returning 0 here is what makes the caller show "No souls to harvest!".
        if (targets.isEmpty()) {
            return 0;
        }

        int soulsHarvested = 0;

        for (class_1309 target : targets) {
            // Apply slashing damage
            target.method_5643(
                    player.method_48923().method_48802(player),
                    SWEEP_DAMAGE
            );

            // Apply Wither II
            target.method_37222(new class_1293(
                    class_1294.field_5920, // Wither
                    WITHER_DURATION_BASE,
                    WITHER_AMPLIFIER
            ), player);

            // Apply Bleed
            if (ThematicStatusEffects.BLEED != null) {
                // BLEED is null-checked before use, so the harvest still applies damage and the
                // field_5920 effect when BLEED is not available.
                target.method_37222(new class_1293(
                        ThematicStatusEffects.BLEED,
                        BLEED_DURATION,
                        0
                ), player);
            }

            // Particle effects
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(
                        class_2398.field_23114,
                        target.method_23317(),
                        target.method_23318() + 1.0,
                        target.method_23321(),
                        10, 0.2, 0.5, 0.2, 0.05
                );

                // Wither effect particles
                serverWorld.method_14199(
                        class_2398.field_11251,
                        target.method_23317(),
                        target.method_23318() + 0.5,
                        target.method_23321(),
                        15, 0.2, 0.2, 0.2, 0.02
                );
            }

            // Incremented for every target after its effects are applied, so the result equals
            // targets.size().
            soulsHarvested++;
        }

        return soulsHarvested;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Only class_1657 attackers trigger the extra effects. The four rolls are independent, so
        // none of them fires with probability 0.6 * 0.4 * 0.85 * 0.75 = 0.153.
        if (attacker instanceof class_1657 player) {

            // Apply Wither effect (40% chance)
            if (random.nextFloat() < 0.4f) {
                // A fixed 50 ticks at amplifier 0, shorter and weaker than the 100-tick,
                // amplifier-1 application from the harvest ability.
                int witherDuration = 50;
                target.method_37222(new class_1293(
                        class_1294.field_5920, // Wither
                        witherDuration,
                        0
                ), attacker);

                // Particle effect for wither
                if (target.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(
                            class_2398.field_11251,
                            target.method_23317(),
                            target.method_23318() + 1.0,
                            target.method_23321(),
                            10, 0.2, 0.3, 0.2, 0.02
                    );
                }
            }

            // Apply Bleed effect (60% chance)
            if (ThematicStatusEffects.BLEED != null && random.nextFloat() < 0.6f) {
                // The null check short-circuits before nextFloat, so the 60% roll only takes place
                // when BLEED is non-null.
                target.method_37222(new class_1293(
                        ThematicStatusEffects.BLEED,
                        30, // 1.5 seconds
                        0
                ), attacker);

                // Blood particles
                if (target.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(
                            class_2398.field_11209,
                            target.method_23317(),
                            target.method_23318() + 1.0,
                            target.method_23321(),
                            5, 0.2, 0.3, 0.2, 0.05
                    );
                }
            }

            // Apply Life Steal effect (15% chance)
            if (random.nextFloat() < 0.15f) {
                // This effect goes on the attacking player, not on the target, for 30 ticks.
                player.method_6092(new class_1293(
                        ThematicStatusEffects.LIFE_STEAL,
                        30, // 1.5 seconds
                        0
                ));

                // Soul particles around the player
                if (player.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(
                            class_2398.field_11201,
                            player.method_23317(),
                            player.method_23318() + 1.0,
                            player.method_23321(),
                            1, 0.1, 0.1, 0.1, 0.02
                    );
                }

                // Message for life steal
                player.method_7353(
                        class_2561.method_43470("Soul absorbed!"),
                        true
                );
            }

            // Sweep attack effect (25% chance)
            if (random.nextFloat() < 0.25f) {
                // Damage one nearby entity around the target
                executeMiniSweep(player, target);
            }
        }

        // All extra effects are applied before super.method_7873, whose result is returned
        // unchanged.
        return super.method_7873(stack, target, attacker);
    }

    /**
     * The box is the primary target's bounding box grown by 1.5 horizontally and 1.0 vertically.
     * Both the player and the primary target are excluded, so neither is struck a second time.
     */
    private void executeMiniSweep(class_1657 player, class_1309 primaryTarget) {
        class_1937 world = player.method_37908();
        class_238 sweepBox = primaryTarget.method_5829().method_1009(1.5, 1.0, 1.5);

        List<class_1309> secondaryTargets = world.method_8390(
                class_1309.class,
                sweepBox,
                entity -> entity != player && entity != primaryTarget && entity.method_5805()
        );

        // Damage only the first additional target
        if (!secondaryTargets.isEmpty()) {
            // Only index 0 is used, in whatever order method_8390 returns the list, so each
            // trigger hits at most one extra entity.
            class_1309 secondaryTarget = secondaryTargets.get(0);

            // 3.5f is written as a literal rather than derived from SWEEP_DAMAGE, so changing
            // SWEEP_DAMAGE leaves this value at 3.5.
            secondaryTarget.method_5643(
                    player.method_48923().method_48802(player),
                    3.5f // Half damage
            );

            // Apply short Wither
            secondaryTarget.method_37222(new class_1293(
                    class_1294.field_5920,
                    33,
                    0
            ), player);

            // Particle at target
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(
                        class_2398.field_11227,
                        secondaryTarget.method_23317(),
                        secondaryTarget.method_23318() + 1.0,
                        secondaryTarget.method_23321(),
                        1, 0.0, 0.0, 0.0, 0.0
                );
            }

            // Small sound effect
            world.method_43128(
                    null,
                    secondaryTarget.method_23317(),
                    secondaryTarget.method_23318(),
                    secondaryTarget.method_23321(),
                    class_3417.field_14706,
                    class_3419.field_15248,
                    0.5F, 1.2F
            );

            // Visual feedback
            player.method_7353(
                    class_2561.method_43470("Sweep hit!"),
                    true
            );
        }
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);

        // Runs on every call, but does work only for the selected stack held by a class_1657 in a
        // class_3218 world.
        if (selected && entity instanceof class_1657 player && world instanceof class_3218 serverWorld) {
            // Occasional soul particles when held (every second, 30% chance)
            if (world.method_8510() % 20 == 0 && random.nextFloat() < 0.3f) {
                // Particles are attempted only when method_8510() is a multiple of 20, and then
                // only on a 0.3 roll. The offsets lie in [-0.25, 0.25) around the player.
                double offsetX = (random.nextDouble() * 0.5) - 0.25;
                double offsetZ = (random.nextDouble() * 0.5) - 0.25;

                serverWorld.method_14199(
                        class_2398.field_23114,
                        player.method_23317() + offsetX,
                        player.method_23318() + 0.5,
                        player.method_23321() + offsetZ,
                        1, 0.1, 0.1, 0.1, 0.01
                );
            }
        }
    }

    /**
     * Returns the same class_3417.field_15163 sound that method_7836 plays on activation.
     */
    @Override
    public class_3414 getSoundEvent() {
        return class_3417.field_15163;
    }
}
