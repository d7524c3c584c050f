package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1439;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SummonGolemAbility extends ThematicAbility {
    private static final int BASE_GOLEM_COUNT = 1;
    private static final String GOLEM_UUIDS_KEY = "ironLegionGolemIds";

    public SummonGolemAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        // Both arguments are nullable here, so a press without a player or armor stack does
        // nothing.
        if (playerEntity == null || armorStack == null) return;

        class_1937 world = playerEntity.method_37908();
        if (world == null || world.field_9236) return;

        // Check cooldown
        if (getCooldown(playerEntity) > 0) {
            return;
        }

        // Calculate amount of golems to summon based on level
        int golemCount = calculateGolemCount(getLevel());

        // Summon the iron golems
        List<Integer> summonedGolemIds = summonGolems(playerEntity, golemCount);
        // The cooldown starts only if at least one golem actually spawned, so a fully blocked area
        // leaves the ability ready.
        if (!summonedGolemIds.isEmpty()) {
            // Apply cooldown
            AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());

            // Visual effects
            showSummonEffect(world, playerEntity);

            // Sound effects
            world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                    class_3417.field_14833, class_3419.field_15248, 1.0F, 0.8F);

            // Store golem IDs
            storeGolemIds(playerEntity, summonedGolemIds);
        }
    }

    @Override
    public void tick(@NotNull class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown) {
        // Targeting runs only on the server and only for players who still have this ability.
        if (playerEntity.method_37908() == null || playerEntity.method_37908().field_9236) return;

        if (!AbilityUtils.hasAbility(playerEntity, getId())) return;

        super.tick(playerEntity, armorStack, tickCooldown);

        // Send the golems after the player's recent attacker
        updateGolemTargeting(playerEntity);
    }

    private void updateGolemTargeting(class_1657 player) {
        class_1937 world = player.method_37908();

        // Get all golems owned by the player
        List<class_1439> golems = getPlayerGolems(player);
        if (golems.isEmpty()) return;

        // Only react while the player has recent combat data
        if (player.method_6117() > 0 && player.method_6066() != null) {
            int timeSinceLastAttack = player.method_6066().method_5546();

            // Ignore combat older than 300 ticks (15 seconds)
            if (timeSinceLastAttack <= 300) {

                // Entity that last attacked the player
                class_1309 lastAttacker = player.method_6065();
                if (lastAttacker != null && lastAttacker.method_5805()) {
                    // Make golems without a living target go after it
                    for (class_1439 golem : golems) {
                        // Golems that already have a living target keep it; only idle golems are
                        // redirected.
                        if (golem.method_5968() == null || !golem.method_5968().method_5805()) {
                            golem.method_5980(lastAttacker);
                            // Keep the golem angry at the attacker
                            golem.method_29513(lastAttacker.method_5667());
                            // The 300 tick anger time matches the 15 second window used for recent
                            // combat.
                            golem.method_29514(300);
                            // Audio feedback
                            world.method_43128(null, golem.method_23317(), golem.method_23318(), golem.method_23321(),
                                    class_3417.field_14959, class_3419.field_15251, 0.5F, 0.8F);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stored numbers are network entity IDs, not UUIDs, whatever the key name says; they resolve
     * only while those entities are loaded in this world.
     */
    private List<class_1439> getPlayerGolems(class_1657 player) {
        List<class_1439> result = new ArrayList<>();
        class_1937 world = player.method_37908();
        
        // Get stored golem IDs
        String golemUuidsString = AbilityUtils.getString(player, GOLEM_UUIDS_KEY);
        
        if (golemUuidsString == null || golemUuidsString.isEmpty()) {
            return result; // No golems summoned
        }
        
        // Parse the golem IDs and find them by ID
        String[] uuidStrings = golemUuidsString.split(",");
        // IDs that fail to parse are skipped, and IDs that now point at something other than an
        // iron golem are dropped.
        for (String uuidString : uuidStrings) {
            try {
                int uuid = Integer.parseInt(uuidString);

                class_1297 entity = world.method_8469(uuid);
                if (entity instanceof class_1439 golem) {
                    result.add(golem);
                }
            } catch (IllegalArgumentException ignored) {
                // Invalid ID format, skip it
            }
        }
        
        return result;
    }

    /**
     * Each new summon replaces the stored list, so golems from earlier summons are no longer
     * retargeted.
     */
    private void storeGolemIds(class_1657 player, List<Integer> golemIds) {
        if (golemIds.isEmpty()) return;
        
        // Convert ID list to a comma-separated string
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < golemIds.size(); i++) {
            if (i > 0) builder.append(",");
            builder.append(golemIds.get(i).toString());
        }
        
        // Store in ability data
        AbilityUtils.storeUUID(player, GOLEM_UUIDS_KEY, builder.toString());
    }

    /**
     * Level 1 gives 1 golem and level 3 gives 3; level 0 or below gives 0 or fewer, and then no
     * golems spawn.
     */
    private int calculateGolemCount(int level) {
        // Base count + one extra golem per level above the first
        return BASE_GOLEM_COUNT + (level - 1);
    }

    private List<Integer> summonGolems(class_1657 player, int count) {
        List<Integer> summonedGolemIds = new ArrayList<>();
        class_1937 world = player.method_37908();
        
        if (world instanceof class_3218 serverWorld) {
            // Get positions for the golems around the player
            List<class_2338> positions = getGolemPositions(player, count);
            
            for (class_2338 pos : positions) {
                // Create the iron golem
                class_1439 golem = class_1299.field_6147.method_5883(serverWorld);
                if (golem != null) {
                    // The golem is centred on its block and placed with zero yaw and pitch.
                    golem.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
                    
                    // Set golem name tag to indicate ownership
                    golem.method_5665(class_2561.method_43470(player.method_5477().getString() + "'s Iron Golem"));
                    
                    // Spawn the golem
                    if (serverWorld.method_8649(golem)) {
                        // The network entity ID is recorded only after the spawn succeeds.
                        summonedGolemIds.add(golem.method_5628());
                    }
                }
            }
        }
        
        return summonedGolemIds;
    }

    private List<class_2338> getGolemPositions(class_1657 player, int count) {
        List<class_2338> positions = new ArrayList<>();
        class_1937 world = player.method_37908();
        class_2338 playerPos = player.method_24515();
        
        // Place golems in a circle around the player
        double radius = 2.0; // Distance from player
        // With count 0 the step is infinite, but the loop below never runs, so no position is
        // made.
        double angleStep = 2 * Math.PI / count;
        
        for (int i = 0; i < count; i++) {
            double angle = i * angleStep;
            // With radius 2 and 4 golems the offsets round to (2,0), (0,2), (-2,0) and (0,-2);
            // with more golems nearby angles can round to the same block.
            int xOffset = (int) Math.round(radius * Math.cos(angle));
            int zOffset = (int) Math.round(radius * Math.sin(angle));
            
            class_2338 basePos = playerPos.method_10069(xOffset, 0, zOffset);
            
            // Find a suitable y-position
            class_2338 golemPos = findValidPosition(world, basePos);
            // Spots with no valid position are skipped, so fewer golems than the count may spawn.
            if (golemPos != null) {
                positions.add(golemPos);
            }
        }
        
        return positions;
    }

    /**
     * Returns null if none of the seven heights, from 3 below to 3 above, is valid; upward spots
     * are tried first.
     */
    @Nullable
    private class_2338 findValidPosition(class_1937 world, class_2338 basePos) {
        // Check if base position is valid (two air blocks above a non-air block)
        if (isValidPosition(world, basePos)) {
            return basePos;
        }
        
        // Try a few blocks up
        for (int y = 1; y <= 3; y++) {
            class_2338 pos = basePos.method_10086(y);
            if (isValidPosition(world, pos)) {
                return pos;
            }
        }
        
        // Try a few blocks down
        for (int y = 1; y <= 3; y++) {
            class_2338 pos = basePos.method_10087(y);
            if (isValidPosition(world, pos)) {
                return pos;
            }
        }
        
        return null; // No valid position found
    }

    /**
     * A spot is valid when it and the block above are air and the block below is not air.
     */
    private boolean isValidPosition(class_1937 world, class_2338 pos) {
        // Check if there's enough space (2 block high space) above a non-air block
        return world.method_8320(pos).method_26215() && 
               world.method_8320(pos.method_10084()).method_26215() &&
               !world.method_8320(pos.method_10074()).method_26215();
    }

    private void showSummonEffect(class_1937 world, class_1657 player) {
        if (world instanceof class_3218 serverWorld) {
            if (ThematicParticleSystems.CORPS_SURGE_SYSTEM != null) {
                class_243 playerPos = player.method_19538().method_1031(0, 1, 0);
                ThematicParticleSystems.CORPS_SURGE_SYSTEM.spawn(
                        serverWorld,
                        playerPos,
                        new CircleParticle(
                                4.0f,
                                30f,
                                2,
                                class_2398.field_11205
                        )
                );
            }
        }
    }
}
