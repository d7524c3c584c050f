/*
 * Turns a stack of bat poles into wind columns whose DRAG flag comes from the block at the base.
 * update derives one state from a source block through getWindState and writes it at a position
 * and then upward through each bat pole or wind column above it, so a single source sets the whole
 * stack. method_9559 asks for a tick on this block after SCHEDULED_TICK_DELAY, and method_9588
 * then reruns update with the block below as the source. method_9548 hands DRAG to method_5700 or
 * to method_5764, depending on the block directly above.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class BlockWindColumn extends class_2248 {
    /**
     * Shared property: false when the stack is fed by WAYNE_FAN_RISING, true when fed by
     * WAYNE_FAN_LOWERING; the constructor makes true the default.
     */
    public static final class_2746 DRAG = class_2741.field_12526;
    /**
     * Delay passed with each tick request made in method_9559.
     */
    private static final int SCHEDULED_TICK_DELAY = 5;

    public BlockWindColumn(class_4970.class_2251 settings) {
        super(settings);
        // A column built without going through getWindState therefore starts with DRAG true, the
        // same value a WAYNE_FAN_LOWERING source gives.
        this.method_9590(this.field_10647.method_11664().method_11657(DRAG, true));
    }
    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        // Returns a BAT_POLE stack, not a stack of this block.
        return new class_1799(BlockRegistry.BAT_POLE);
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Only the block directly above decides the branch: when its method_26215 check passes,
        // DRAG goes to method_5700 and particles are spawned; otherwise DRAG goes to method_5764
        // and no particles appear.
        class_2680 blockState = world.method_8320(pos.method_10084());
        if (blockState.method_26215()) {
            entity.method_5700(state.method_11654(DRAG));
            // The cast to class_3218 below holds only because this branch runs when field_9236 is
            // false.
            if (!world.field_9236) {
                class_3218 serverWorld = (class_3218)world;
                for (int i = 0; i < 2; ++i) {
                    // Each of the two passes emits one particle at a random x and z inside the
                    // block, at y + 1.0, with zero spread and speed 0.02.
                    serverWorld.method_14199(class_2398.field_11204, (double)pos.method_10263() + world.field_9229.method_43058(), (double)pos.method_10264() + 1.0, (double)pos.method_10260() + world.field_9229.method_43058(), 1, 0.0, 0.0, 0.0, 0.02);
                }
            }
        } else {
            entity.method_5764(state.method_11654(DRAG));
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Uses the block below as the source, so a WAYNE_FAN_RISING beneath sets DRAG false here
        // and on each pole above it, and a plain block beneath turns the stack back into BAT_POLE.
        class_2338 blockPos = pos.method_10074();
        update(world, pos, state, world.method_8320(blockPos));
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        double d = (double) pos.method_10263();
        double e = (double) pos.method_10264();
        double f = (double) pos.method_10260();
        // DRAG true gives one particle near the top (y + 0.8) moving down at -0.02; DRAG false
        // gives two particles rising at 0.04, one at the centre of the base and one at a random
        // point inside the block.
        if (state.method_11654(DRAG)) {
            world.method_8494(class_2398.field_11204, d + 0.5, e + 0.8, f, 0.0, -0.02, 0.0);
        } else {
            world.method_8494(class_2398.field_11204, d + 0.5, e, f + 0.5, 0.0, 0.04, 0.0);
            world.method_8494(class_2398.field_11204, d + random.method_43057(), e + random.method_43057(), f + random.method_43057(), 0.0, 0.04, 0.0);
        }
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    /**
     * Updates the column at {@code pos}, using {@code state} as the wind source.
     */
    public static void update(class_1936 world, class_2338 pos, class_2680 state) {
        // Treats whatever block sits at pos as the candidate pole and the given state as the
        // source; e.g. a WIND_COLUMN at pos with a WAYNE_FAN_LOWERING state passed in ends with
        // DRAG true.
        class_2338 blockPos = pos;
        class_2680 blockState = world.method_8320(blockPos);
        update(world, blockPos, blockState, state);
    }

    /**
     * If {@code batPole} is a bat pole or wind column, applies the state derived from {@code windSource}
     * to {@code pos} and to every bat pole or wind column stacked above it.
     */
    public static void update(class_1936 world, class_2338 pos, class_2680 batPole, class_2680 windSource) {
        // When batPole is neither a bat pole nor a wind column, nothing is written.
        if (isBatPole(batPole)) {
            class_2680 blockState = getWindState(windSource);
            // Every write in this method uses flag 2.
            world.method_8652(pos, blockState, 2);
            class_2338.class_2339 mutable = pos.method_25503().method_10098(class_2350.field_11036);
            // The climb stops at the first block that is neither kind, or as soon as method_8652
            // returns false, so a refused write ends the loop rather than retrying the same cell.
            while (isBatPole(world.method_8320(mutable))) {
                if (!world.method_8652(mutable, blockState, 2)) break;
                mutable.method_10098(class_2350.field_11036);
            }
        }
    }

    /**
     * Returns whether the given state is of either a wind column or plain bat pole.
     */
    private static boolean isBatPole(class_2680 state) {
        return state.method_27852(BlockRegistry.WIND_COLUMN) || state.method_27852(BlockRegistry.BAT_POLE);
    }

    private static class_2680 getWindState(class_2680 sourceState) {
        // A wind column source is returned as is, so its DRAG value is copied upward unchanged;
        // any block other than the two fans or a wind column reverts the stack to a plain
        // BAT_POLE.
        if (sourceState.method_27852(BlockRegistry.WIND_COLUMN)) {
            return sourceState;
        }
        if (sourceState.method_27852(BlockRegistry.WAYNE_FAN_RISING)) {
            return (BlockRegistry.WIND_COLUMN.method_9564().method_11657(DRAG, false));
        }
        if (sourceState.method_27852(BlockRegistry.WAYNE_FAN_LOWERING)) {
            return (BlockRegistry.WIND_COLUMN.method_9564().method_11657(DRAG, true));
        }
        return BlockRegistry.BAT_POLE.method_9564();
    }


    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // A tick is requested when this state fails method_26184 here, when the change comes from
        // field_11033, or when the block at field_11036 is a plain BAT_POLE; in that last case the
        // later update climbs into the new pole and converts it.
        if (!state.method_26184(world, pos) || direction == class_2350.field_11033 || (direction == class_2350.field_11036 && !neighborState.method_27852(BlockRegistry.WIND_COLUMN) && isBatPole(neighborState))) {
            world.method_39279(pos, this, SCHEDULED_TICK_DELAY);
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Reached through method_26184 in method_9559: the column stands only on another wind
        // column or on either fan, so one resting on a plain pole fails.
        class_2680 below = world.method_8320(pos.method_10074());
        return below.method_27852(BlockRegistry.WIND_COLUMN) || below.method_27852(BlockRegistry.WAYNE_FAN_LOWERING)|| below.method_27852(BlockRegistry.WAYNE_FAN_RISING);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    }


    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // DRAG must be registered here for the method_11657 call in the constructor to find it.
        builder.method_11667(DRAG);
    }


}
