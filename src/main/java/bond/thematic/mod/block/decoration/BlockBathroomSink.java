/*
 * Defines a waterloggable block whose state holds FACING and WATERLOGGED. Placement fills FACING
 * from the context direction, and fills WATERLOGGED from whether the fluid already at the target
 * matches class_3612.field_15910. While WATERLOGGED is true, the block reports that fluid as its
 * own and calls method_39281 on each neighbour update. Its outline is one of two compound shapes,
 * each merged from eight boxes once at class load.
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

public class BlockBathroomSink extends class_2248 implements class_3737 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * The eight boxes are folded pairwise with class_259.method_1072 and class_247.field_1366 into
     * one shape. The stream always has eight elements, so get() always finds a value.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(0, 13, 3, 16, 14, 13),
            class_2248.method_9541(11.6, 14, 0, 16, 16, 16),
            class_2248.method_9541(4.4, 14, 0, 11.6, 16, 4.3),
            class_2248.method_9541(0, 14, 0, 4.4, 16, 16),
            class_2248.method_9541(4.4, 14, 11.7, 11.6, 16, 16),
            class_2248.method_9541(5.25, 3, 5.25, 10.75, 13, 10.75),
            class_2248.method_9541(-0.1, 2, 3, 16.1, 3, 13),
            class_2248.method_9541(-0.1, 0, 0, 16.1, 2, 16)
    ).reduce((shapeA, shapeB) ->
            class_259.method_1072(shapeA, shapeB, class_247.field_1366)
    ).get();

    /**
     * These are the same eight pieces as SHAPE_N with the two horizontal coordinates swapped, and
     * some pieces also mirrored. For example, (0,13,3,16,14,13) becomes (3,13,0,13,14,16).
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(3, 13, 0, 13, 14, 16),
            class_2248.method_9541(0, 14, 11.6, 16, 16, 16),
            class_2248.method_9541(11.7, 14, 4.4, 16, 16, 11.6),
            class_2248.method_9541(0, 14, 0, 16, 16, 4.4),
            class_2248.method_9541(0, 14, 4.4, 4.3, 16, 11.6),
            class_2248.method_9541(5.25, 3, 5.25, 10.75, 13, 10.75),
            class_2248.method_9541(3, 2, -0.1, 13, 3, 16.1),
            class_2248.method_9541(0, 0, -0.1, 16, 2, 16.1)
    ).reduce((shapeA, shapeB) ->
            class_259.method_1072(shapeA, shapeB, class_247.field_1366)
    ).get();

    public BlockBathroomSink(class_4970.class_2251 settings) {
        super(settings);
        // Only WATERLOGGED gets a default here; FACING stays as method_9564() has it.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, Boolean.valueOf(false)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or the method_11657 calls in the constructor
        // and in method_9605 would throw.
        builder.method_11667(FACING,WATERLOGGED);
    }


    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Runs on every neighbour change while WATERLOGGED is true, using field_15910's
        // method_15789(world) value. The returned state is always the superclass result, so this
        // override never alters the state.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // WATERLOGGED is true only when method_39360 matches the fluid found at method_8037() in
        // method_8045(). FACING gets the context direction passed through method_10170 twice.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(WATERLOGGED, Boolean.valueOf(context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910)));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // When waterlogged, the fluid state is field_15910.method_15729(false); otherwise the
        // superclass decides.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            // West and east share SHAPE_E, while north, south and any other value use SHAPE_N, so
            // this block has only two outlines.
            case field_11039, field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }

}
