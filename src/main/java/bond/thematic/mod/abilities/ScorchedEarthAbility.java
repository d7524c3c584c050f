/*
 * Adds a two-phase ground-pound ultimate that works through one piece of shared state. Pressing on
 * the server throws the player upward and stores an "inAir" flag keyed by the ability id. The fall
 * callback registered in serverEvents consumes that flag on landing. The landing then spawns a
 * dome, damages and ignites nearby living entities other than the player, randomly places
 * short-lived fire on open blocks above solid ground, and schedules expanding tremor rings that
 * hit entities near each ring's edge. A fall without a prior press finds no flag and does nothing.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class ScorchedEarthAbility extends ThematicAbility implements IPressableAbility {
    public ScorchedEarthAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (player.method_37908().field_9236) return;

        AbilityUtils.triggerAnimation(player, "tremor");
        // The flag is set before the jump so the fall callback can tell that this landing came
        // from the ability.
        AbilityUtils.storeBoolean(player, "inAir" + getId(), true);
        // This adds 1.5 to the vertical velocity, and the two flags that follow mark the changed
        // motion so it is sent out.
        player.method_18799(player.method_18798().method_1031(0, 1.5, 0));
        player.field_6007 = true;
        player.field_6037 = true;
        setCooldown(player, cooldown(player));
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // The method returns true exactly when the entity is off the ground, and the early return
        // gives the same answer as the negation. As a result, pressing works only while the player
        // is grounded.
        if (livingEntity.method_24828()) return false;

        return !livingEntity.method_24828();
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !isBlocked(player) && getCooldown(player) <= 0f && !player.method_37908().field_9236;
    }

    @Override
    public class_2561 pressError() {
        return class_2561.method_43471("thematic.ability.error.ground_pound").method_27692(class_124.field_1061);
    }

    @Override
    public void serverEvents() {
        FallCallback.EVENT.register(entity -> {
            if (!(entity instanceof class_3222 playerEntity)) return;
            // Falls not started by this press are ignored, and clearing the flag next limits each
            // press to one landing.
            if (!AbilityUtils.getBoolean(playerEntity, "inAir" + getId())) return;

            AbilityUtils.storeBoolean(playerEntity, "inAir" + getId(), false);

            class_3218 world = (class_3218) playerEntity.method_37908();
            double range = range(playerEntity);

            ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(world, playerEntity.method_19538(), DomeParticleData.atmospheric(class_2398.field_11240, (float) range, 1f, 128));
            world.method_14199(class_2398.field_11221, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.0F, 1.0F);

            for (class_1309 living : AbilityUtils.aoeTargets(playerEntity, range)) {
                if (living == playerEntity) continue;

                living.method_5643(world.method_48963().method_48802(playerEntity), (float) damage(playerEntity));
                // The fire time is duration divided by 20 and truncated, so a duration of 100
                // gives 5.
                living.method_5639((int) (duration(playerEntity) / 20.0));
            }

            // Randomly set fire on solid ground within range
            int chunkRadius = (int) range;
            // The scan covers a box of 2*range+1 blocks across and 7 blocks high around the
            // player's block and keeps only positions within range. For range 6 that means 13×7×13
            // = 1183 candidates.
            for (int dx = -chunkRadius; dx <= chunkRadius; dx++) {
                for (int dy = -3; dy <= 3; dy++) {
                    for (int dz = -chunkRadius; dz <= chunkRadius; dz++) {
                        class_2338 pos = playerEntity.method_24515().method_10069(dx, dy, dz);
                        if (pos.method_19769(playerEntity.method_19538(), range)) {
                            // A spot qualifies when it is air, the block below counts as solid,
                            // and griefing is allowed there. Each qualifying spot then has a 30%
                            // chance of catching fire.
                            if (world.method_22347(pos) && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074()) && ThematicHelper.canGrief(playerEntity, pos, false)) {
                                if (Thematic.random().nextFloat() < 0.3f) {
                                    world.method_8501(pos, class_2246.field_10036.method_9564());

                                    // Removes the placed fire again after a delay if it is still there
                                    String cleanupId = "fire_cleanup_" + pos.method_10263() + "_" + pos.method_10264() + "_" + pos.method_10260() + "_" + System.nanoTime();
                                    // The task fires 80 timer units later and clears the spot only
                                    // if it still holds fire, so any other block placed there is
                                    // left alone. The nanoTime suffix keeps task ids distinct even
                                    // when the same position is lit twice.
                                    ServerTimer.INSTANCE.schedule(cleanupId, 80, server -> {
                                        if (world.method_8320(pos).method_27852(class_2246.field_10036)) {
                                            world.method_8501(pos, class_2246.field_10124.method_9564());
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }

            // Expanding tremor rings, one wave every 10 ticks
            int maxWaves = (int) (range / 5);
            // Both counts truncate. Range 12 gives 2 waves with 4 rings each, any range below 5
            // schedules no waves, and a range below 3 schedules no rings.
            int particlesPerRing = (int) (range / 3);
            for (int wave = 1; wave <= maxWaves; wave++) {
                int currentWave = wave;
                for (int p = 1; p <= particlesPerRing; p++) {
                    int currentParticleIndex = p;
                    // Each ring runs at 10*wave + index, so for range 12 wave 1 fires at 11–14 and
                    // wave 2 at 21–24. The player id, wave and index keep the task ids distinct.
                    ServerTimer.INSTANCE.schedule("tremor_" + playerEntity.method_5845() + "_" + currentWave + "_" + currentParticleIndex, 10 * currentWave + currentParticleIndex, server -> {
                        // The radius is 2.5 × wave × index, so wave 2, index 3 gives 15, which can
                        // reach beyond range.
                        float circleRadius = 2.5f * currentWave * currentParticleIndex;
                        ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(world, playerEntity.method_19538(), DomeParticleData.expandingRing(class_2398.field_11240, circleRadius, 32));

                        for (class_1309 living : AbilityUtils.aoeTargets(playerEntity, circleRadius)) {
                            if (living == playerEntity) continue;
                            double livingDistance = living.method_19538().method_1022(playerEntity.method_19538());
                            // Only entities at distance radius − 2.5 or more are hit, a band at
                            // the ring's edge. For radius 15 that band starts at 12.5.
                            if (livingDistance >= (circleRadius - 2.5)) {
                                living.method_5643(world.method_48963().method_48802(playerEntity), (float) damage(playerEntity));
                                living.method_5639((int) (duration(playerEntity) / 20.0));
                            }
                        }
                    });
                }
                // Each wave gets one quieter, lower-pitched sound at tick 10 × wave, just before
                // that wave's first ring.
                ServerTimer.INSTANCE.schedule("tremor_sound_" + playerEntity.method_5845() + "_" + currentWave, 10 * currentWave, server -> {
                    world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.4f, 0.6f);
                });
            }
        });
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
