/*
 * Defines a waterloggable clock block that can be stacked into a column. Each block stores a
 * facing, a waterlogged flag and a segment shape. On placement, the facing and waterlogging are
 * set, and then determineShape looks at the clocks directly above and below to pick DEFAULT, TOP,
 * BOTTOM or MIDDLE. Every neighbor update runs determineShape again and writes the result back, so
 * a column reshapes as clocks are added or removed. The outline box depends only on facing; the
 * segment shape never changes it.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1750;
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
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockExtendableClock extends class_2248 implements class_3737 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Segment property whose values are LampShape; the strings held by that enum are the names
     * stored for each value.
     */
    public static final class_2754<BlockExtendableClock.LampShape> SHAPE = class_2754.method_11850("shape", BlockExtendableClock.LampShape.class);

    /**
     * Boxes are given as min x, y, z then max x, y, z on a 0–16 grid. The north box covers z 6.25
     * to 16, so a clock facing field_11043 fills the half toward higher z. The other three boxes
     * are this box turned to each side.
     */
    private final static class_265 SHAPE_N = class_2248.method_9541(1.25, 0, 6.25, 14.75, 16.0, 16);
    private final static class_265 SHAPE_S = class_2248.method_9541(1.25, 0, 0, 14.75, 16.0, 9.75);
    private final static class_265 SHAPE_E = class_2248.method_9541(0, 0, 1.25, 9.75, 16.0, 14.75);
    private final static class_265 SHAPE_W = class_2248.method_9541(6.25, 0, 1.25, 16, 16.0, 14.75);

    public BlockExtendableClock(class_4970.class_2251 settings) {
        super(settings);

        // Default state is a lone dry segment facing field_11043, which the outline switch maps to
        // SHAPE_N through its default branch.
        this.method_9590((this.method_9564()).method_11657(SHAPE, LampShape.DEFAULT).method_11657(WATERLOGGED, false).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.wood_panel.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(BlockExtendableClock.SHAPE, BlockExtendableClock.WATERLOGGED, BlockExtendableClock.FACING);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While waterlogged, each neighbor change schedules a water tick at this position using
        // water's own delay, so the held water keeps updating. Everything else is left to the
        // parent.
        if (state.method_11654(class_2741.field_12508)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // Facing is the reverse of the direction the placement context reports.
        class_2350 facing = ctx.method_8042().method_10153();
        class_2680 newState = this.method_9564().method_11657(FACING, facing).method_11657(SHAPE, BlockExtendableClock.LampShape.DEFAULT);

        // The segment shape comes from the clocks already above and below. Waterlogged is true
        // only when the fluid already at the position matches water.
        newState = this.determineShape(world, pos, newState).method_11657(class_2741.field_12508, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));

        return newState;
    }

    // Picks the segment shape from clocks with the same facing directly above and below.
    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        class_2350 currentFacing = state.method_11654(FACING);
        class_2680 upState = world.method_8320(pos.method_10084());
        class_2680 downState = world.method_8320(pos.method_10074());

        // A neighbor counts only if it is an instance of this class with the same facing, so a
        // clock turned another way stays separate even when stacked directly on top.
        boolean up = upState.method_26204() instanceof BlockExtendableClock && upState.method_11654(FACING) == currentFacing;
        boolean down = downState.method_26204() instanceof BlockExtendableClock && downState.method_11654(FACING) == currentFacing;

        // Example with three same-facing clocks stacked: the lowest has one above and none below,
        // giving BOTTOM; the centre has both, giving MIDDLE; the highest has one below only,
        // giving TOP. A clock with no matching neighbor stays DEFAULT.
        if (!up && !down)
            return state.method_11657(SHAPE, LampShape.DEFAULT);
        if (!up && down)
            return state.method_11657(SHAPE, LampShape.TOP);
        if (up && !down)
            return state.method_11657(SHAPE, LampShape.BOTTOM);
        if (up && down)
            return state.method_11657(SHAPE, LampShape.MIDDLE);

        return state.method_11657(SHAPE, LampShape.DEFAULT);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
        // Starts from the current state so facing and waterlogged carry over and only SHAPE is
        // recomputed. The result is written with flag value 3 on every neighbor update, even when
        // the shape has not changed.
        super.method_9612(state, world, pos, block, fromPos, notify);
        class_2680 newState = this.determineShape(world, pos, state);
        world.method_8652(pos, newState, 3);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Only facing picks the box. Any value outside the three listed cases, field_11043
        // included, falls to SHAPE_N.
        switch (state.method_11654(FACING)) {
            case field_11035 -> {
                return SHAPE_S;
            }
            case field_11039 -> {
                return SHAPE_W;
            }
            case field_11034 -> {
                return SHAPE_E;
            }
            default -> {
                return SHAPE_N;
            }
        }
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged clock reports water's fluid state built with false; a dry one uses the
        // parent's fluid state.
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    public enum LampShape implements class_3542 {
        DEFAULT("lamp_default"),
        BOTTOM("lamp_bottom"),
        MIDDLE("lamp_middle"),
        TOP("lamp_top");

        private final String name;

        private LampShape(String name) {
            this.name = name;
        }

        /**
         * Returns the stored name, the same string toString gives.
         */
        public String method_15434() {
            return name;
        }

        public String toString() {
            return name;
        }
    }
}
