/*
 * An empty wall-mounted candelabra that hangs on the side of a solid block and can be turned into
 * a candle-holding variant. Placement takes FACING from the clicked side face. The placement check
 * and neighbor updates keep the block only while the block behind it has a solid full face toward
 * it. Using a candle block from the candle tag consumes one candle (except in creative), replaces
 * this block with the state a subclass maps that candle to, and carries FACING across. The outline
 * is two boxes chosen by FACING.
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
import net.minecraft.class_247;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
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

public abstract class BlockWallCandelabra extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Each shape joins a 4×1×4 top plate at y 7.5–8.5 with a bracket 12 pixels wide, from y 2 to
     * 7.5, that reaches the supporting wall. The shapes are assigned in the static block at the
     * end.
     */
    private static final class_265 SHAPE_NORTH;
    private static final class_265 SHAPE_SOUTH;
    private static final class_265 SHAPE_WEST;
    private static final class_265 SHAPE_EAST;

    public BlockWallCandelabra(class_4970.class_2251 settings) {
        super(settings);
        // The default faces north, with its wall on the south side.
        this.method_9590((class_2680)((class_2680) this.field_10647.method_11664()).method_11657(FACING, class_2350.field_11043));
    }

    /**
     * Returns the candle-holding state for the given candle block. The caller overwrites FACING on
     * the result, so any FACING it holds is ignored.
     */
    protected abstract class_2680 getWallCandelabraWithCandleFromCandle(class_2248 block);

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING is the only property, so there are four states.
        builder.method_11667(new class_2769<?>[]{FACING});
    }

    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Adds four translated lines in this order, each with the same two formatting codes.
        tooltip.add(class_2561.method_43471(("block.thematic.candlestick_lit.tooltip"))
                .method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
        tooltip.add(class_2561.method_43471(("block.thematic.candlestick.tooltip"))
                .method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
        tooltip.add(class_2561.method_43471(("block.thematic.candlestick_extinguish.tooltip"))
                .method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
        tooltip.add(class_2561.method_43471(("block.thematic.life_preserver.tooltip"))
                .method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    // Using a candle on the empty candelabra swaps in the matching candle variant.
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        class_1792 item = itemStack.method_7909();
        // The tag check alone is not enough: the held item must also turn out to be a candle
        // block, otherwise the use passes.
        if (itemStack.method_31573(class_3489.field_26989)) {
            class_2248 block = class_2248.method_9503(item);
            if (block instanceof class_5544) {
                // Creative players keep the candle. Anyone else loses exactly one from the stack.
                if (!player.method_7337()) {
                    itemStack.method_7934(1);
                }

                // A null player means the sound is sent to everyone nearby, including the user.
                world.method_8396((class_1657)null, pos, class_3417.field_26947, class_3419.field_15245, 1.0F, 1.0F);
                // FACING is copied from the old state, so the variant stays on the same wall.
                world.method_8501(pos, (class_2680)this.getWallCandelabraWithCandleFromCandle(block).method_11657(FACING, state.method_11654(FACING)));
                // A block-change game event and the item's used statistic follow in that order.
                // The result is success on both client and server.
                world.method_33596(player, class_5712.field_28733, pos);
                player.method_7259(class_3468.field_15372.method_14956(item));
                return class_1269.field_5812;
            }
        }

        return class_1269.field_5811;
    }

    // Only placeable against the side of a block.
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        // method_8038 is the clicked face. For example, clicking the east face of a block gives
        // FACING east, with that block on the west as support. Clicking a top or bottom face
        // returns null, and placement is refused.
        class_2350 direction = context.method_8038();
        return direction.method_10166().method_10179() ? (class_2680)this.method_9564().method_11657(FACING, direction) : null;
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 direction = state.method_11654(FACING);
        // The support lies opposite FACING. For FACING north it is the block to the south, whose
        // north face must be solid and full.
        class_2338 blockPos = pos.method_10093(direction.method_10153());
        return world.method_8320(blockPos).method_26206(world, blockPos, direction);
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Only an update from the supporting side can break the block. When that neighbor changes
        // and the placement check fails, the block becomes air; updates from other sides keep the
        // state.
        return direction.method_10153() == state.method_11654(FACING) && !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        switch (state.method_11654(FACING)) {
            case field_11043 -> shape = SHAPE_NORTH;
            case field_11035 -> shape = SHAPE_SOUTH;
            case field_11039 -> shape = SHAPE_WEST;
            case field_11034 -> shape = SHAPE_EAST;
            // The horizontal property never holds another value, but default still gives the north
            // shape.
            default -> shape = SHAPE_NORTH;
        }

        return shape;
    }

    static {
        // Coordinates are in pixels. For north the bracket's z runs from 9 to 16, flush with a
        // wall on the south side; the other three are the same pair rotated.
        SHAPE_NORTH = class_259.method_1072(class_2248.method_9541((double)6.0F, 7.5, (double)9.0F, (double)10.0F, (double)8.5F, (double)13.0F), class_2248.method_9541(2.0, (double)2.0F, (double)9.0F, (double)14.0F, 7.5, (double)16.0F), class_247.field_1366);
        SHAPE_SOUTH = class_259.method_1072(class_2248.method_9541((double)6.0F, 7.5, (double)3.0F, (double)10.0F, (double)8.5F, (double)7.0F), class_2248.method_9541(2.0, (double)2.0F, (double)0.0F, (double)14.0F, 7.5, (double)7.0F), class_247.field_1366);
        SHAPE_WEST = class_259.method_1072(class_2248.method_9541((double)9.0F, 7.5, (double)6.0F, (double)13.0F, (double)8.5F, (double)10.0F), class_2248.method_9541((double)9.0F, (double)2.0F, 2.0, (double)16.0F, 7.5, (double)14.0F), class_247.field_1366);
        SHAPE_EAST = class_259.method_1072(class_2248.method_9541((double)3.0F, 7.5, (double)6.0F, (double)7.0F, (double)8.5F, (double)10.0F), class_2248.method_9541((double)0.0F, (double)2.0F, 2.0, (double)7.0F, 7.5, (double)14.0F), class_247.field_1366);
    }
}
