/*
 * Defines a box block that holds one or two boxes in a single position, tracked by STACKABLES
 * together with FACING and WATERLOGGED. Using the block's item on a stack below the cap makes
 * method_9616 allow replacement. method_9605 then returns the existing state with the count raised
 * by one instead of a fresh state. The outline's height follows the count, and its orientation
 * follows FACING.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockStackableBoxes extends class_2248 implements class_3737 {
    /**
     * Upper bound of STACKABLES; the outline method has shapes only for counts 1 and 2, so raising
     * it also needs new shapes.
     */
    public static final int MAX_STACKABLES = 2;
    public static final class_2758 STACKABLES = class_2758.method_11867("stackables", 1, MAX_STACKABLES);
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Pixel-unit shapes: one box is 8 high and two fill all 16. The north pair spans x 3 to 13 at
     * full depth, and the east pair is the same box turned a quarter, spanning z 3 to 13.
     */
    protected static final class_265 ONE_STACKABLE_NORTH = class_2248.method_9541(3, 0, 0, 13, 8, 16);
    protected static final class_265 TWO_STACKABLES_NORTH = class_2248.method_9541(3, 0, 0, 13, 16, 16);
    protected static final class_265 ONE_STACKABLES_EAST = class_2248.method_9541(0, 0, 3, 16, 8, 13);
    protected static final class_265 TWO_STACKABLES_EAST = class_2248.method_9541(0, 0, 3, 16, 16, 13);

    public BlockStackableBoxes(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(STACKABLES, 1).method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED, STACKABLES);
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2680 blockState = ctx.method_8045().method_8320(ctx.method_8037());
        if (blockState.method_27852(this)) {
            // When the position already holds this block, only the count rises, e.g. from 1 to 2.
            // Math.min caps it at MAX_STACKABLES, and FACING and WATERLOGGED stay as they were.
            return blockState.method_11657(STACKABLES, Math.min(MAX_STACKABLES, blockState.method_11654(STACKABLES) + 1));
        } else {
            class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
            boolean isWaterlogged = fluidState.method_15772() == class_3612.field_15910;
            // A fresh placement: WATERLOGGED is true when the fluid there is water, and FACING is
            // set opposite the context's direction by two quarter turns.
            return super.method_9605(ctx).method_11657(WATERLOGGED, isWaterlogged).method_11657(FACING, ctx.method_8042().method_10170().method_10170());
        }
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.stackable_box.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        // Replacement is allowed when method_8046 is false for the context, the item in use is
        // this block's item and the count is below MAX_STACKABLES; otherwise the superclass
        // decides. A true result is what sends the second box into the first branch of
        // method_9605.
        return !context.method_8046() && context.method_8041().method_31574(this.method_8389()) && state.method_11654(STACKABLES) < MAX_STACKABLES ? true : super.method_9616(state, context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        int stackables = state.method_11654(STACKABLES);

        // North and south share one shape pair, and east and west share the other, because each
        // footprint looks the same after a half turn.
        boolean isEastWest = facing == class_2350.field_11034 || facing == class_2350.field_11039;

        // Any count other than 2 gets the single-box shape.
        if (stackables == 2) {
            return isEastWest ? TWO_STACKABLES_EAST : TWO_STACKABLES_NORTH;
        } else {
            return isEastWest ? ONE_STACKABLES_EAST : ONE_STACKABLE_NORTH;
        }
    }
}
