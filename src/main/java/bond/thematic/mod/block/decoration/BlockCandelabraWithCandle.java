/*
 * Defines a lit-or-unlit candelabra block built on class_5540, whose states carry the LIT and
 * FACING properties. FACING selects one of two layouts, and that choice drives both the outline
 * shape and the three particle points. An empty-hand click on the upper half of a lit block is
 * passed to the inherited method_31614. The block needs a block below it for which method_51367 is
 * true, and it turns into the default state of class_2246.field_10124 when an update from
 * field_11033 finds that support gone. A static helper maps a candle block to one of seventeen
 * caller-supplied variant blocks.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import com.google.common.collect.ImmutableList;

import java.util.stream.Stream;

import net.minecraft.class_10;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5540;

public class BlockCandelabraWithCandle extends class_5540 {
    /**
     * Sets the default state with LIT false. FACING keeps whatever value the state manager's base
     * state has.
     */
    public BlockCandelabraWithCandle(final class_2248 candle, class_4970.class_2251 settings) {
        super(settings);
        this.method_9590((class_2680) this.field_10647.method_11664().method_11657(LIT, false));
    }

    /**
     * field_11034 and field_11039 share the E list, and every other facing falls to the N list.
     * Both lists hold three points: a centre point and two side points, offset along x for N and
     * along z for E.
     */
    protected Iterable<class_243> method_31613(class_2680 state) {
        class_2350 direction = state.method_11654(FACING);
        switch (direction) {
            case field_11034:
            case field_11039:
                return PARTICLE_OFFSETS_E;
            default:
                return PARTICLE_OFFSETS_N;
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        if (!itemStack.method_31574(class_1802.field_8884) && !itemStack.method_31574(class_1802.field_8814)) {
            if (isHittingCandle(hit) && player.method_5998(hand).method_7960() && state.method_11654(LIT)) {
                method_31614(player, state, world, pos);
                return class_1269.method_29236(world.field_9236);
            } else {
                return class_1269.field_5811;
            }
        } else {
            return class_1269.field_5811;
        }
    }

    /**
     * Compares the hit's y against the block's integer y, and the test is strict. For a block at
     * y=64, a hit at 64.7 gives 0.7 and returns true, while hits at 64.3 or exactly 64.5 return
     * false.
     */
    private static boolean isHittingCandle(class_3965 hitResult) {
        return hitResult.method_17784().field_1351 - (double) hitResult.method_17777().method_10264() > 0.5;
    }

    /**
     * Both properties must be registered here, because method_11654 reads LIT and FACING elsewhere
     * in this class.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LIT, FACING);
    }
    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        return new class_1799(BlockRegistry.IRON_CANDELABRA);
    }
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return direction == class_2350.field_11033 && !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 blockState = world.method_8320(pos.method_10074());
        return blockState.method_51367();
    }

    /**
     * Uses the same two-way facing split as the particle offsets, joining the stand shape with the
     * matching three-candle shape.
     */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 direction = state.method_11654(FACING);
        switch (direction) {
            case field_11034:
            case field_11039:
                return class_259.method_1084(CANDELABRA_SHAPE_E, CANDLE_SHAPE_E);
            default:
                return class_259.method_1084(CANDELABRA_SHAPE_N, CANDLE_SHAPE_N);
        }
    }
    /**
     * Returns false for every state and every type.
     */
    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) {
        return false;
    }
    /**
     * Compares the candle by identity against seventeen class_2246 blocks in a fixed order,
     * mapping them to indices 0 through 16. Any other block falls back to index 0. The array must
     * therefore hold at least seventeen entries, and its order must follow this sequence, which
     * differs from the candlestick helper's in the last three indices.
     */
    public static class_2680 getCandelabraWithCandleFromCandle(class_2248 candle, class_2248... candelabraVariants) {
        if(candle == class_2246.field_27099) {
            return candelabraVariants[0].method_9564();
        } else if(candle == class_2246.field_27100) {
            return candelabraVariants[1].method_9564();
        } else if(candle == class_2246.field_27108) {
            return candelabraVariants[2].method_9564();
        } else if(candle == class_2246.field_27107) {
            return candelabraVariants[3].method_9564();
        } else if(candle == class_2246.field_27141) {
            return candelabraVariants[4].method_9564();
        } else if(candle == class_2246.field_27112) {
            return candelabraVariants[5].method_9564();
        } else if(candle == class_2246.field_27101) {
            return candelabraVariants[6].method_9564();
        } else if(candle == class_2246.field_27140) {
            return candelabraVariants[7].method_9564();
        } else if(candle == class_2246.field_27104) {
            return candelabraVariants[8].method_9564();
        } else if(candle == class_2246.field_27105) {
            return candelabraVariants[9].method_9564();
        } else if(candle == class_2246.field_27113) {
            return candelabraVariants[10].method_9564();
        } else if(candle == class_2246.field_27109) {
            return candelabraVariants[11].method_9564();
        } else if(candle == class_2246.field_27103) {
            return candelabraVariants[12].method_9564();
        } else if(candle == class_2246.field_27111) {
            return candelabraVariants[13].method_9564();
        } else if(candle == class_2246.field_27106) {
            return candelabraVariants[14].method_9564();
        } else if(candle == class_2246.field_27102) {
            return candelabraVariants[15].method_9564();
        } else if(candle == class_2246.field_27110) {
            return candelabraVariants[16].method_9564();
        } else {
            return candelabraVariants[0].method_9564();
        }
    }
    /**
     * True only when the state is in tag field_26984, has property field_27083, and that property
     * is false.
     */
    public static boolean canBeLit(class_2680 state) {
        return state.method_27851(class_3481.field_26984, statex -> statex.method_28498(class_5540.field_27083) && !state.method_11654(class_5540.field_27083));
    }

    /**
     * Aliases the parent's field_27083, so the inherited lighting logic and this class read the
     * same property.
     */
    public static final class_2746 LIT = class_5540.field_27083;
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Coordinates are in sixteenths of a block and are joined with method_1072 using field_1366.
     * Each stand shape is a 4×1×4 cap from 7.5 to 8.5 on top of a base bar 12 long (2 to 14) and
     * 7.5 high, which runs along x for N and along z for E.
     */
    protected static final class_265 CANDELABRA_SHAPE_N = class_259.method_1072(class_2248.method_9541(6.0, 7.5, 6.0, 10.0, 8.5, 10.0), class_2248.method_9541(2.0, 0.0, 6.0, 14.0, 7.5, 10.0), class_247.field_1366);
    protected static final class_265 CANDELABRA_SHAPE_E = class_259.method_1072(class_2248.method_9541(6.0, 7.5, 6.0, 10.0, 8.5, 10.0), class_2248.method_9541(6.0, 0.0, 2.0, 10.0, 7.5, 14.0), class_247.field_1366);
    /**
     * Folds three 2×2 pillars pairwise: a centre one from 8 to 14 and two side ones from 7 to 13,
     * at 3–5 and 11–13 along x. The stream always has three elements, so get() always finds a
     * value.
     */
    protected static final class_265 CANDLE_SHAPE_N = (class_265)Stream.of(
            class_2248.method_9541(7.0, 8.0, 7.0, 9.0, 14.0, 9.0),
            class_2248.method_9541(11.0, 7.0, 7.0, 13.0, 13.0, 9.0),
            class_2248.method_9541(3.0, 7.0, 7.0, 5.0, 13.0, 9.0))
            .reduce((v1, v2) -> { return class_259.method_1072(v1, v2, class_247.field_1366); }).get();
    /**
     * Uses the same pillars as CANDLE_SHAPE_N, with the side pillars moved from x to z at 3–5 and
     * 11–13.
     */
    protected static final class_265 CANDLE_SHAPE_E = (class_265)Stream.of(
            class_2248.method_9541(7.0, 8.0, 7.0, 9.0, 14.0, 9.0),
            class_2248.method_9541(7.0, 7.0, 3.0, 9.0, 13.0, 5.0),
            class_2248.method_9541(7.0, 7.0, 11.0, 9.0, 13.0, 13.0))
            .reduce((v1, v2) -> { return class_259.method_1072(v1, v2, class_247.field_1366); }).get();

    /**
     * Offsets are fractions of a block. The side points sit at 0.25 and 0.75, which are the
     * centres of the 3–5 and 11–13 pillars (4/16 and 12/16). Their heights are 0.90 and 0.95,
     * while the centre point is at 1.0.
     */
    private static final Iterable<class_243> PARTICLE_OFFSETS_N = ImmutableList.of(new class_243(0.5D, 1D, 0.5D), new class_243(0.25D, 0.90D, 0.5D), new class_243(0.75D, 0.95D, 0.5D));
    private static final Iterable<class_243> PARTICLE_OFFSETS_E = ImmutableList.of(new class_243(0.5D, 1D, 0.5D), new class_243(0.5D, 0.90D, 0.25D), new class_243(0.5D, 0.95D, 0.75D));
}
