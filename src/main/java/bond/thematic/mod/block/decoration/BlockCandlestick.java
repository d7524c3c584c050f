/*
 * Defines an abstract empty candlestick that turns into a candle-holding block when clicked with a
 * candle. If the held stack is in tag field_26989 and its item's block is a class_5544, the block
 * at pos is replaced by the state the subclass returns from getCandlestickWithCandleFromCandle.
 * One item is used up unless method_7337 is true, and a sound, a game event and a stat increment
 * follow. Placement always yields the default state, and the outline is a single fixed box.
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
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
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

public abstract class BlockCandlestick extends class_2248 {
    public BlockCandlestick(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Subclasses map the held candle block to the state that method_8501 writes in place of this
     * block.
     */
    protected abstract class_2680 getCandlestickWithCandleFromCandle(class_2248 candle);

    /**
     * Adds four translated lines, each styled with field_1056 and field_1080.
     */
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.candlestick_lit.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
        tooltip.add(class_2561.method_43471("block.thematic.candlestick.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
        tooltip.add(class_2561.method_43471("block.thematic.candlestick_extinguish.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
        tooltip.add(class_2561.method_43471("block.thematic.life_preserver.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        class_1792 item = itemStack.method_7909();
        if (itemStack.method_31573(class_3489.field_26989)) {
            class_2248 block = class_2248.method_9503(item);
            if (block instanceof class_5544) {
                if (!player.method_7337()) {
                    itemStack.method_7934(1);
                }
                world.method_8396((class_1657) null, pos, class_3417.field_26947, class_3419.field_15245, 1.0F, 1.0F);
                world.method_8501(pos, this.getCandlestickWithCandleFromCandle(block));
                world.method_33596(player, class_5712.field_28733, pos);
                player.method_7259(class_3468.field_15372.method_14956(item));
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5811;
    }


    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564();
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE_N;
    }

    /**
     * A 4×8.5×4 post centred in the block, with the same bounds as CANDLESTICK_SHAPE in the
     * candle-holding variant.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 8.5, 10.0);
}
