/*
 * Two-block-tall screen: the placed block is the lower HALF (field_12607), and method_9567 then
 * writes the upper HALF (field_12609) one block above with the same FACING. method_9605 returns
 * null unless there is room below method_31600 and the block above passes method_26166.
 * method_9559 replaces a half with class_2246.field_10124 when its partner above or below no
 * longer matches, and method_9558 accepts an upper half only when it rests on a lower one. Outline
 * shapes reach past the block's own cube to span a wider screen, with lower and upper variants for
 * each horizontal axis.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3532;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockYavinScreen extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    /**
     * Union of five boxes along x: the centre, one block-width on each side (x 16 to 32 and -16 to
     * 0), and two 4-wide posts at x -5 to -1 and 17 to 21 reaching 16.1 high; lower-half shape for
     * field_11043 and field_11035.
     */
    private static final class_265 SHAPE_N = Stream.of(class_2248.method_9541(0.0D, 0.0D,  1.0D, 16D, 16D, 15D), class_2248.method_9541(16D, 0D,  1D, 32D, 16D, 15D), class_2248.method_9541(-16, 0D, 1D, 0D, 16D, 15D), class_2248.method_9541(-5D, 0D, 0D, -1D, 16.1D, 16D), class_2248.method_9541(17D, 0D, 0D, 21D, 16.1D, 16D)).reduce((v1, v2) -> {return class_259.method_1072(v1, v2, class_247.field_1366);}).get();
    /**
     * The same five boxes laid along z, for lower halves facing field_11039 or field_11034.
     */
    private static final class_265 SHAPE_E = Stream.of(class_2248.method_9541(1D, 0D,  0D, 15D, 16D, 16D), class_2248.method_9541(1D, 0D,  16D, 15D, 16D, 32D), class_2248.method_9541(1, 0D, -16D, 15D, 16D, 0D), class_2248.method_9541(0D, 0D, -5D, 16D, 16.1D, -1D), class_2248.method_9541(0D, 0D, 17D, 16D, 16.1D, 21D)).reduce((v1, v2) -> {return class_259.method_1072(v1, v2, class_247.field_1366);}).get();
    /**
     * Six boxes making a panel three block-widths wide (x -16 to 32) and two high (y 0 to 32), 3
     * units thick (z 6.5 to 9.5); upper-half shape for field_11043 and field_11035.
     */
    private static final class_265 SHAPE_N_TOP = Stream.of(
            class_2248.method_9541(-16D, 0D,  6.5D, 0D, 16D, 9.5D),
            class_2248.method_9541(-16D, 16D,  6.5D, 0D, 32D, 9.5D),
            class_2248.method_9541(0D, 16D,  6.5D, 16D, 32D, 9.5D),
            class_2248.method_9541(16D, 16D,  6.5D, 32D, 32D, 9.5D),
            class_2248.method_9541(0D, 0D,  6.5D, 16D, 16D, 9.5D),
            class_2248.method_9541(16D, 0D,  6.5D, 32D, 16D, 9.5D)).reduce((v1, v2) -> {return class_259.method_1072(v1, v2, class_247.field_1366);}).get();
    /**
     * The same panel laid along z (z -16 to 32, x 6.5 to 9.5), the upper-half shape for
     * field_11039 and field_11034.
     */
    private static final class_265 SHAPE_W_TOP = Stream.of(
            class_2248.method_9541(6.5D, 0D,  -16D, 9.5D, 16D, 0D),
            class_2248.method_9541(6.5D, 16D,  -16D, 9.5D, 32D, 0D),
            class_2248.method_9541(6.5D, 16D,  0D, 9.5D, 32D, 16D),
            class_2248.method_9541(6.5D, 16D,  16D, 9.5D, 32D, 32D),
            class_2248.method_9541(6.5D, 0D,  0D, 9.5D, 16D, 16D),
            class_2248.method_9541(6.5D, 0D,  16D, 9.5D, 16D, 32D)).reduce((v1, v2) -> {return class_259.method_1072(v1, v2, class_247.field_1366);}).get();

    public BlockYavinScreen(class_4970.class_2251 settings) {
        super(settings);
        // Default is the lower half facing field_11043.
        this.method_9590(this.method_9564().method_11657(HALF, class_2756.field_12607).method_11657(FACING, class_2350.field_11043));
    }

    /**
     * Writes both halves with the caller's flags, lower at pos and upper directly above, keeping
     * the state's other properties such as FACING.
     */
    public static void placeAt(class_1936 world,class_2680 state, class_2338 pos, int flags) {
        class_2338 blockPos = pos.method_10084();
        world.method_8652(pos, withWaterloggedState(world, pos, (class_2680)state.method_11657(HALF, class_2756.field_12607)), flags);
        world.method_8652(blockPos, withWaterloggedState(world, blockPos, (class_2680)state.method_11657(HALF, class_2756.field_12609)), flags);
    }

    public static class_2680 withWaterloggedState(class_4538 world, class_2338 pos, class_2680 state) {
        // Only states that carry class_2741.field_12508 get it set from method_22351; this block's
        // own states lack it, since method_9515 adds only FACING and HALF, so for them the state
        // passes through unchanged.
        return state.method_28498(class_2741.field_12508) ? (class_2680)state.method_11657(class_2741.field_12508, world.method_22351(pos)) : state;
    }


    protected static void onBreakInCreative(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2756 doubleBlockHalf = state.method_11654(HALF);
        // Only an upper half does anything here, and only when the block below is this block's
        // lower half.
        if (doubleBlockHalf == class_2756.field_12609) {
            class_2338 blockPos = pos.method_10074();
            class_2680 blockState = world.method_8320(blockPos);
            if (blockState.method_27852(state.method_26204()) && blockState.method_11654(HALF) == class_2756.field_12607) {
                // The lower half becomes class_2246.field_10382 when its fluid is
                // class_3612.field_15910, otherwise class_2246.field_10124, written with flags 35;
                // 2001 and the lower half's raw id then go to method_8444.
                class_2680 replacement = blockState.method_26227().method_39360(class_3612.field_15910) ? class_2246.field_10382.method_9564() : class_2246.field_10124.method_9564();
                world.method_8652(blockPos, replacement, 35);
                world.method_8444(player, 2001, blockPos, class_2248.method_9507(blockState));
            }
        }
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isLower = state.method_11654(HALF) == class_2756.field_12607;
        // North and south share one pair of shapes, east and west the other; the trailing return
        // covers any facing outside those four.
        switch (facing) {
            case field_11043, field_11035 -> {
                return isLower ? SHAPE_N : SHAPE_N_TOP;

            }
            case field_11039, field_11034 -> {
                return isLower ? SHAPE_E : SHAPE_W_TOP;
            }
        }
        return SHAPE_N;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 doubleBlockHalf = state.method_11654(HALF);
        // Collapses when a lower half sees a change from field_11036, or an upper half one from
        // below, and the neighbour is not this block or is the same half; e.g. a lower half whose
        // partner above is replaced by another block becomes class_2246.field_10124.
        if (direction.method_10166() == class_2350.class_2351.field_11052 && doubleBlockHalf == class_2756.field_12607 == (direction == class_2350.field_11036) && (!neighborState.method_27852(this) || neighborState.method_11654(HALF) == doubleBlockHalf)) {
            return class_2246.field_10124.method_9564();
        } else {
            // Otherwise a lower half also collapses when the change comes from field_11033 and it
            // fails method_26184.
            return doubleBlockHalf == class_2756.field_12607 && direction == class_2350.field_11033 && !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 blockPos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        // FACING is the opposite (method_10153) of the context's method_8042 direction.
        class_2350 direction = ctx.method_8042().method_10153();
        // The y bound leaves room for the upper half; e.g. with method_31600 at 320 the lower half
        // may sit at y 318 at most, putting the upper half at 319.
        if (blockPos.method_10264() < world.method_31600() - 1 && world.method_8320(blockPos.method_10084()).method_26166(ctx)) {
            return (class_2680)((class_2680)this.method_9564().method_11657(FACING, direction)).method_11657(HALF, class_2756.field_12607);
        }
        return null;
    }


    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        class_2338 blockPos = pos.method_10084();
        class_2350 direction = state.method_11654(FACING);
        // The upper half is written with flags 3 and no further check, so it depends on
        // method_9605 having tested the space above.
        world.method_8652(blockPos, (class_2680)((class_2680)this.method_9564().method_11657(HALF, class_2756.field_12609)).method_11657(FACING,direction), 3);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // A lower half defers to the superclass; an upper half needs this same block, as a lower
        // half, directly beneath.
        if (state.method_11654(HALF) != class_2756.field_12609) {
            return super.method_9558(state, world, pos);
        } else {
            class_2680 blockState = world.method_8320(pos.method_10074());
            return blockState.method_27852(this) && blockState.method_11654(HALF) == class_2756.field_12607;
        }
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Only when field_9236 is false: players passing method_7337 go through onBreakInCreative,
        // others trigger method_9511 with no block entity and their method_6047 stack; the
        // superclass call runs in both cases.
        if (!world.field_9236) {
            if (player.method_7337()) {
                onBreakInCreative(world, pos, state, player);
            } else {
                method_9511(state,world,pos,null,player,player.method_6047());
            }
        }

        super.method_9576(world, pos, state, player);
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, class_1799 tool) {
        // Passes class_2246.field_10124's default state to the superclass in place of the broken
        // state.
        super.method_9556(world, player, pos, class_2246.field_10124.method_9564(), blockEntity, tool);
    }
    @Override
    public long method_9535(class_2680 state, class_2338 pos) {
        // The upper half is shifted down by one, so both halves give class_3532.method_15371 the
        // same coordinates and get the same long.
        return class_3532.method_15371(pos.method_10263(), pos.method_10087(state.method_11654(HALF) == class_2756.field_12607 ? 0 : 1).method_10264(), pos.method_10260());
    }
}
