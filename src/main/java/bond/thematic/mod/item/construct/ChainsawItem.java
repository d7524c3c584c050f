package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.MiningConstructItem;
import bond.thematic.api.util.ThematicHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2397;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Open Chainsaw - A continuous-use mining and combat tool.
 * <p>
 * Features:
 * - Hold right-click to rev up and start cutting (like a chainsaw spinning up)
 * - Effective against wood (logs, planks), enemies, and animals
 * - Bleeding effect when hitting entities
 * - Uses item durability
 * - Progressive logging, one log at a time
 * - Sounds and visual particles
 * <p>
 * Right-click to activate, release to stop.
 */
public class ChainsawItem extends MiningConstructItem {

    // ================================================================================
    // CHAINSAW STATS
    // ================================================================================

    /**
     * Damage dealt per hit when cutting an entity (very low since it hits fast)
     */
    private static final float CHAINSAW_DAMAGE_PER_TICK = 0.5f;

    /**
     * Ticks between damage applications
     */
    private static final int DAMAGE_INTERVAL = 5;

    /**
     * Ticks between block breaks (progressive chainsaw style)
     */
    private static final int BLOCK_BREAK_INTERVAL = 10;

    /**
     * Bleed effect duration in ticks (2 seconds)
     */
    private static final int BLEED_DURATION = 40;

    /**
     * Bleed effect damage
     */
    private static final float BLEED_DAMAGE = 0.5f;

    /**
     * Range of the chainsaw attack in blocks
     */
    private static final double RAYCAST_DISTANCE = 4.0;

    /**
     * NBT key for chainsaw active state
     */
    private static final String NBT_CHAINSAW_ACTIVE = "ChainsawActive";

    // ================================================================================
    // STATE TRACKING
    // ================================================================================

    /**
     * Tracks how many ticks each player has been using the chainsaw
     */
    private final Map<UUID, Integer> playerUseTickers = new HashMap<>();

    // ================================================================================
    // CONSTRUCTOR
    // ================================================================================

    public ChainsawItem(
            FabricItemSettings settings,
            class_2960 resourceLocation,
            int powerCost,
            int durability,
            float attackDamage,
            float attackSpeed,
            float value,
            float miningSpeedMultiplier
    ) {
        super(settings, resourceLocation, powerCost, durability, attackDamage, attackSpeed, value, miningSpeedMultiplier);
    }

