/*
 * A TV block that either hangs flat on a wall or stands on a floor. At placement the clicked face
 * chooses the mode and the facing; at shape lookup the pair selects one of eight outline shapes
 * that are built once in the static initialiser. All shapes reach past the 0–16 cube sideways, so
 * the outline is wider than one block. Placement is refused when the resulting state cannot
 * survive at the target position.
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

public class BlockTV extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Enum property with the serialized values "wall" and "floor", created in the static block.
     */
    public static final class_2754<TVShape> SHAPE;
    /**
     * Wall shapes are one thin panel; SHAPE_N, for example, spans x -5.6 to 21.6 (27.2 sixteenths,
     * about 1.7 blocks) and sits at z 14.5 to 15.95.
     */
    private static final class_265 SHAPE_N;
    private static final class_265 SHAPE_E;
    private static final class_265 SHAPE_S;
    private static final class_265 SHAPE_W;
	
    /**
     * Floor shapes are a raised upright panel plus two small feet, merged into one shape.
     */
    private static final class_265 SHAPE_GROUND_N;
    private static final class_265 SHAPE_GROUND_S;
    private static final class_265 SHAPE_GROUND_W;
    private static final class_265 SHAPE_GROUND_E;

    public BlockTV(class_4970.class_2251 settings) {
        super(settings);
    } 

    @Override
    public void method_9568(class_1799 itemStack, @Nullable class_1922 blockView, List<class_2561> list, class_1836 tooltipContext) {
        // Adds one styled line built from the life-preserver tooltip translation key.
        list.add(class_2561.method_43471("block.thematic.life_preserver.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered for the placement and shape code to set and read
        // them.
        builder.method_11667(FACING, SHAPE);
    }
	
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        // The clicked face: a top or bottom face means floor mode, a side face means wall mode.
        class_2350 direction = ctx.method_8038();
        class_2338 blockPos = ctx.method_8037();
        class_3610 fluidState = ctx.method_8045().method_8316(blockPos);
        // clicking a floor or ceiling stands the TV up facing the player, otherwise it hangs on the clicked wall
        TVShape shape = direction.method_10166() == class_2350.class_2351.field_11052 ? TVShape.GROUND : TVShape.WALL;
        // In floor mode the TV faces opposite the player's facing, e.g. a player looking north
        // places a TV facing south toward them; in wall mode it faces out of the clicked face.
        class_2350 facing = shape == TVShape.GROUND ? ctx.method_8042().method_10153() : direction;
        class_2680 state = (class_2680)((class_2680)this.method_9564().method_11657(SHAPE, shape)).method_11657(FACING, facing);
        // A null return cancels placement when the state cannot survive at that position.
        return state.method_26184(ctx.method_8045(), blockPos) ? state : null;
    }

	
	
    public class_265 method_9530(class_2680 blockState, class_1922 blockView, class_2338 blockPos, class_3726 shapeContext) {
        class_2350 direction = blockState.method_11654(FACING);
        boolean isWall = blockState.method_11654(SHAPE) == TVShape.WALL;
        class_265 voxelShape;
        // Each horizontal facing has its own wall and floor shape, because the boxes are not
        // rotated at lookup time.
        switch (direction) {
            case field_11043: voxelShape = isWall ? SHAPE_N : SHAPE_GROUND_N;
                break;
            case field_11035: voxelShape = isWall ? SHAPE_S : SHAPE_GROUND_S;
                break;
            case field_11039: voxelShape = isWall ? SHAPE_W : SHAPE_GROUND_W;
                break;
            case field_11034: voxelShape = isWall ? SHAPE_E : SHAPE_GROUND_E;
                break;
            // Any other direction falls back to the north floor shape.
            default:
                voxelShape = SHAPE_GROUND_N;
                break;
        }

        return voxelShape;
    }

	static {
        // The property is created before the shapes, in the same initialiser that runs when the
        // class loads.
        SHAPE = class_2754.method_11850("shape", TVShape.class);
        SHAPE_N = class_2248.method_9541(-5.6, 1.3, 14.5, 21.6, 15.7, 15.95);
        SHAPE_E = class_2248.method_9541(0, 1.3, -5.49, 1.5, 15.7, 21.83);
        SHAPE_S = class_2248.method_9541(-5.6, 1.3, 0, 21.6, 15.7, 1.5);
        SHAPE_W = class_2248.method_9541(14.5, 1.3, -5.5, 15.95, 15.7, 21.83);
        // Feet sit at x -2.1 to -1 and 16.9 to 18.1, 1.5 high, and the panel starts at y 1.3 so it
        // overlaps them; east and west swap the x and z ranges.
        SHAPE_GROUND_N = (class_265)Stream.of(
                class_2248.method_9541(-2.1, 0, 6.5, -1, 1.5, 8.7),
                class_2248.method_9541(16.9, 0, 6.5, 18.1, 1.5, 8.7),
                class_2248.method_9541(-5.5, 1.3, 7, 21.6, 15.75, 8.5)
        ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
        SHAPE_GROUND_S = (class_265)Stream.of(
                class_2248.method_9541(16.9, 0, 7.3, 18.1, 1.5, 9.5),
                class_2248.method_9541(-2.1, 0, 7.3, -1, 1.5, 9.5),
                class_2248.method_9541(-5.6, 1.3, 7.5, 21.5, 15.75, 9)
        ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
        SHAPE_GROUND_W = (class_265)Stream.of(
                class_2248.method_9541(6.5, 0, 16.9, 8.7, 1.5, 18.1),
                class_2248.method_9541(6.5, 0, -2.1, 8.7, 1.5, -1),
                class_2248.method_9541(7, 1.3, -5.6, 8.5, 15.75, 21.5)
        ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
        SHAPE_GROUND_E = (class_265)Stream.of(
                class_2248.method_9541(7.3, 0, -2.1, 9.5, 1.5, -1),
                class_2248.method_9541(7.3, 0, 16.9, 9.5, 1.5, 18.1),
                class_2248.method_9541(7.5, 1.3, -5.5, 9.0, 15.75, 21.6)
        ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
        
    }
	
    /**
     * The serialized names, not the constant names, appear in block-state strings, so GROUND is
     * stored as "floor".
     */
    public static enum TVShape implements class_3542 {
        WALL("wall"),
        GROUND("floor");

        private final String name;

        TVShape(String name) {
            this.name = name;
        }

        /**
         * Supplies the serialized name the enum property uses for each value.
         */
        public String method_15434() {
            return this.name;
        }

        public String toString() {
            return this.name;
        }
    }
}
