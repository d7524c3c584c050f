/*
 * Defines a block with a horizontal facing and a waterlogged flag. Placement turns the block
 * toward the player and marks it waterlogged when it goes into water. The outline is picked per
 * facing from four precomputed shapes. While the block is waterlogged, each neighbour update
 * schedules a water tick and the block reports water as its fluid, so water around it keeps
 * flowing. Subclasses inherit the state handling and can replace only method_9530.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

/**
 * Waterloggable bedside furniture with a horizontal facing; subclasses such as the filing cabinet
 * keep the facing and placement and only swap the outline.
 */
public class BlockNightstand extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * A body box with a drawer front that sticks out toward the low-z side for NORTH; the other
     * facings are the same boxes turned around the block centre.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(1, 0, 2, 15, 14, 16),
            class_2248.method_9541(2, 2, 1, 14, 12, 2)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * This is the NORTH shape turned a quarter turn. The body's z 2 to 16 becomes x 0 to 14, and
     * the front plate moves from low z (1 to 2) to high x (14 to 15). SHAPE_S and SHAPE_W continue
     * the same turn.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(0, 0, 1, 14, 14, 15),
            class_2248.method_9541(14, 2, 2, 15, 12, 14)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(1, 0, 0, 15, 14, 14),
            class_2248.method_9541(2, 2, 14, 14, 12, 15)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(2, 0, 1, 16, 14, 15),
            class_2248.method_9541(1, 2, 2, 2, 12, 14)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockNightstand(class_4970.class_2251 settings) {
        super(settings);
        // A new block faces north and is dry until placement sets both properties.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here before the constructor's default state or
        // method_9605 can set them.
        builder.method_11667(FACING, WATERLOGGED);
    }

    /**
     * WATERLOGGED is true only when the fluid already at the target position is water.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two clockwise turns give the opposite of the player's facing, so the drawers face the
        // placer.
        return method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // The tick is scheduled after water's own delay, so the water here spreads again once
            // a neighbour changes. A dry block skips this step.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged block reports still water so that water behaves as if it were in the
        // block's space. A dry block keeps the parent's fluid.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The default branch covers NORTH and any facing not listed, so an unexpected value still
        // gets an outline.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }
}
