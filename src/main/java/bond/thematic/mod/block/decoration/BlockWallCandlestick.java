/*
 * Defines an abstract block whose only state property is FACING, which is taken from the clicked
 * face at placement and selects both the outline box and the neighbour that must hold the block
 * up. A stack with the class_3489.field_26989 tag whose block is a class_5544 turns it, through
 * method_9534, into the state a subclass supplies from getWallCandlestickWithCandleFromCandle,
 * with FACING carried across. method_9558 and method_9559 together replace it with
 * class_2246.field_10124 once the supporting neighbour stops passing method_26206.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3489;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5544;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

public abstract class BlockWallCandlestick extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12481;

    public BlockWallCandlestick(class_4970.class_2251 settings) {
        super(settings);

        // The default facing is class_2350.field_11043; this line can set FACING only because
        // method_9515 adds it to the builder.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    protected abstract class_2680 getWallCandlestickWithCandleFromCandle(class_2248 blockWallCandlestickWithCandleLeafOak);

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    /**
     * Adds four translated lines in a fixed order, each styled with the same two class_124
     * formats; world may be null and is never read.
     */
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.candlestick_lit.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
        tooltip.add(class_2561.method_43471("block.thematic.candlestick.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
        tooltip.add(class_2561.method_43471("block.thematic.candlestick_extinguish.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
        tooltip.add(class_2561.method_43471("block.thematic.life_preserver.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        class_1792 item = itemStack.method_7909();

        // The stack must carry the class_3489.field_26989 tag, and its item's block must also be a
        // class_5544; otherwise nothing changes and field_5811 is returned.
        if (itemStack.method_31573(class_3489.field_26989)) {
            class_2248 block = class_2248.method_9503(item);

            if (block instanceof class_5544) {
                // Players for whom method_7337 is true keep their stack, and every other player
                // loses exactly one.
                if (!player.method_7337()) {
                    itemStack.method_7934(1);
                }

                // Swap this empty candlestick for the matching candlestick-with-candle, keeping its facing
                world.method_8396(null, pos, class_3417.field_26947, class_3419.field_15245, 1.0F, 1.0F);
                world.method_8501(pos, getWallCandlestickWithCandleFromCandle(block).method_11657(BlockWallCandlestickWithCandle.FACING, state.method_11654(FACING)));
                world.method_33596(player, class_5712.field_28733, pos);

                // The stat is taken from class_3468.field_15372, keyed by the item that was used.
                player.method_7259(class_3468.field_15372.method_14956(item));

                return class_1269.field_5812;
            }
        }

        return class_1269.field_5811;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 direction = context.method_8038();
        // Only a clicked face whose axis passes method_10179 becomes FACING, unchanged; for any
        // other face null is returned, so no state is offered.
        if (direction.method_10166().method_10179()) {
            return this.method_9564().method_11657(FACING, direction);
        }
        return null;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Support is the neighbour one step along the reverse of FACING. For FACING field_11035,
        // the block at pos.method_10093(field_11035.method_10153()) is read, and it must pass
        // method_26206 toward field_11035.
        class_2350 direction = state.method_11654(FACING);
        class_2338 blockPos = pos.method_10093(direction.method_10153());
        class_2680 blockState = world.method_8320(blockPos);
        return blockState.method_26206(world, blockPos, direction);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Only an update whose direction, reversed, equals FACING can remove the block. Changes at
        // any other neighbour leave it in place even without support, until an update arrives from
        // the support side.
        if (direction.method_10153() == state.method_11654(FACING) && !state.method_26184(world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // default covers field_11043, the constructor's default facing.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_SOUTH;
            case field_11039 -> SHAPE_WEST;
            case field_11034 -> SHAPE_EAST;
            default -> SHAPE_NORTH;
        };
    }

    /**
     * Every box spans 6..10 on the first axis and 2..8.5 on the second; NORTH fills 9..16 on the
     * third.
     */
    private static final class_265 SHAPE_NORTH = class_2248.method_9541(6.0D, 2.0D, 9.0D, 10.0D, 8.5D, 16.0D);
    /**
     * SOUTH mirrors NORTH across the block: 16-16=0 and 16-9=7 give 0..7.
     */
    private static final class_265 SHAPE_SOUTH = class_2248.method_9541(6.0D, 2.0D, 0.0D, 10.0D, 8.5D, 7.0D);
    /**
     * WEST and EAST move the 9..16 and 0..7 spans to the first axis and put 6..10 on the third.
     */
    private static final class_265 SHAPE_WEST = class_2248.method_9541(9.0D, 2.0D, 6.0D, 16.0D, 8.5D, 10.0D);
    private static final class_265 SHAPE_EAST = class_2248.method_9541(0.0D, 2.0D, 6.0D, 7.0D, 8.5D, 10.0D);

}
