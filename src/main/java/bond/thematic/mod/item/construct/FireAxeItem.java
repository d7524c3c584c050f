/*
 * Extends a mining construct item with a random on-hit effect and a tree-felling routine.
 * method_7873 rolls CONCUSSION_CHANCE on each hit by a class_1657 and adds two status effects,
 * particles, a sound and an action-bar message before deferring to super. method_7884 and
 * onBreakingBlock both require the server side, the field_15475 tag and ThematicHelper.canGrief,
 * then hand off to chopTree. chopTree flood-fills connected logs, collects nearby class_2397
 * blocks, breaks both sets with explicitly spawned drops, and charges the axe one batch of
 * durability at the end. The last three overrides widen which block states the item accepts and
 * how fast it mines them.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.MiningConstructItem;
import bond.thematic.api.util.ThematicHelper;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.Set;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;

public class FireAxeItem extends MiningConstructItem {

    // Concussion effect configuration (main ability)
    private static final int CONCUSSION_DURATION = 60; // 3 seconds
    private static final int SLOWNESS_DURATION = 100; // 5 seconds
    private static final int SLOWNESS_AMPLIFIER = 3; // Slowness IV
    /**
     * Only hits by a class_1657 attacker draw from random, and the comparison is strict, so a draw
     * of exactly 0.15 does not qualify.
     */
    private static final float CONCUSSION_CHANCE = 0.15f; // 15% chance on hit

    // Tree chopping configuration (secondary function)
    private static final int MAX_TREE_BLOCKS = 256;

    /**
     * One generator shared by every FireAxeItem instance, used both for the hit roll and for
     * scattering wood-chip particles in chopTree.
     */
    private static final Random random = new Random();

    public FireAxeItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback, float miningSpeedMultiplier) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback, miningSpeedMultiplier);
    }

    /**
     * Effects are added only when the attacker is a class_1657 and the roll passes, but
     * super.method_7873 is called in every case, and its result is what this method returns.
     */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Main ability: Concussion chance
        if (attacker instanceof class_1657 player && random.nextFloat() < CONCUSSION_CHANCE) {
            // Apply Slowness IV for 5 seconds
            target.method_6092(new class_1293(class_1294.field_5909, SLOWNESS_DURATION, SLOWNESS_AMPLIFIER));

            // Apply the concussion effect for 3 seconds
            target.method_6092(new class_1293(class_1294.field_5916, CONCUSSION_DURATION, 0));

            // Visual feedback - impact particles
            if (target.method_37908() instanceof class_3218 serverWorld) {
                // Both particle bursts are centred one block above the target's position and need
                // a class_3218 world; the status effects above and the sound below do not depend
                // on that check.
                serverWorld.method_14199(
                        class_2398.field_11204,
                        target.method_23317(),
                        target.method_23318() + 1.0,
                        target.method_23321(),
                        15, 0.3, 0.3, 0.3, 0.2
                );

                serverWorld.method_14199(
                        class_2398.field_11205,
                        target.method_23317(),
                        target.method_23318() + 1.0,
                        target.method_23321(),
                        20, 0.5, 0.5, 0.5, 0.3
                );
            }

            // Sound effect - heavy impact
            target.method_37908().method_43128(
                    null,
                    target.method_23317(),
                    target.method_23318(),
                    target.method_23321(),
                    class_3417.field_15016,
                    class_3419.field_15248,
                    1.0F, 0.8F // volume, pitch
            );

            // Visual feedback for player
            player.method_7353(class_2561.method_43470("Concussive Hit!").method_27692(class_124.field_1079), true);
        }

        // Default damage logic
        return super.method_7873(stack, target, attacker);
    }

    /**
     * Pure delegation to super; nothing here starts a tree chop.
     */
    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Default block breaking behavior
        return super.method_7879(stack, world, state, pos, miner);
    }

    /**
     * Sneaking plus a right-click on a field_15475-tagged block fells the tree on the server and
     * returns field_5812 without calling super. Every other case, including the client side and a
     * null player, falls through to super.method_7884.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        // chopTree casts world to class_3218, so it must only be reached while field_9236 is
        // false. player is null-checked because canGrief and chopTree both use it.
        if (!world.field_9236 && player != null) {
            class_2680 state = world.method_8320(pos);

            // Check if right-clicking a log while sneaking for tree chopping
            if (state.method_26164(class_3481.field_15475) && player.method_5715() && ThematicHelper.canGrief(player, pos, true)) {
                // The canGrief check above covers only the clicked position; chopTree checks
                // canGrief again for every block it breaks.
                chopTree(world, pos, player, stack);
                return class_1269.field_5812; // Success
            }
        }

        return super.method_7884(context);
    }

    /**
     * This is not an override, so chopping happens here only for callers that invoke it directly.
     * It uses the same gating as method_7884 without the sneak requirement, and a miner that is
     * not a class_1657 does nothing.
     */
    public void onBreakingBlock(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        if (!world.field_9236 && miner instanceof class_1657 player) {
            // Tree chopping logic when breaking blocks (auto-chop feature)
            if (state.method_26164(class_3481.field_15475) && ThematicHelper.canGrief(player, pos, true)) {
                chopTree(world, pos, player, stack);
            }
        }
    }

    /**
     * Works in three phases: a bounded flood fill over tagged logs, a 7x7x7 leaf scan around every
     * log found, and then breaking logs before leaves with a single durability charge at the end.
     * If startPos is not tagged, treeParts stays empty and the method ends on the red
     * protected-area message.
     */
    private void chopTree(class_1937 world, class_2338 startPos, class_1657 player, class_1799 axe) {
        // Find all connected log blocks (including diagonal connections)
        Set<class_2338> treeParts = new HashSet<>();
        Queue<class_2338> toCheck = new LinkedList<>();
        // A position can be queued more than once before its first copy is polled; the visited
        // check on poll makes the repeats harmless.
        toCheck.add(startPos);

        // Flood fill for tree detection
        while (!toCheck.isEmpty() && treeParts.size() < MAX_TREE_BLOCKS) {
            // The loop stops once treeParts holds MAX_TREE_BLOCKS (256) entries, leaving any
            // still-queued positions unexamined, so a tree of more than 256 connected logs is
            // felled only in part.
            class_2338 current = toCheck.poll();

            // Catches duplicates that were queued before their first copy was processed.
            if (treeParts.contains(current)) continue;

            class_2680 state = world.method_8320(current);

            // Positions that are not tagged are discarded without expanding, so the fill never
            // crosses air, leaves or other blocks.
            if (state.method_26164(class_3481.field_15475)) {
                treeParts.add(current);

                // Check all 26 neighbors (including diagonals for natural trees)
                for (int x = -1; x <= 1; x++) {
                    for (int y = -1; y <= 1; y++) {
                        for (int z = -1; z <= 1; z++) {
                            // Skips the centre itself, which leaves 26 offsets in the 3x3x3 cube.
                            if (x == 0 && y == 0 && z == 0) continue;

                            class_2338 adjacent = current.method_10069(x, y, z);
                            // Logs already accepted are not queued again; neighbours that are not
                            // logs still are, and they are dropped when polled.
                            if (!treeParts.contains(adjacent)) {
                                toCheck.add(adjacent);
                            }
                        }
                    }
                }
            }
        }

        // Also find leaves attached to the tree
        Set<class_2338> leavesToBreak = new HashSet<>();
        // Each log triggers 343 world reads (7 per axis, cubed). With the 256-log cap, that is at
        // most 87,808 reads in one call.
        for (class_2338 logPos : treeParts) {
            // Check surrounding area for leaves (7x7x7 around each log)
            for (int x = -3; x <= 3; x++) {
                for (int y = -3; y <= 3; y++) {
                    for (int z = -3; z <= 3; z++) {
                        class_2338 leafPos = logPos.method_10069(x, y, z);
                        class_2680 leafState = world.method_8320(leafPos);
                        // Leaves are recognised by block type class_2397 rather than by a tag, and
                        // no connectivity check is made. Any such block within 3 on each axis of
                        // any found log is included, and the Set removes positions reached from
                        // several logs.
                        if (leafState.method_26204() instanceof class_2397 && !treeParts.contains(leafPos)) {
                            leavesToBreak.add(leafPos);
                        }
                    }
                }
            }
        }

        // Break the tree blocks
        int totalBlocksBroken = 0;
        for (class_2338 pos : treeParts) {
            // State is read again at break time rather than reused from the fill, and each
            // position must pass canGrief on its own, so one refused block does not stop the
            // others.
            class_2680 state = world.method_8320(pos);
            if (!state.method_26215() && ThematicHelper.canGrief(player, pos, true)) {
                // Get drops for each block
                List<class_1799> drops = class_2248.method_9609(
                        state,
                        (class_3218) world,
                        pos,
                        world.method_8321(pos),
                        player,
                        axe
                );

                // Drop items at the block's location
                for (class_1799 drop : drops) {
                    // Drops are computed with the player and the axe as inputs, then spawned at
                    // the block's own position before method_8651 removes it.
                    class_2248.method_9577(world, pos, drop);
                }

                world.method_8651(pos, false, player);

                // Add particles for visual feedback (but not too many)
                if (world instanceof class_3218 serverWorld) {
                    // Each log gets a three-particle puff at the block centre (+0.5 on each axis);
                    // the leaf loop below emits no particles.
                    serverWorld.method_14199(
                            class_2398.field_11203,
                            pos.method_10263() + 0.5,
                            pos.method_10264() + 0.5,
                            pos.method_10260() + 0.5,
                            3, 0.3, 0.3, 0.3, 0.05
                    );
                }

                // Counts only blocks that passed the checks. The leaf loop keeps adding to the
                // same counter, which then drives both the durability cost and the message.
                totalBlocksBroken++;
            }
        }

        // Break attached leaves
        for (class_2338 pos : leavesToBreak) {
            class_2680 state = world.method_8320(pos);
            // Uses the same per-position state and canGrief checks as for logs, so leaves outside
            // a permitted area are left in place.
            if (!state.method_26215() && ThematicHelper.canGrief(player, pos, true)) {
                List<class_1799> drops = class_2248.method_9609(
                        state,
                        (class_3218) world,
                        pos,
                        world.method_8321(pos),
                        player,
                        axe
                );

                for (class_1799 drop : drops) {
                    class_2248.method_9577(world, pos, drop);
                }

                world.method_8651(pos, false, player);
                totalBlocksBroken++;
            }
        }

        // Zero means nothing at all was broken, whether from canGrief refusals or from startPos
        // not being a log. That case skips durability, particles and sounds and shows only the red
        // message.
        if (totalBlocksBroken > 0) {
            // Only damage the axe by a small amount instead of per block
            int damage = Math.max(1, Math.min(totalBlocksBroken / 8, 15)); // 1 damage per 8 blocks, min 1, max 15
            axe.method_7956(damage, player, p -> {
                p.method_20236(p.method_6058());
            });

            // Impact effects
            if (world instanceof class_3218 serverWorld) {
                // Falling tree particles
                serverWorld.method_14199(
                        class_2398.field_11236,
                        startPos.method_10263(),
                        startPos.method_10264() + 2,
                        startPos.method_10260(),
                        5, 1.5, 1.5, 1.5, 0.1
                );

                // Wood chip particles
                for (int i = 0; i < 20; i++) {
                    // The X and Z offsets fall in [-1.5, 1.5) around startPos and Y in [0, 3)
                    // above it, so the 20 chips spread through a 3-block cube resting on the start
                    // position.
                    double offsetX = (random.nextDouble() - 0.5) * 3;
                    double offsetY = random.nextDouble() * 3;
                    double offsetZ = (random.nextDouble() - 0.5) * 3;

                    serverWorld.method_14199(
                            class_2398.field_17741,
                            startPos.method_10263() + offsetX,
                            startPos.method_10264() + offsetY,
                            startPos.method_10260() + offsetZ,
                            1, 0, -0.1, 0, 0.3
                    );
                }
            }

            // Sound of tree falling
            world.method_8396(
                    null,
                    startPos,
                    class_3417.field_15215,
                    class_3419.field_15245,
                    2.0F, 0.8F
            );

            // Second sound for more impact
            world.method_8396(
                    null,
                    startPos,
                    class_3417.field_15152,
                    class_3419.field_15245,
                    1.0F, 0.6F
            );

            // Message to player
            player.method_7353(
                    class_2561.method_43470("Tree felled! " + totalBlocksBroken + " blocks")
                            .method_27692(class_124.field_1060), // Green text
                    true
            );
        } else {
            // Message if no blocks were broken
            player.method_7353(
                    class_2561.method_43470("Cannot fell tree in protected area!")
                            .method_27692(class_124.field_1061), // Red text
                    true
            );
        }
    }

    /**
     * Tagged logs skip super entirely and always report true; other states get super's answer.
     */
    @Override
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) {
        // Tree blocks are easier to break with an axe
        if (state.method_26164(class_3481.field_15475)) {
            return true; // All logs can be broken
        }
        return super.method_7885(state, world, pos, miner);
    }

    /**
     * Three tags qualify here, one more than in the speed boost below, so field_17619 states count
     * as suitable without getting the doubled speed.
     */
    @Override
    public boolean method_7856(class_2680 state) {
        // Axes are effective on tree blocks and wood
        if (state.method_26164(class_3481.field_15475) ||
                state.method_26164(class_3481.field_17619) ||
                state.method_26164(class_3481.field_15471)) {
            return true;
        }
        return super.method_7856(state);
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        // Much faster when mining wood blocks and logs
        if (state.method_26164(class_3481.field_15475) ||
                state.method_26164(class_3481.field_15471)) {
            // Multiplies super's value rather than replacing it, so a base of 6.0 becomes 12.0,
            // and any change to the base speed carries through.
            return super.method_7865(stack, state) * 2.0f; // Double mining speed for logs/wood
        }
        return super.method_7865(stack, state);
    }
}
