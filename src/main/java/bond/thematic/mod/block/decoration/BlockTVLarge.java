/*
 * A large TV block with the same two placement modes as the smaller TV: a click on a floor or
 * ceiling stands it up facing the player, while a click on a side face hangs it on that face. The
 * mode and facing, stored as state, select one of eight outline shapes that are precomputed when
 * the class loads. Each shape stretches far beyond one block: the screen panel is 43.6 sixteenths
 * wide, roughly 2.7 blocks. Placement returns null when the chosen state cannot survive at the
 * target.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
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
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockTVLarge extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Enum-valued state property created in the static block, holding either the wall or the floor
     * mode.
     */
    public static final class_2754<TVLargeShape> SHAPE;
    /**
     * Wall panels, e.g. SHAPE_N: x -13.8 to 29.8, y 1 to 28.8, about 2.4 sixteenths thick near the
     * z=16 edge.
     */
    private static final class_265 SHAPE_N;
    private static final class_265 SHAPE_E;
    private static final class_265 SHAPE_S;
    private static final class_265 SHAPE_W;

    /**
     * Floor shapes put the panel at y 4 to about 31.8 on two feet that are 4.25 high, so the parts
     * overlap slightly.
     */
    private static final class_265 SHAPE_GROUND_N;
    private static final class_265 SHAPE_GROUND_S;
    private static final class_265 SHAPE_GROUND_W;
    private static final class_265 SHAPE_GROUND_E;

    public BlockTVLarge(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9568(class_1799 itemStack, @Nullable class_1922 blockView, List<class_2561> list, class_1836 tooltipContext) {
        // Adds one styled tooltip line from the life-preserver translation key.
        list.add(class_2561.method_43471("block.thematic.life_preserver.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registering both properties is required before any state of this block can carry them.
        builder.method_11667(FACING, SHAPE);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        // A top or bottom face gives floor mode; a side face gives wall mode and becomes the
        // facing.
        class_2350 direction = ctx.method_8038();
        class_2338 blockPos = ctx.method_8037();
        class_3610 fluidState = ctx.method_8045().method_8316(blockPos);
        // clicking a floor or ceiling stands the TV up facing the player, otherwise it hangs on the clicked wall
        TVLargeShape shape = direction.method_10166() == class_2350.class_2351.field_11052 ? TVLargeShape.GROUND : TVLargeShape.WALL;
        // Floor mode turns the screen toward the player, e.g. a player facing east places it
        // facing west.
        class_2350 facing = shape == TVLargeShape.GROUND ? ctx.method_8042().method_10153() : direction;
        class_2680 state = (class_2680)((class_2680)this.method_9564().method_11657(SHAPE, shape)).method_11657(FACING, facing);
        // Returns null so placement is skipped when the state cannot survive here.
        return state.method_26184(ctx.method_8045(), blockPos) ? state : null;
    }



    public class_265 method_9530(class_2680 blockState, class_1922 blockView, class_2338 blockPos, class_3726 shapeContext) {
        class_2350 direction = blockState.method_11654(FACING);
        boolean isWall = blockState.method_11654(SHAPE) == TVLargeShape.WALL;
        class_265 voxelShape;
        // Shapes are stored per facing rather than rotated, so each case picks its own precomputed
        // box set.
        switch (direction) {
            case field_11043: voxelShape = isWall ? SHAPE_N : SHAPE_GROUND_N;
                break;
            case field_11035: voxelShape = isWall ? SHAPE_S : SHAPE_GROUND_S;
                break;
            case field_11039: voxelShape = isWall ? SHAPE_W : SHAPE_GROUND_W;
                break;
            case field_11034: voxelShape = isWall ? SHAPE_E : SHAPE_GROUND_E;
                break;
            // Directions other than the four horizontal ones get the north floor shape.
            default:
                voxelShape = SHAPE_GROUND_N;
                break;
        }

        return voxelShape;
    }

    static {
        // Built in the initialiser ahead of the shapes, so it is set before any block instance
        // exists.
        SHAPE = class_2754.method_11850("shape", TVLargeShape.class);
        SHAPE_N = class_2248.method_9541(-13.8, 1, 14, 29.8, 28.8, 16.46);
        SHAPE_E = class_2248.method_9541(-0.52, 1, -13.46, 1.9, 28.8, 29.2);
        SHAPE_S = class_2248.method_9541(-13.8, 1, -0.46, 29.8, 28.8, 1.96);
        SHAPE_W = class_2248.method_9541(14.1, 1, -13.2, 16.52, 28.76, 29.46);

        // North floor shape: the panel plus feet at x 22 to 25 and -9 to -6, joined with the OR
        // operator; the west and east versions swap the x and z ranges.
        SHAPE_GROUND_N = (class_265)Stream.of(
                class_2248.method_9541(-13.8, 4, 6.5, 29.8, 31.85, 8.9),
                class_2248.method_9541(22, 0, 5, 25, 4.25, 10.4),
                class_2248.method_9541(-9, 0, 5, -6, 4.25, 10.4)
        ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

        SHAPE_GROUND_S = (class_265)Stream.of(      class_2248.method_9541(-13.8, 4, 7.1, 29.8, 31.8, 9.5),
                class_2248.method_9541(-9, 0, 5.6, -6, 4.25, 11.1),
                class_2248.method_9541(22, 0, 5.6, 25, 4.25, 11.1)
        ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

        SHAPE_GROUND_W = (class_265)Stream.of(      class_2248.method_9541(6.5, 4, -13.8, 8.9, 31.8, 29.8),
                class_2248.method_9541(5, 0, -9, 10.4, 4.25, -6),
                class_2248.method_9541(5, 0, 22, 10.4, 4.25, 25)
        ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

        SHAPE_GROUND_E = (class_265)Stream.of(       class_2248.method_9541(7.1, 4, -13.8, 9.5, 31.8, 29.8),
                class_2248.method_9541(5.6, 0, 22, 11.1, 4.25, 25),
                class_2248.method_9541(5.6, 0, -9, 11.1, 4.25, -6)
        ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    }

    /**
     * GROUND serializes as "floor", so block-state strings use that name rather than the
     * constant's name.
     */
    public static enum TVLargeShape implements class_3542 {
        WALL("wall"),
        GROUND("floor");

        private final String name;

        TVLargeShape(String name) {
            this.name = name;
        }

        /**
         * Returns the serialized name the enum property uses for this value.
         */
        public String method_15434() {
            return this.name;
        }

        public String toString() {
            return this.name;
        }
    }
}
