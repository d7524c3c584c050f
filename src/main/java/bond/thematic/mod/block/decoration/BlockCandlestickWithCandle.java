/*
 * Defines a single-candle candlestick block built on class_5540, whose states carry only LIT. An
 * empty-hand click on the upper half of a lit block is passed to the inherited method_31614. The
 * shape and a single particle point are fixed for every state. The block needs support below it,
 * judged by method_51367, and turns into field_10124's default state when an update from
 * field_11033 finds that support missing. A static helper maps a candle block to one of seventeen
 * variant blocks.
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
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5540;

public class BlockCandlestickWithCandle extends class_5540 {
    /**
     * Sets the default state with LIT false.
     */
    public BlockCandlestickWithCandle(final class_2248 candle, class_4970.class_2251 settings) {
        super(settings);
        this.method_9590((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(LIT, false));
    }

    @Override
    protected Iterable<class_243> method_31613(class_2680 state) {
        // Uses one point, shared by all states, at the top centre of the block.
        return PARTICLE_OFFSETS;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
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
     * Uses a strict half-block test. For a block at y=10, a hit at 10.6 counts, while a hit at
     * 10.5 does not.
     */
    private static boolean isHittingCandle(class_3965 hitResult) {
        return hitResult.method_17784().field_1351 - (double) hitResult.method_17777().method_10264() > 0.5;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only LIT is registered, so these states carry no facing and nothing here reads one.
        builder.method_11667(LIT);
    }
    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        // Always returns an IRON_CANDLESTICK stack, so the candle is not part of the picked item.
        return new class_1799(BlockRegistry.IRON_CANDLESTICK);
    }
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Removes the block only when the update comes from field_11033 and method_26184 fails.
        // All other updates defer to super.
        return direction == class_2350.field_11033 && !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // The result depends only on method_51367 of the block at pos.method_10074(). The state
        // argument is not read.
        class_2680 blockState = world.method_8320(pos.method_10074());
        return blockState.method_51367();
    }
    /**
     * Returns false for every state and every type.
     */
    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) {
        return false;
    }
    /**
     * Matches the candle by identity against seventeen blocks, mapping them to indices 0 through
     * 16, and any unmatched block uses index 0. Here field_27102, field_27110 and field_27106 take
     * indices 14, 15 and 16, so this array's order is not interchangeable with the candelabra
     * helper's. Fewer than seventeen entries makes a late match index past the end of the array.
     */
    public static class_2680 getCandlestickWithCandleFromCandle(class_2248 candle, class_2248... candlestickVariants) {
        if(candle == class_2246.field_27099) {
            return candlestickVariants[0].method_9564();
        } else if(candle == class_2246.field_27100) {
            return candlestickVariants[1].method_9564();
        } else if(candle == class_2246.field_27108) {
            return candlestickVariants[2].method_9564();
        } else if(candle == class_2246.field_27107) {
            return candlestickVariants[3].method_9564();
        } else if(candle == class_2246.field_27141) {
            return candlestickVariants[4].method_9564();
        } else if(candle == class_2246.field_27112) {
            return candlestickVariants[5].method_9564();
        } else if(candle == class_2246.field_27101) {
            return candlestickVariants[6].method_9564();
        } else if(candle == class_2246.field_27140) {
            return candlestickVariants[7].method_9564();
        } else if(candle == class_2246.field_27104) {
            return candlestickVariants[8].method_9564();
        } else if(candle == class_2246.field_27105) {
            return candlestickVariants[9].method_9564();
        } else if(candle == class_2246.field_27113) {
            return candlestickVariants[10].method_9564();
        } else if(candle == class_2246.field_27109) {
            return candlestickVariants[11].method_9564();
        } else if(candle == class_2246.field_27103) {
            return candlestickVariants[12].method_9564();
        } else if(candle == class_2246.field_27111) {
            return candlestickVariants[13].method_9564();
        } else if(candle == class_2246.field_27102) {
            return candlestickVariants[14].method_9564();
        } else if(candle == class_2246.field_27110) {
            return candlestickVariants[15].method_9564();
        } else if(candle == class_2246.field_27106) {
            return candlestickVariants[16].method_9564();
        } else {
            return candlestickVariants[0].method_9564();
        }
    }
    /**
     * True only when the state is in tag field_26984, has property field_27083, and that property
     * is false.
     */
    public static boolean canBeLit(class_2680 state) {
        return state.method_27851(class_3481.field_26984, statex -> {
            return statex.method_28498(class_5540.field_27083) && !state.method_11654(class_5540.field_27083);
        });
    }
    /**
     * Reuses the parent's field_27083 so that inherited logic and this class share one property.
     */
    public static final class_2746 LIT = class_5540.field_27083;
    /**
     * The candle (7 to 9 wide, 8 to 14 high) overlaps the stick's top, which ends at 8.5, so the
     * union forms one outline.
     */
    protected static final class_265 CANDLESTICK_SHAPE = class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 8.5, 10.0);
    protected static final class_265 CANDLE_SHAPE = class_2248.method_9541(7.0, 8.0, 7.0, 9.0, 14.0, 9.0);
    protected static final class_265 SHAPE = class_259.method_1084(CANDLESTICK_SHAPE, CANDLE_SHAPE);
    private static final Iterable<class_243> PARTICLE_OFFSETS = ImmutableList.of(new class_243(0.5D, 1D, 0.5D));
}
