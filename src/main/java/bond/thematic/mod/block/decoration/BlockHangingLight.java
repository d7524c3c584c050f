/*
 * Defines a waterloggable hanging light that stores a facing, a waterlogged flag and a two-value
 * SHAPE. SHAPE is TOP when another BlockHangingLight sits directly below it, and DEFAULT
 * otherwise. Placement sets all three properties, and every neighbour update works out SHAPE again
 * and writes the state back. The outline is picked from four prebuilt voxel shapes by facing axis
 * and SHAPE. When the light is waterlogged, it reports water as its fluid and schedules water
 * ticks on updates.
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
import net.minecraft.class_1937;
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

public class BlockHangingLight extends class_2248 implements class_3737 {
    /**
     * FACING, WATERLOGGED and SHAPE must all be registered in method_9515 before method_11654 or
     * method_11657 can use them on this block's states.
     */
    public static final class_2753 FACING;
    public static final class_2746 WATERLOGGED;
    public static final class_2754<HangingLightShape> SHAPE;
    /**
     * Built once in the static block. The DEFAULT shapes have a base slab plus two rods, and the
     * TOP shapes have only two full-height rods.
     */
    private static final class_265 DEFAULT_NORTH;
    private static final class_265 DEFAULT_EAST;
    private static final class_265 TOP_NORTH;
    private static final class_265 TOP_EAST;

    /**
     * The default state sets SHAPE DEFAULT and WATERLOGGED false. FACING keeps whatever default
     * class_2741.field_12481 gives.
     */
    public BlockHangingLight(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590((class_2680)((class_2680)this.method_9564().method_11657(SHAPE, HangingLightShape.DEFAULT)).method_11657(WATERLOGGED, false));
    }

    /**
     * Adds one tooltip line from the translation key shown, styled with two class_124 formatting
     * values.
     */
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.wood_panel.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{SHAPE, WATERLOGGED, FACING});
    }

    /**
     * When waterlogged, this schedules a tick of class_3612.field_15910 after that fluid's
     * method_15789 delay for this world. After that the parent's update result is returned
     * unchanged.
     */
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // FACING is ctx.method_8042() with method_10170 applied twice. The SHAPE set here is only
        // a placeholder, because determineShape replaces it on the next line.
        class_2680 newState = (class_2680)((class_2680)this.method_9564().method_11657(SHAPE,  HangingLightShape.DEFAULT)).method_11657(FACING, ctx.method_8042().method_10170().method_10170());
        // WATERLOGGED is true only when the fluid at the placement position matches
        // class_3612.field_15910.
        newState = (class_2680)this.determineShape(world, pos, newState).method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
        return newState;
    }

    /**
     * Only the block below decides the result. For example, in a column of three lights the bottom
     * one is DEFAULT and the middle and top are TOP. A light with a light above it and nothing
     * below stays DEFAULT. The instanceof check also counts subclasses of BlockHangingLight.
     */
    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        boolean up = world.method_8320(pos.method_10084()).method_26204() instanceof BlockHangingLight;
        boolean down = world.method_8320(pos.method_10074()).method_26204() instanceof BlockHangingLight;
        if (!up && !down) {
            return (class_2680)state.method_11657(SHAPE, HangingLightShape.DEFAULT);
        } else if (!up && down) {
            return (class_2680)state.method_11657(SHAPE, HangingLightShape.TOP);
        } else if (up && !down) {
            return (class_2680)state.method_11657(SHAPE, HangingLightShape.DEFAULT);
        } else {
            return up && down ? (class_2680)state.method_11657(SHAPE, HangingLightShape.TOP) : (class_2680)state.method_11657(SHAPE, HangingLightShape.DEFAULT);
        }
    }

    /**
     * Runs for any neighbour change. It works out SHAPE from the current blocks above and below
     * and writes the state back with flag 3, keeping FACING and WATERLOGGED.
     */
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
        super.method_9612(state, world, pos, block, fromPos, notify);
        class_2680 newState = this.determineShape(world, pos, state);
        world.method_8652(pos, (class_2680)newState.method_11657(SHAPE, (HangingLightShape)newState.method_11654(SHAPE)), 3);
    }

    /**
     * The first two facing cases use the _NORTH shapes, and field_11039 and field_11034 use the
     * _EAST ones. Within each pair, SHAPE DEFAULT picks the DEFAULT box and TOP picks the TOP box.
     */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isLower = state.method_11654(SHAPE) == HangingLightShape.DEFAULT;
        class_265 shape;
        switch (facing) {
            case field_11043:
            case field_11035:
                shape = isLower ? DEFAULT_NORTH : TOP_NORTH;
                break;
            case field_11039:
            case field_11034:
                shape = isLower ? DEFAULT_EAST : TOP_EAST;
                break;
            default:
                // Any other facing gets DEFAULT_NORTH, even when SHAPE is TOP.
                shape = DEFAULT_NORTH;
        }

        return shape;
    }

    /**
     * A waterlogged light reports class_3612.field_15910's method_15729(false) state. Otherwise
     * the parent's fluid state is used.
     */
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    static {
        // The shared class_2741 properties are reused, so FACING and WATERLOGGED carry their
        // standard names.
        FACING = class_2741.field_12481;
        WATERLOGGED = class_2741.field_12508;
        SHAPE = class_2754.method_11850("shape", HangingLightShape.class);
        // Coordinates run from 0 to 16. There is a 16×2×4 base along x at z 6–10, plus two 1×1
        // rods rising from y 2 to 16 at x 1.5–2.5 and 13.5–14.5. The shapes are joined pairwise
        // with class_247.field_1366. get() cannot fail because the stream always holds three
        // shapes.
        DEFAULT_NORTH = Stream.of(method_9541(0.0, 0.0, 6.0, 16.0, 2.0, 10.0), method_9541(13.5, 2.0, 7.5, 14.5, 16.0, 8.5), method_9541(1.5, 2.0, 7.5, 2.5, 16.0, 8.5)).reduce((v1, v2) -> {
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
        // This is the same layout as DEFAULT_NORTH with x and z swapped, so the base runs along z
        // at x 6–10.
        DEFAULT_EAST = Stream.of(method_9541(6.0, 0.0, 0.0, 10.0, 2.0, 16.0), method_9541(7.5, 2.0, 13.5, 8.5, 16.0, 14.5), method_9541(7.5, 2.0, 1.5, 8.5, 16.0, 2.5)).reduce((v1, v2) -> {
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
        // The TOP variants have no base, and their rods span the full height from y 0 to 16, so
        // they line up with the light below.
        TOP_NORTH = class_259.method_1072(method_9541(13.5, 0.0, 7.5, 14.5, 16.0, 8.5), method_9541(1.5, 0.0, 7.5, 2.5, 16.0, 8.5), class_247.field_1366);
        TOP_EAST = class_259.method_1072(method_9541(7.5, 0.0, 13.5, 8.5, 16.0, 14.5), method_9541(7.5, 0.0, 1.5, 8.5, 16.0, 2.5), class_247.field_1366);
    }

    /**
     * The strings given here are what method_15434 and toString return for each SHAPE value.
     * Renaming them changes the value names that SHAPE exposes.
     */
    public static enum HangingLightShape implements class_3542 {
        DEFAULT("hanging_light_default"),
        TOP("hanging_light_top");

        private final String name;

        private HangingLightShape(String name) {
            this.name = name;
        }

        public String method_15434() {
            return this.name;
        }

        public String toString() {
            return this.name;
        }
    }
}
