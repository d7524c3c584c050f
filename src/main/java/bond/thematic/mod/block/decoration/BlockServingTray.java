/*
 * Defines a block with FACING and WATERLOGGED whose outline is a fixed frame made of several
 * boxes. method_9605 sets FACING to method_8042's direction passed twice through method_10170, and
 * sets WATERLOGGED from the fluid at the position. method_9530 chooses between the two precomputed
 * outlines by FACING. method_9559 and method_9545 read WATERLOGGED back to tick and report
 * field_15910.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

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
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockServingTray extends class_2248 implements class_3737 {
    public static final  class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;



    /**
     * SHAPE_N unites seven boxes: two 1-unit walls at z 1 to 2 and z 14 to 15 rising from y 0 to
     * 15, a full 16x1x16 plate at y 15 to 16, and four thin rods running along z between the
     * walls. SHAPE_E uses the same boxes with x and z swapped.
     */
    private static final class_265 SHAPE_N = Stream.of(class_2248.method_9541(1, 0, 14, 15, 15, 15), class_2248.method_9541(1, 0, 1, 15, 15, 2), class_2248.method_9541(4.4, 4.3, 2, 5.6, 5.3, 14), class_2248.method_9541(14, 14, 2, 15, 15, 14), class_2248.method_9541(10.5, 4.2, 2, 11.5, 5.4, 14), class_2248.method_9541(1, 14, 2, 2, 15, 14), class_2248.method_9541(0, 15, 0, 16, 16, 16)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_E = Stream.of(class_2248.method_9541(1, 0, 1, 2, 15, 15), class_2248.method_9541(14, 0, 1, 15, 15, 15), class_2248.method_9541(2, 4.3, 4.4, 14, 5.3, 5.6), class_2248.method_9541(2, 14, 14, 14, 15, 15), class_2248.method_9541(2, 4.2, 10.5, 14, 5.4, 11.5), class_2248.method_9541(2, 14, 1, 14, 15, 2), class_2248.method_9541(0, 15, 0, 16, 16, 16)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockServingTray(class_4970.class_2251 settings) {
        super(settings);
        // Unlike the other constructors this one starts from method_9564 and overrides only
        // WATERLOGGED, so FACING keeps the value it already has there.
        this.method_9590(this.method_9564()
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING and WATERLOGGED are the only properties the rest of the class reads or sets.
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Only a waterlogged state schedules a field_15910 tick at pos, using the delay from
        // method_15789(world), before deferring to the superclass.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        // FACING is method_8042's direction with method_10170 applied twice. WATERLOGGED uses
        // method_39360 to test the fluid at the position against field_15910.
        return this.method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // This switch has no separate case for field_11043 or field_11035.
        return switch (state.method_11654(FACING)) {


            // field_11039 and field_11034 share SHAPE_E; every other facing, including field_11043
            // and field_11035, gets SHAPE_N.
            case field_11039, field_11034 -> SHAPE_E;
            default ->  SHAPE_N;
        };
    }



}
