/*
 * Defines a thin block with three state properties: FACING, SHAPE (VentShape BOTTOM or TOP) and
 * WATERLOGGED. method_9515 registers them, and the constructor gives each one a default.
 * method_9605 sets FACING and SHAPE from the context ctx and sets WATERLOGGED from the fluid at
 * the target position. method_9545 and method_9559 read WATERLOGGED back to report field_15910 and
 * to schedule its tick. method_9530 turns FACING and SHAPE into one of two plates, each 2 units
 * thick.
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
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockScaffold extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<VentShape> SHAPE = class_2754.method_11850("shape", VentShape.class);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * SHAPE_TOP spans the full 16x16 footprint at y 14 to 16, and SHAPE_BOTTOM below spans it at y
     * 0 to 2, so together they mirror each other.
     */
    private static final class_265 SHAPE_TOP = class_2248.method_9541(0, 14, 0, 16, 16, 16);
    private static final class_265 SHAPE_BOTTOM = class_2248.method_9541(0, 0, 0, 16, 2, 16);

    public BlockScaffold(class_4970.class_2251 settings) {
        super(settings);
        // The default state names a value for each of the three properties registered in
        // method_9515: facing field_11043, SHAPE BOTTOM, not waterlogged.
        this.method_9590(this.method_9595().method_11664()
                        .method_11657(FACING, class_2350.field_11043)
                        .method_11657(SHAPE, VentShape.BOTTOM)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.vent.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING, SHAPE and WATERLOGGED are exactly the properties that the other methods read
        // with method_11654 and set with method_11657, so each must be listed here.
        builder.method_11667(FACING, SHAPE, WATERLOGGED);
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
    public @Nullable class_2680 method_9605(class_1750 ctx) {

        class_2680 state = this.method_9564();

        class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
        class_2350 direction = ctx.method_8038();

        // When method_7717() is false and the clicked direction's axis passes method_10179, FACING
        // takes that direction and the hit height picks SHAPE. For example, a hit at y 64.7 on a
        // block at y 64 gives 0.7, which is TOP, while 64.3 gives BOTTOM. Exactly 0.5 also gives
        // BOTTOM.
        if (!ctx.method_7717() && direction.method_10166().method_10179()) {
            state = state
                    .method_11657(FACING, direction)
                    .method_11657(SHAPE, ctx.method_17698().field_1351 - ctx.method_8037().method_10264() > 0.5 ? VentShape.TOP : VentShape.BOTTOM);
        } else {
            // Otherwise FACING is the method_10153 of method_8042's direction, and SHAPE is BOTTOM
            // only for field_11036, TOP for every other direction.
            state = state
                    .method_11657(FACING, ctx.method_8042().method_10153())
                    .method_11657(SHAPE, direction == class_2350.field_11036 ? VentShape.BOTTOM : VentShape.TOP);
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
        boolean isTop = state.method_11654(SHAPE) == VentShape.TOP;

        return switch (facing) {
            // Only these four facings consult SHAPE. Any other FACING value gets SHAPE_TOP
            // whatever SHAPE holds.
            case field_11043, field_11035, field_11039, field_11034 -> isTop ? SHAPE_TOP : SHAPE_BOTTOM;
            default -> SHAPE_TOP;
        };
    }

    /**
     * Both method_15434 and toString return the lowercase name given to the constructor ("bottom"
     * or "top"), which is the text used for SHAPE's values.
     */
    public enum VentShape implements class_3542 {
        BOTTOM("bottom"),
        TOP("top");

        private final String name;

        VentShape(String name) {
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