    // ================================================================================
    // USE ACTION
    // ================================================================================

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // This use action keeps the item in a held, continuous use state instead of a one-shot
        // click.
        return class_1839.field_8953; // Spear-style continuous use
    }

    @Override
    public int method_7881(class_1799 stack) {
        // 72000 ticks is effectively unlimited, so usage ticks run until the player releases.
        return 72000; // Can use for a very long time (1 hour)
    }

    // ================================================================================
    // USE HANDLING
    // ================================================================================

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        // Start using the chainsaw
        user.method_6019(hand);

        // Mark chainsaw as activated
        class_2487 nbt = itemStack.method_7948();
        // The active flag is written on both client and server, so both sides see the same stack
        // state.
        nbt.method_10556(NBT_CHAINSAW_ACTIVE, true);

        // Tick counters, damage and sounds are server-only. The map lives on the single item
        // instance and is keyed by player UUID, so players do not share a counter.
        if (!world.field_9236) {
            // Reset ticker for this player
            playerUseTickers.put(user.method_5667(), 0);

            world.method_43128(null,
                    user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15026, class_3419.field_15248,
                    1.0F, 2.0F);
        }

        return class_1271.method_22428(itemStack);
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Non-players are ignored entirely, including the superclass tick.
        if (!(user instanceof class_1657 player)) return;

        if (!world.field_9236) {
            // Get the ticker for this player
            int ticker = playerUseTickers.getOrDefault(player.method_5667(), 0) + 1;
            playerUseTickers.put(player.method_5667(), ticker);
            // Raycast to find what we're looking at
            class_243 eyePos = player.method_33571();
            class_243 lookVec = player.method_5828(1.0f);
            class_243 reachEnd = eyePos.method_1019(lookVec.method_1021(RAYCAST_DISTANCE));

            // The ray stops at block outlines and ignores fluids, so water does not stop cutting.
            class_3965 blockHit = world.method_17742(new class_3959(
                    eyePos, reachEnd,
                    class_3959.class_3960.field_17559,
                    class_3959.class_242.field_1348,
                    player
            ));

            // Blocks take priority. Entities are only searched when the ray misses all blocks
            // within 4 blocks.
            if (blockHit.method_17783() == class_239.class_240.field_1332) {
                // We're looking at a block - try to cut it progressively like a chainsaw
                class_2338 pos = blockHit.method_17777();
                handleBlockCutting(world, player, stack, pos, ticker);
            } else {
                // Check for entities in sweep area
                class_1297 targetEntity = findEntityInRange(world, player, eyePos, reachEnd);
                if (targetEntity instanceof class_1309 targetLiving) {
                    handleEntityDamage(world, player, stack, targetLiving, ticker);
                }
            }

            // Continuous chainsaw sound every 20 ticks
            if (ticker % 20 == 0) {
                world.method_43128(null,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14675, class_3419.field_15248,
                        0.8F, 1.5F);
            }

            // Spawn wood particles
            if (world instanceof class_3218 serverWorld) {
                // The particles are placed one block ahead of the eye along the look direction.
                serverWorld.method_14199(class_2398.field_11230,
                        player.method_23317() + lookVec.field_1352,
                        player.method_23318() + player.method_18381(player.method_18376()) + lookVec.field_1351,
                        player.method_23321() + lookVec.field_1350, 3, 0.1, 0.1, 0.1, 0.05);
            }
        }
        
        // The superclass tick runs on both sides after the chainsaw logic.
        super.method_7852(world, user, stack, remainingUseTicks);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Mark chainsaw as deactivated
        class_2487 nbt = stack.method_7948();
        // Clearing the flag happens on both sides, even for non-players.
        nbt.method_10556(NBT_CHAINSAW_ACTIVE, false);

        if (!world.field_9236 && user instanceof class_1657 player) {
            // Clear the ticker for this player
            playerUseTickers.remove(player.method_5667());

            world.method_43128(null,
                    user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14581, class_3419.field_15248,
                    1.0F, 1.0F);
        }
        // The superclass release runs after local cleanup, for every user type.
        super.method_7840(stack, world, user, remainingUseTicks);
    }

    // ================================================================================
    // BLOCK CUTTING (PROGRESSIVE)
    // ================================================================================

    /**
     * Handle progressive block cutting like a real chainsaw.
     * Cuts blocks over time rather than instantly.
     */
    private void handleBlockCutting(class_1937 world, class_1657 player, class_1799 stack, class_2338 pos, int ticker) {
        // Only cut block every BLOCK_BREAK_INTERVAL ticks (like a chainsaw cutting through)
        if (ticker % BLOCK_BREAK_INTERVAL != 0) return;

        // The interval check comes first, so the world is read only once every 10 ticks (twice a
        // second).
        class_2680 state = world.method_8320(pos);

        // Check if we can grief here (protected areas)
        if (!ThematicHelper.canGrief(player, pos, true)) {
            // The true flag shows the message on the action bar rather than in chat.
            player.method_7353(class_2561.method_43470("Cannot cut in protected area!")
                    .method_27692(class_124.field_1061), true);
            return;
        }

        // Special handling for logs - auto-chop effect
        if (state.method_26164(class_3481.field_15475)) {
            // Try to chop the log and connected logs
            chopTreeProgressive(world, pos, player, stack);
        } else if (method_7856(state)) {
            // Standard block breaking for other materials
            breakBlock(world, state, pos, player, stack);
        }
    }

    // ================================================================================
    // COMBAT
    // ================================================================================

    /**
     * Handle damage and bleeding effect when chainsaw hits an entity.
     */
    private void handleEntityDamage(class_1937 world, class_1657 player, class_1799 stack, class_1309 target, int ticker) {
        // Only damage every DAMAGE_INTERVAL ticks
        if (ticker % DAMAGE_INTERVAL != 0) return;

        // Apply damage
        target.method_5643(target.method_48923().method_48802(player), CHAINSAW_DAMAGE_PER_TICK);

        // Apply bleeding effect
        if (ThematicStatusEffects.BLEED != null) {
            // The bleed lasts 40 ticks at amplifier 0, with no particles and with an icon. It is
            // skipped if the effect is not registered.
            target.method_6092(new class_1293(
                    ThematicStatusEffects.BLEED,
                    BLEED_DURATION,
                    0,
                    false,
                    false,
                    true
            ));
        }

        // Spawn blood particles
        if (world instanceof class_3218 serverWorld) {
            // Particles are centered at half the target's height.
            serverWorld.method_14199(class_2398.field_11209,
                    target.method_23317(),
                    target.method_23318() + target.method_17682() / 2.0f,
                    target.method_23321(),
                    5, 0.1, 0.1, 0.1, 0.05);

            // Extra spark particles for chainsaw effect
            serverWorld.method_14199(class_2398.field_22248,
                    target.method_23317(),
                    target.method_23318() + target.method_17682() / 2.0f,
                    target.method_23321(),
                    10, 0.2, 0.2, 0.2, 0.1);
        }

        // Wear down the chainsaw slightly when hitting entities
        stack.method_7956(1, player, p -> p.method_20236(p.method_6058()));
    }

    // ================================================================================
    // TREE CHOPPING
    // ================================================================================

    /**
     * Progressively chop a tree, breaking one log at a time.
     */
    private void chopTreeProgressive(class_1937 world, class_2338 startPos, class_1657 player, class_1799 stack) {
        // Find the next log to break (just one at a time for progressive effect)
        Queue<class_2338> toCheck = new LinkedList<>();
        // This is a breadth-first search from the hit block. The hit is already known to be a log,
        // so the loop ends on its first poll and the neighbor expansion rarely runs. There is no
        // visited set.
        toCheck.add(startPos);

        class_2338 targetPos = null;
        while (!toCheck.isEmpty() && targetPos == null) {
            class_2338 current = toCheck.poll();
            class_2680 state = world.method_8320(current);

            if (state.method_26164(class_3481.field_15475)) {
                // The first log found ends the search, so at most one log breaks per call.
                targetPos = current;
                
            } else {
                // Check surrounding blocks for connected wood
                for (int x = -1; x <= 1; x++) {
                    for (int y = -1; y <= 1; y++) {
                        for (int z = -1; z <= 1; z++) {
                            if (x == 0 && y == 0 && z == 0) continue;
                            class_2338 adjacent = current.method_10069(x, y, z);
                            toCheck.add(adjacent);
                        }
                    }
                }
            }
        }

        if (targetPos != null) {
            breakBlock(world, world.method_8320(targetPos), targetPos, player, stack);

            // Also break leaves near the cut
            for (int x = -2; x <= 2; x++) {
                for (int y = -2; y <= 2; y++) {
                    for (int z = -2; z <= 2; z++) {
                        class_2338 leafPos = targetPos.method_10069(x, y, z);
                        class_2680 leafState = world.method_8320(leafPos);
                        if (leafState.method_26204() instanceof class_2397 && Math.random() < 0.3) {
                            if (ThematicHelper.canGrief(player, leafPos, true)) {
                                world.method_8651(leafPos, true, player);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Break a single block with chainsaw effects.
     */
    private void breakBlock(class_1937 world, class_2680 state, class_2338 pos, class_1657 player, class_1799 stack) {
        // Get drops and break the block
        List<class_1799> drops = class_2248.method_9609(
                state, (class_3218) world, pos, world.method_8321(pos), player, stack);

        // Drop items
        for (class_1799 drop : drops) {
            // Drops are computed and spawned before removal, because removal uses false to avoid a
            // second set of drops.
            class_2248.method_9577(world, pos, drop);
        }

        // Remove the block
        world.method_8651(pos, false, player);

        // Damage the tool
        stack.method_7956(1, player, p -> p.method_20236(p.method_6058()));
    }

    /**
     * Find the closest entity in the area in front of the player.
     */
    private class_1297 findEntityInRange(class_1937 world, class_1657 player, class_243 start, class_243 end) {
        // The player's box is stretched 4 blocks along the look vector and grown by 1, which gives
        // a rough swept region rather than a precise ray.
        List<class_1297> entities = world.method_8335(player,
                player.method_5829().method_18804(player.method_5828(1.0f).method_1021(RAYCAST_DISTANCE)).method_1014(1.0));

        class_1297 closest = null;
        // Entities whose box center is 4 or more blocks from the eye are ignored. The nearest
        // remaining living one wins, and null means none.
        double closestDistance = RAYCAST_DISTANCE;

        for (class_1297 entity : entities) {
            class_243 entityPos = entity.method_5829().method_1005();
            double distance = entityPos.method_1022(start);

            if (entity instanceof class_1309 && distance < closestDistance) {
                closest = entity;
                closestDistance = distance;
            }
        }

        return closest;
    }

    // ================================================================================
    // MINING
    // ================================================================================

    @Override
    public boolean method_7856(class_2680 state) {
        // Effective on logs, planks and a few other block tags
        return state.method_26164(class_3481.field_15475) ||    // Logs
               state.method_26164(class_3481.field_15471) ||    // Planks
               state.method_26164(class_3481.field_17619) ||
               state.method_26164(class_3481.field_15494) ||
               state.method_26164(class_3481.field_15503);
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        // 3x speed on effective blocks
        if (method_7856(state)) {
            // Effective blocks mine at three times the base speed.
            return super.method_7865(stack, state) * 3.0f;
        }
        return super.method_7865(stack, state);
    }
}
