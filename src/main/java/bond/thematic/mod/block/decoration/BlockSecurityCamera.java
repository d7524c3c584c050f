/*
 * Defines a block with FACING, a four-valued SHAPE (CameraShape) and WATERLOGGED, built the same
 * way as a slab-like block whose state is chosen from the context. method_9605 branches on the
 * clicked direction: field_11033 gives TOP, and directions whose axis passes method_10179 pick
 * BOTTOM, BOTTOM_LEFT or BOTTOM_RIGHT from where the hit lands along the face. Every other
 * direction gives BOTTOM. method_9530 maps FACING and SHAPE to one of five precomputed outlines.
 * WATERLOGGED is handled the same way in method_9559, method_9545 and method_9605.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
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
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockSecurityCamera extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<CameraShape> SHAPE = class_2754.method_11850("shape", CameraShape.class);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * SHAPE_N_TOP joins a centered 4x1x4 plate at y 15 to 16 with a slightly narrower box just
     * under it at y 12.5 to 15.
     */
    private static final class_265 SHAPE_N_TOP = class_259.method_1072(class_2248.method_9541(6, 15, 6, 10, 16, 10), class_2248.method_9541(6.25, 12.5, 6.25, 9.75, 15, 9.75), class_247.field_1366);
    /**
     * Each BOTTOM outline unites three boxes by reducing a stream with method_1072 and field_1366,
     * so get() always has a value. The three boxes are a 4x4x8 body, a 1-unit plate flush with one
     * face, and a 2x2 arm linking them. For SHAPE_N_BOTTOM the plate sits at z 15 to 16, the arm
     * spans z 8 to 15, and the body spans z 2 to 10.
     */
    private static final class_265 SHAPE_N_BOTTOM =  Stream.of(class_2248.method_9541(6, 8, 2, 10, 12, 10), class_2248.method_9541(6, 6, 15, 10, 10, 16), class_2248.method_9541(7, 7, 8, 9, 9, 15)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * The E, S and W variants below repeat the same three boxes turned so that the plate lies at x
     * 0 to 1, z 0 to 1 and x 15 to 16 respectively.
     */
    private static final class_265 SHAPE_E_BOTTOM = Stream.of(class_2248.method_9541(6, 8, 6, 14, 12, 10), class_2248.method_9541(0, 6, 6, 1, 10, 10), class_2248.method_9541(1, 7, 7, 8, 9, 9)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_S_BOTTOM = Stream.of(class_2248.method_9541(6, 8, 6, 10, 12, 14), class_2248.method_9541(6, 6, 0, 10, 10, 1), class_2248.method_9541(7, 7, 1, 9, 9, 8)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_W_BOTTOM = Stream.of(class_2248.method_9541(2, 8, 6, 10, 12, 10), class_2248.method_9541(15, 6, 6, 16, 10, 10), class_2248.method_9541(8, 7, 7, 15, 9, 9)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockSecurityCamera(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9595().method_11664()
        .method_11657(FACING, class_2350.field_11043)
        .method_11657(SHAPE, CameraShape.BOTTOM)
        .method_11657(WATERLOGGED, false));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Two tooltip lines are added in this order, both with the same pair of formats.
        tooltip.add(class_2561.method_43471("block.thematic.camera.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
        tooltip.add(class_2561.method_43471("block.thematic.ceiling.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, SHAPE, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 ctx) {


        class_2680 state = this.method_9564();

        class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
        class_2350 direction = ctx.method_8038();

        // Subtracting the integer block coordinates leaves each hit value relative to the block's
        // corner, which is what the 0.33 and 0.66 thresholds below compare against.
        double hitX = ctx.method_17698().field_1352 - ctx.method_8037().method_10263();
        double hitY = ctx.method_17698().field_1351 - ctx.method_8037().method_10264();
        double hitZ = ctx.method_17698().field_1350 - ctx.method_8037().method_10260();

        // A click on field_11033 faces the camera away from method_8042's direction and selects
        // TOP.
        if (direction == class_2350.field_11033) {
            state = state
                    .method_11657(FACING, ctx.method_8042().method_10153())
                    .method_11657(SHAPE, CameraShape.TOP);
        }

        else if (direction.method_10166().method_10179()) {
            // Placed on a wall: the hit position along the wall picks a left, right or centered camera
            CameraShape shape;
            // The 0.33 and 0.66 thresholds split the face into thirds; values of exactly 0.33 or
            // 0.66 fall in the middle and give BOTTOM. field_11043 and field_11035 both test hitX
            // but swap left and right: hitX 0.2 gives BOTTOM_RIGHT for field_11043 and BOTTOM_LEFT
            // for field_11035. field_11034 and field_11039 do the same with hitZ.
            switch (direction) {
                case field_11043:
                    if (hitX < 0.33) {
                        shape = CameraShape.BOTTOM_RIGHT;
                    } else if (hitX > 0.66) {
                        shape = CameraShape.BOTTOM_LEFT;
                    } else {
                        shape = CameraShape.BOTTOM;
                    }
                    break;
                case field_11034:
                    if (hitZ < 0.33) {
                        shape = CameraShape.BOTTOM_RIGHT;
                    } else if (hitZ > 0.66) {
                        shape = CameraShape.BOTTOM_LEFT;
                    } else {
                        shape = CameraShape.BOTTOM;
                    }
                    break;
                case field_11035:
                    if (hitX < 0.33) {
                        shape = CameraShape.BOTTOM_LEFT;
                    } else if (hitX > 0.66) {
                        shape = CameraShape.BOTTOM_RIGHT;
                    } else {
                        shape = CameraShape.BOTTOM;
                    }
                    break;
                case field_11039:
                    if (hitZ < 0.33) {
                        shape = CameraShape.BOTTOM_LEFT;
                    } else if (hitZ > 0.66) {
                        shape = CameraShape.BOTTOM_RIGHT;
                    } else {
                        shape = CameraShape.BOTTOM;
                    }
                    break;
                // Any other direction that passes method_10179 falls back to BOTTOM, which also
                // keeps shape definitely assigned before it is used.
                default:
                    shape = CameraShape.BOTTOM;
                    break;
            }

            state = state
                    .method_11657(FACING, direction)
                    .method_11657(SHAPE, shape);


        } else {
            // Every remaining direction uses the opposite of method_8042's direction and the plain
            // BOTTOM shape.
            state = state
                    .method_11657(FACING, ctx.method_8042().method_10153())
                    .method_11657(SHAPE, CameraShape.BOTTOM);
        }

        // WATERLOGGED is true only when the fluid type at the position is exactly field_15910.
        return state.method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged state reports field_15910 via method_15729(false); any other state falls
        // back to the superclass.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {

        class_2350 facing = state.method_11654(FACING);
        // Only TOP counts as top, so BOTTOM_LEFT and BOTTOM_RIGHT get the same outline as BOTTOM
        // for their facing.
        boolean isTop = state.method_11654(SHAPE) == CameraShape.TOP;

        return switch (facing) {
            // Every listed facing returns SHAPE_N_TOP when isTop. A facing outside these four gets
            // SHAPE_N_BOTTOM even if SHAPE is TOP.
            case field_11043 -> isTop ? SHAPE_N_TOP : SHAPE_N_BOTTOM;
            case field_11035 -> isTop ? SHAPE_N_TOP : SHAPE_S_BOTTOM;
            case field_11039 -> isTop ? SHAPE_N_TOP : SHAPE_W_BOTTOM;
            case field_11034 -> isTop ? SHAPE_N_TOP : SHAPE_E_BOTTOM;
            default -> SHAPE_N_BOTTOM;
        };
    }

    /**
     * The name passed to each constant is what method_15434 and toString return, for example
     * "bottom_left" for BOTTOM_LEFT.
     */
    public enum CameraShape implements class_3542 {
        BOTTOM("bottom"),
        TOP("top"),
        BOTTOM_LEFT("bottom_left"),
        BOTTOM_RIGHT("bottom_right");

        private final String name;

        CameraShape(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return this.name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }


}
