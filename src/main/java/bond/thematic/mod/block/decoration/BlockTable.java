/*
 * A table block whose state holds a shape and a waterlogged flag, so that tables placed next to
 * each other drop legs and join into one surface. When the block is placed (method_9605) and again
 * on each neighbour change (method_9612), determineShape checks which of the four side neighbours
 * are tables and picks a TableShape. method_9530 then maps that value to one of the prebuilt shape
 * constants below. The waterlogged flag is set from the fluid at the placement position, reported
 * back through method_9545 and kept ticking in method_9559. Both properties must be registered in
 * method_9515 before the constructor can give them default values.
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
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockTable extends class_2248 implements class_3737 {
    /**
     * Flag for whether the table holds the fluid class_3612.field_15910; it is written on
     * placement and read by method_9545 and method_9559.
     */
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Enum property named "shape"; each value is stored as the string from
     * TableShape.method_15434, e.g. FOUR_LEGS is stored as four_legs.
     */
    public static final class_2754<TableShape> SHAPE = class_2754.method_11850("shape", TableShape.class);

    // Shapes
    private static final class_265 TABLE_FOUR_LEGS =
        Stream.of(
                method_9541(13, 0, 1, 15, 14, 3), // NE leg
                method_9541(0, 14, 0, 16, 16, 16), // Table top
                method_9541(1, 0, 1, 3, 14, 3), // NW leg
                method_9541(1, 0, 13, 3, 14, 15), // SW leg
                method_9541(13, 0, 13, 15, 14, 15)) // SE leg
            .reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Only the top slab, with no legs; coordinates are in sixteenths of a block and give the
     * "from" corner then the "to" corner, as the javadoc pairs below show.
     */
    private static final class_265 TABLE_MIDDLE = method_9541(0, 14, 0, 16, 16, 16);// Table top,
    /**
     * Each multi-part shape folds its boxes pairwise with class_259.method_1072 using
     * class_247.field_1366; get() cannot fail because every stream here has at least three boxes.
     */
    private static final class_265 TWO_LEGS_NORTH = Stream.of(
                    method_9541(0, 14, 0, 16, 16, 16), // Table top
                    method_9541(1, 0, 1, 3, 14, 3), // NW leg
                    method_9541(13, 0, 1, 15, 14, 3)) // NE leg
            .reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * North legs use z 1 to 3 and south legs use z 13 to 15; each leg is 2 by 14 by 2, inset one
     * unit from the edges, and reaches the underside of the top at y 14.
     */
    private static final class_265 TWO_LEGS_SOUTH = Stream.of(
                    method_9541(0, 14, 0, 16, 16, 16), // Table top
                    method_9541(1, 0, 13, 3, 14, 15), // SW leg
                    method_9541(13, 0, 13, 15, 14, 15)) // SE leg
            .reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * West legs use x 1 to 3 and east legs use x 13 to 15; the z ranges match the north and south
     * legs.
     */
    private static final class_265 TWO_LEGS_WEST = Stream.of(
                    method_9541(0, 14, 0, 16, 16, 16), // Table top
                    method_9541(1, 0, 13, 3, 14, 15), // WS leg
                    method_9541(1, 0, 1, 3, 14, 3)) // WN leg
            .reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 TWO_LEGS_EAST = Stream.of(
                    method_9541(0, 14, 0, 16, 16, 16), // Table top
                    method_9541(13, 0, 13, 15, 14, 15), // ES leg
                    method_9541(13, 0, 1, 15, 14, 3)) // EN leg
            .reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The one-leg shapes join just two boxes, so they call method_1072 directly instead of folding
     * a stream.
     */
    private static final class_265 ONE_LEG_NORTHEAST = class_259.method_1072(
            method_9541(0, 14, 0, 16, 16, 16), // Table top
            method_9541(13, 0, 1, 15, 14, 3), // NE leg
            class_247.field_1366);

    private static final class_265 ONE_LEG_NORTHWEST = class_259.method_1072(
            method_9541(0, 14, 0, 16, 16, 16), // Table top
            method_9541(1, 0, 1, 3, 14, 3), // NW leg
            class_247.field_1366);

    private static final class_265 ONE_LEG_SOUTHEAST = class_259.method_1072(
            method_9541(0, 14, 0, 16, 16, 16), // Table top
            method_9541(13, 0, 13, 15, 14, 15), // SE leg
            class_247.field_1366);

    private static final class_265 ONE_LEG_SOUTHWEST = class_259.method_1072(
            method_9541(0, 14, 0, 16, 16, 16), // Table top
            method_9541(1, 0, 13, 3, 14, 15), // SW leg
            class_247.field_1366);


    /**
     * The default state is four legs and not waterlogged; method_11657 only accepts properties
     * that method_9515 has added to the builder.
     */
    public BlockTable(class_4970.class_2251 settings) {
        super(settings);

        method_9590(field_10647
                .method_11664()
                .method_11657(SHAPE, TableShape.FOUR_LEGS)
                .method_11657(WATERLOGGED, false));
    }

    /**
     * Adds one translated line under the key "block.thematic.table.tooltip", styled with two
     * class_124 codes; the stack, world and options are not consulted.
     */
    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.table.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    /**
     * Returns true whenever stateFrom belongs to this very block object, so a different BlockTable
     * instance still falls through to the superclass check.
     */
    @Override
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        return stateFrom.method_27852(this) || super.method_9522(state, stateFrom, direction);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // These are the only two properties the table's states carry, and any new property read
        // elsewhere in this class must also be listed here.
        builder.method_11667(SHAPE, WATERLOGGED);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Placement starts from four legs and lets determineShape adjust the shape from the blocks
        // already in the world, e.g. with tables to the north and east the new table gets
        // ONE_LEG_SOUTHWEST.
        final class_1937 world = ctx.method_8045();
        final class_2338 pos = ctx.method_8037();

        // Basic default
        class_2680 newState = method_9564().method_11657(SHAPE, TableShape.FOUR_LEGS);
        // The waterlogged flag is true only when the fluid at the target position is exactly
        // class_3612.field_15910.
        newState = determineShape(world, pos, newState).method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
        return newState;
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged table reports that fluid, built with method_15729(false), as its own
        // fluid; otherwise it returns the superclass answer.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // On each neighbour update of a waterlogged table, a tick for the contained fluid is
        // scheduled at this position, using that fluid's own delay from method_15789; the returned
        // state is whatever the superclass gives.
        if (state.method_11654(WATERLOGGED))
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    /**
     * Determines the shape of the table block based on what is placed around it
     * This is called on-place as well as on block update
     *
     * @param world World
     * @param pos   Position
     * @param state State
     * @return Builds state for new updated tables
     */
    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        // Each flag is true when the block at that neighbouring position is a BlockTable,
        // subclasses included; other blocks never affect the shape.
        final boolean hasTableAboveNorth = world.method_8320(pos.method_10095()).method_26204() instanceof BlockTable;
        final boolean hasTableAboveSouth = world.method_8320(pos.method_10072()).method_26204() instanceof BlockTable;
        final boolean hasTableAboveEast = world.method_8320(pos.method_10078()).method_26204() instanceof BlockTable;
        final boolean hasTableAboveWest = world.method_8320(pos.method_10067()).method_26204() instanceof BlockTable;

        // With no table beside it, a table keeps all four legs.
        if (!hasTableAboveWest && !hasTableAboveEast && !hasTableAboveSouth && !hasTableAboveNorth) {
            return state.method_11657(SHAPE, TableShape.FOUR_LEGS);
        } else {
            // With exactly one table neighbour, the two legs stay on the side facing away from it,
            // e.g. a table only to the west gives TWO_LEGS_EAST, and one only to the south gives
            // TWO_LEGS_NORTH.
            if (hasTableAboveWest && !hasTableAboveEast && !hasTableAboveSouth && !hasTableAboveNorth) {
                return state.method_11657(SHAPE, TableShape.TWO_LEGS_EAST);
            } else if (!hasTableAboveWest && hasTableAboveEast && !hasTableAboveSouth && !hasTableAboveNorth) {
                return state.method_11657(SHAPE, TableShape.TWO_LEGS_WEST);
            } else if (!hasTableAboveWest && !hasTableAboveEast && hasTableAboveSouth && !hasTableAboveNorth) {
                return state.method_11657(SHAPE, TableShape.TWO_LEGS_NORTH);
            } else if (!hasTableAboveWest && !hasTableAboveEast && !hasTableAboveSouth && hasTableAboveNorth) {
                return state.method_11657(SHAPE, TableShape.TWO_LEGS_SOUTH);
            } else {
                // One legs
                if (hasTableAboveNorth && !hasTableAboveSouth && hasTableAboveEast && !hasTableAboveWest) {
                    return state.method_11657(SHAPE, TableShape.ONE_LEG_SOUTHWEST);
                } else if (!hasTableAboveNorth && hasTableAboveSouth && hasTableAboveEast && !hasTableAboveWest) {
                    return state.method_11657(SHAPE, TableShape.ONE_LEG_NORTHWEST);
                } else if (!hasTableAboveNorth && hasTableAboveSouth && !hasTableAboveEast && hasTableAboveWest) {
                    return state.method_11657(SHAPE, TableShape.ONE_LEG_NORTHEAST);
                } else {
                    // Two opposite neighbours, east and west or north and south, give a legless
                    // MIDDLE piece.
                    if (!hasTableAboveNorth && !hasTableAboveSouth && hasTableAboveEast && hasTableAboveWest) {
                        return state.method_11657(SHAPE, TableShape.MIDDLE);
                    } else if (hasTableAboveNorth && hasTableAboveSouth && !hasTableAboveEast && !hasTableAboveWest) {
                        return state.method_11657(SHAPE, TableShape.MIDDLE);
                    } else {
                        // North and west neighbours leave only the south-east leg.
                        if (hasTableAboveNorth && !hasTableAboveSouth && !hasTableAboveEast && hasTableAboveWest) {
                            return state.method_11657(SHAPE, TableShape.ONE_LEG_SOUTHEAST);
                        } else {
                            // Only three or four table neighbours reach this point, since every
                            // single neighbour and every pair is handled above, so these tables
                            // are also legless.
                            return state.method_11657(SHAPE, TableShape.MIDDLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
        // After the superclass call, the shape is recomputed from the current neighbours and
        // written back with flag 3 on every update, even when it has not changed; the waterlogged
        // value carries over from state.
        super.method_9612(state, world, pos, block, fromPos, notify);
        class_2680 newState = determineShape(world, pos, state);
        world.method_8652(pos, newState.method_11657(SHAPE, newState.method_11654(SHAPE)), 3);
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Each of the ten TableShape values has its own case that returns a shared static shape,
        // so nothing is allocated per call.
        final TableShape shape = state.method_11654(SHAPE);
        return switch (shape) {
            case FOUR_LEGS -> TABLE_FOUR_LEGS;
            case MIDDLE -> TABLE_MIDDLE;
            case TWO_LEGS_NORTH -> TWO_LEGS_NORTH;
            case TWO_LEGS_SOUTH -> TWO_LEGS_SOUTH;
            case TWO_LEGS_WEST -> TWO_LEGS_WEST;
            case TWO_LEGS_EAST -> TWO_LEGS_EAST;
            case ONE_LEG_NORTHEAST -> ONE_LEG_NORTHEAST;
            case ONE_LEG_NORTHWEST -> ONE_LEG_NORTHWEST;
            case ONE_LEG_SOUTHEAST -> ONE_LEG_SOUTHEAST;
            case ONE_LEG_SOUTHWEST -> ONE_LEG_SOUTHWEST;
            default -> super.method_9530(state, world, pos, context);
        };
    }

    /**
     * Defines the shape combinations
     * <p>
     * four_legs:
     * {"from": [13, 0, 13], "to": [15, 14, 15]},
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     * {"from": [1, 0, 1], "to": [3, 14, 3]},
     * {"from": [1, 0, 13], "to": [3, 14, 15]},
     * {"from": [13, 0, 1], "to": [15, 14, 3]}
     * <p>
     * one_leg_northwest:
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     * {"from": [1, 0, 1], "to": [3, 14, 3]}
     * <p>
     * one_leg_northeast:
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     * {"from": [13, 0, 1], "to": [15, 14, 3]}
     * <p>
     * one_leg_southwest:
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     * {"from": [1, 0, 13], "to": [3, 14, 15]}
     * <p>
     * one_leg_southeast:
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     * {"from": [13, 0, 13], "to": [15, 14, 15]}
     * <p>
     * two_legs_north:
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     * {"from": [1, 0, 1], "to": [3, 14, 3]},
     * {"from": [13, 0, 1], "to": [15, 14, 3]}
     * <p>
     * two_les_east:
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     * {"from": [13, 0, 13], "to": [15, 14, 15]},
     * {"from": [13, 0, 1], "to": [15, 14, 3]}
     * <p>
     * two_legs_south:
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     * {"from": [1, 0, 13], "to": [3, 14, 15]},
     * {"from": [13, 0, 13], "to": [15, 14, 15]}
     * <p>
     * two_legs_west:
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     * {"from": [1, 0, 13], "to": [3, 14, 15]},
     * {"from": [1, 0, 1], "to": [3, 14, 3]}
     * <p>
     * middle:
     * {"from": [0, 14, 0], "to": [16, 16, 16]},
     */

    // Defines the shape combinations
    public enum TableShape implements class_3542 {
        /**
         * Each constant carries the lowercase string returned by both method_15434 and toString,
         * which is the value the "shape" property stores, so changing a string changes the stored
         * value.
         */
        FOUR_LEGS("four_legs"),
        ONE_LEG_NORTHWEST("one_leg_northwest"),
        ONE_LEG_NORTHEAST("one_leg_northeast"),
        ONE_LEG_SOUTHWEST("one_leg_southwest"),
        ONE_LEG_SOUTHEAST("one_leg_southeast"),
        TWO_LEGS_NORTH("two_legs_north"),
        TWO_LEGS_EAST("two_legs_east"),
        TWO_LEGS_SOUTH("two_legs_south"),
        TWO_LEGS_WEST("two_legs_west"),
        MIDDLE("middle");

        private final String name;

        TableShape(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
