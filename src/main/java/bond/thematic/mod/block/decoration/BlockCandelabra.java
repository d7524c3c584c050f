/*
 * Base for a candle holder block whose only property is FACING and which turns into a
 * candle-holding variant when a candle is used on it. Each concrete subclass maps the candle block
 * to that variant's state through getCandelabraWithCandleFromCandle. method_9534 then copies the
 * current FACING onto BlockCandelabraWithCandle.FACING before placing the new state. The outline
 * needs only two shapes because each one is symmetric front to back.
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
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_2561;
import net.minecraft.class_259;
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
import net.minecraft.class_4970;
import net.minecraft.class_5544;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

public abstract class BlockCandelabra extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * A 4×1×4 cap (x and z 6–10, y 7.5–8.5) sits on a base 12 long on x (2–14) and 4 deep on z
     * (6–10), joined with method_1072.
     */
    private static final class_265 SHAPE_N =
            class_259.method_1072(
                    class_2248.method_9541(6.0D, 7.5D, 6.0D, 10.0D, 8.5D, 10.0D),
                    class_2248.method_9541(2.0D, 0.0D, 6.0D, 14.0D, 7.5D, 10.0D),
                    class_247.field_1366
            );
    /**
     * The same cap, with the base turned to run 12 along z (2–14) and 4 along x, used for the two
     * side facings.
     */
    private static final class_265 SHAPE_E =
            class_259.method_1072(
                    class_2248.method_9541(6.0D, 7.5D, 6.0D, 10.0D, 8.5D, 10.0D),
                    class_2248.method_9541(6.0D, 0.0D, 2.0D, 10.0D, 7.5D, 14.0D),
                    class_247.field_1366
            );
    public BlockCandelabra(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Returns the candle-holding state for a given candle block. method_9534 calls it only with a
     * block that passed the class_5544 check, and then sets FACING on the result.
     */
    protected abstract class_2680 getCandelabraWithCandleFromCandle(class_2248 candle);

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Adds four translated lines in a fixed order, each with the same pair of formatting
        // codes; neither the stack nor the world is read.
        tooltip.add(class_2561.method_43471("block.thematic.candlestick_lit.tooltip")
                .method_27695(class_124.field_1056, class_124.field_1080));
        tooltip.add(class_2561.method_43471("block.thematic.candlestick.tooltip")
                .method_27695(class_124.field_1056, class_124.field_1080));
        tooltip.add(class_2561.method_43471("block.thematic.candlestick_extinguish.tooltip")
                .method_27695(class_124.field_1056, class_124.field_1080));
        tooltip.add(class_2561.method_43471("block.thematic.life_preserver.tooltip")
                .method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        class_1792 item = itemStack.method_7909();
        // Two checks must pass: the stack must carry tag field_26989, and the block made from its
        // item must be a class_5544. If either fails, the method returns field_5811 and the use
        // passes on.
        if (itemStack.method_31573(class_3489.field_26989)) {
            class_2248 block = class_2248.method_9503(item);
            if (block instanceof class_5544) {
                // One item is taken unless method_7337 is true for the player. A sound, the block
                // swap, a game event and a stat increment for the item follow.
                if(!player.method_7337())itemStack.method_7934(1);
                world.method_8396(null, pos, class_3417.field_26947, class_3419.field_15245, 1.0f, 1.0f);
                // The new state keeps the old FACING, so the candle-holding block points the same
                // way as before.
                world.method_8501(pos, getCandelabraWithCandleFromCandle(block)
                        .method_11657(BlockCandelabraWithCandle.FACING, state.method_11654(FACING)));
                world.method_33596(player, class_5712.field_28733, pos);
                player.method_7259(class_3468.field_15372.method_14956(item));
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5811;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two clockwise turns make the block face the placing player.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        switch (state.method_11654(FACING)) {
            // field_11034 and field_11039 share SHAPE_E, and every other facing shares SHAPE_N.
            // Each base is centred on its short axis (6–10), so opposite facings produce the same
            // box.
            case field_11034, field_11039 -> shape = SHAPE_E;
            default -> shape = SHAPE_N;
        }
        return shape;
    }
}
