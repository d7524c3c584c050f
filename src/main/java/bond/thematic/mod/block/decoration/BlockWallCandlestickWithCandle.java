/*
 * Defines a class_5540 subclass with LIT and FACING states, and BlockWallCandlestick sets this
 * class's FACING on the state it swaps in. FACING picks the outline, the single particle point
 * from method_31613 and the neighbour that method_9558 requires, using the same support rule as
 * BlockWallCandlestick. The outline is a stick box joined with a smaller candle box. method_9534
 * calls method_31614 only when an empty hand clicks the upper half of a lit block. The static
 * helper turns a candle block into an index into a variant array supplied by the caller.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import com.google.common.collect.ImmutableList;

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
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5540;

public class BlockWallCandlestickWithCandle extends class_5540 {

    public static final class_2746 LIT = class_5540.field_27083;
    public static final class_2753 FACING = class_2741.field_12481;

    public BlockWallCandlestickWithCandle(class_2248 candle, class_4970.class_2251 settings) {
        super(settings);

        // Both LIT and FACING must be added in method_9515 for this default of unlit, facing
        // class_2350.field_11043, to be settable.
        this.method_9590(this.field_10647.method_11664().method_11657(LIT, false).method_11657(FACING, class_2350.field_11043));
    }

    protected Iterable<class_243> method_31613(class_2680 state) {
        // There is one particle point per facing, and default also takes field_11043.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> PARTICLE_OFFSETS_SOUTH;
            case field_11039 -> PARTICLE_OFFSETS_WEST;
            case field_11034 -> PARTICLE_OFFSETS_EAST;
            default -> PARTICLE_OFFSETS_NORTH;
        };
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);

        // A stack matching class_1802.field_8884 or class_1802.field_8814 returns field_5811 at
        // once, so those two items never reach method_31614 here.
        if (itemStack.method_31574(class_1802.field_8884) || itemStack.method_31574(class_1802.field_8814))
            return class_1269.field_5811;
        else if (isHittingCandle(hit) && player.method_5998(hand).method_7960() && state.method_11654(LIT)) {
            method_31614(player, state, world, pos);
            return class_1269.method_29236(world.field_9236);
        }

        return class_1269.field_5811;
    }

    // The candle sits in the upper half of the block
    private static boolean isHittingCandle(class_3965 hitResult) {
        // For example, a hit at 64.7 on a block whose method_10264 is 64 gives 0.7 > 0.5, which is
        // true; a hit at exactly 64.5 gives 0.5 and is false. The candle boxes start at 8 of 16 on
        // their second coordinate, the same 0.5 fraction.
        return hitResult.method_17784().field_1351 - (double)hitResult.method_17777().method_10264() > 0.5;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LIT, FACING);
    }

    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        // Every state returns the same new stack of BlockRegistry.IRON_CANDLESTICK, whatever its
        // variant or LIT value.
        return new class_1799(BlockRegistry.IRON_CANDLESTICK);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // The neighbour along the reverse of FACING must pass method_26206 toward FACING, exactly
        // as in BlockWallCandlestick.
        class_2350 direction = state.method_11654(FACING);
        class_2338 blockPos = pos.method_10093(direction.method_10153());
        class_2680 blockState = world.method_8320(blockPos);
        return blockState.method_26206(world, blockPos, direction);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Only an update from the support side can remove the block, turning it into the default
        // state of class_2246.field_10124.
        if (direction.method_10153() == state.method_11654(FACING) && !state.method_26184(world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The outline is the union, from class_259.method_1084, of the stick box and the candle
        // box for the same facing, built anew on each call.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> class_259.method_1084(CANDLESTICK_SOUTH, CANDLE_SOUTH);
            case field_11039 -> class_259.method_1084(CANDLESTICK_WEST, CANDLE_WEST);
            case field_11034 -> class_259.method_1084(CANDLESTICK_EAST, CANDLE_EAST);
            default -> class_259.method_1084(CANDLESTICK_NORTH, CANDLE_NORTH);
        };
    }

    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) {
        // Returns false for every state, position and class_10 type.
        return false;
    }

    // Picks the variant at the index matching the given candle; unknown candles fall back to the first variant
    public static class_2680 getWallCandlestickWithCandleFromCandle(class_2248 candle, class_2248... candlestickVariants) {

        // Candles are compared by identity in a fixed order that gives indexes 0 through 16.
        // candlestickVariants needs at least 17 entries for every candle to resolve. A shorter
        // array throws ArrayIndexOutOfBoundsException once a candle past its end is passed, and an
        // empty array throws even for the fallback.
        if (candle == class_2246.field_27099)
            return candlestickVariants[0].method_9564();

        if (candle == class_2246.field_27100)
            return candlestickVariants[1].method_9564();

        if (candle == class_2246.field_27108)
            return candlestickVariants[2].method_9564();

        if (candle == class_2246.field_27107)
            return candlestickVariants[3].method_9564();

        if (candle == class_2246.field_27141)
            return candlestickVariants[4].method_9564();

        if (candle == class_2246.field_27112)
            return candlestickVariants[5].method_9564();

        if (candle == class_2246.field_27101)
            return candlestickVariants[6].method_9564();

        if (candle == class_2246.field_27140)
            return candlestickVariants[7].method_9564();

        if (candle == class_2246.field_27104)
            return candlestickVariants[8].method_9564();

        if (candle == class_2246.field_27105)
            return candlestickVariants[9].method_9564();

        if (candle == class_2246.field_27113)
            return candlestickVariants[10].method_9564();

        if (candle == class_2246.field_27109)
            return candlestickVariants[11].method_9564();

        if (candle == class_2246.field_27103)
            return candlestickVariants[12].method_9564();

        if (candle == class_2246.field_27111)
            return candlestickVariants[13].method_9564();

        if (candle == class_2246.field_27106)
            return candlestickVariants[14].method_9564();

        if (candle == class_2246.field_27102)
            return candlestickVariants[15].method_9564();

        if (candle == class_2246.field_27110)
            return candlestickVariants[16].method_9564();

        // Index 0 is shared by class_2246.field_27099 and the fallback, so an unknown candle gives
        // the same state as that one.
        return candlestickVariants[0].method_9564();
    }

    /**
     * These stick boxes use the same numbers as BlockWallCandlestick's SHAPE_ boxes, so adding a
     * candle leaves the stick's outline as it was.
     */
    protected static final class_265 CANDLESTICK_NORTH = class_2248.method_9541(6.0D, 2.0D, 9.0D, 10.0D, 8.5D, 16.0D);
    protected static final class_265 CANDLESTICK_SOUTH = class_2248.method_9541(6.0D, 2.0D, 0.0D, 10.0D, 8.5D, 7.0D);
    protected static final class_265 CANDLESTICK_WEST = class_2248.method_9541(9.0D, 2.0D, 6.0D, 16.0D, 8.5D, 10.0D);
    protected static final class_265 CANDLESTICK_EAST = class_2248.method_9541(0.0D, 2.0D, 6.0D, 7.0D, 8.5D, 10.0D);

    /**
     * The candle boxes are 2 wide on the first and third axes and span 8..14 on the second,
     * overlapping the stick's 2..8.5 by half a unit. SOUTH mirrors NORTH's third-axis 10..12 into
     * 16-12=4 to 16-10=6.
     */
    protected static final class_265 CANDLE_NORTH = class_2248.method_9541(7.0D, 8.0D, 10.0D, 9.0D, 14.0D, 12.0D);
    protected static final class_265 CANDLE_SOUTH = class_2248.method_9541(7.0D, 8.0D, 4.0D, 9.0D, 14.0D, 6.0D);
    /**
     * WEST and EAST move that span to the first axis, as 10..12 and 4..6, with 7..9 on the third.
     */
    protected static final class_265 CANDLE_WEST = class_2248.method_9541(10.0D, 8.0D, 7.0D, 12.0D, 14.0D, 9.0D);
    protected static final class_265 CANDLE_EAST = class_2248.method_9541(4.0D, 8.0D, 7.0D, 6.0D, 14.0D, 9.0D);

    /**
     * NORTH's third coordinate 0.7 and SOUTH's 0.3 mirror each other, since 1-0.7=0.3, and WEST
     * and EAST do the same on the first coordinate. All four points sit at 1.0 on the second
     * coordinate.
     */
    private static final Iterable<class_243> PARTICLE_OFFSETS_NORTH = ImmutableList.of(new class_243(0.5D, 1.0D, 0.7D));
    private static final Iterable<class_243> PARTICLE_OFFSETS_SOUTH = ImmutableList.of(new class_243(0.5D, 1.0D, 0.3D));
    private static final Iterable<class_243> PARTICLE_OFFSETS_WEST = ImmutableList.of(new class_243(0.7D, 1.0D, 0.5D));
    private static final Iterable<class_243> PARTICLE_OFFSETS_EAST = ImmutableList.of(new class_243(0.3D, 1.0D, 0.5D));

}
