/*
 * Decoration that can lie flat on the ground or hang on a wall. Placement reads the clicked face
 * to set SHAPE and FACING, and cancels when the resulting state cannot stand at the spot. The
 * outline hook then chooses a floor mat or a wall plate matching FACING. Waterlogging uses the
 * same tick-scheduling and still-water pattern as the other decoration blocks.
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
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockLifePreserver extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * The stored values of this property are PhoneShape's strings, wall and floor.
     */
    public static final class_2754<PhoneShape> SHAPE = class_2754.method_11850("shape", PhoneShape.class);


    //Start and end points for the hitbox

    //Ground
    private static final class_265 SHAPE_GROUND = method_9541(2.0, 0.0, 2.0, 14.0, 1.0, 14.0);

    //Wall
    private static final class_265 SHAPE_N = method_9541(2.0, 2.0, 15.0, 14.0, 14.0, 16.0);
    /**
     * Wall plates are 12 by 12 and one unit deep, flush with the block edge opposite their facing.
     * SHAPE_N, for example, fills z 15 to 16, so a preserver placed on a block's north face hangs
     * against that block.
     */
    private static final class_265 SHAPE_E = method_9541(0.0, 2.0, 2.0, 1.0, 14.0, 14.0);

    private static final class_265 SHAPE_S = method_9541(2.0, 2.0, 0.0, 14.0, 14.0, 1.0);
    private static final class_265 SHAPE_W = method_9541(15.0, 2.0, 2.0, 16.0, 14.0, 14.0);



    public BlockLifePreserver(class_4970.class_2251 settings) {
        super(settings);
        // The default is north, ground and dry; placement overrides all three.
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043).method_11657(SHAPE, PhoneShape.GROUND).method_11657(WATERLOGGED, false));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Adds one translated line under the item name, with two formatting codes applied.
        tooltip.add(class_2561.method_43471("block.thematic.life_preserver.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // SHAPE has to be registered alongside the other two, or the with/get calls on it fail at
        // runtime.
        builder.method_11667(FACING, WATERLOGGED, SHAPE);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED))
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // direction is the clicked face. Clicking the top or bottom of a block gives a vertical
        // axis, so SHAPE becomes GROUND and FACING is the opposite of the player's facing.
        // Clicking a block's east side gives WALL with FACING east.
        class_2350 direction = ctx.method_8038();
        class_2338 blockPos = ctx.method_8037();
        class_3610 fluidState = ctx.method_8045().method_8316(blockPos);
        PhoneShape shape = direction.method_10166() == class_2350.class_2351.field_11052
                ? PhoneShape.GROUND : PhoneShape.WALL;
        class_2350 facing = shape == PhoneShape.GROUND
                ? ctx.method_8042().method_10153() : direction;
        class_2680 state = method_9564()
                .method_11657(SHAPE, shape)
                .method_11657(FACING, facing)
                .method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
        // Returning null cancels placement when the inherited placement check rejects this state
        // at the position.
        return state.method_26184(ctx.method_8045(), blockPos) ? state : null;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * Ground placement ignores FACING. With FACING east, WALL gives SHAPE_E at x 0 to 1, while
     * GROUND gives SHAPE_GROUND, a 12 by 1 by 12 mat at y 0 to 1.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isWall = state.method_11654(SHAPE) == PhoneShape.WALL;
        class_265 shape;
        switch (facing) {
            case field_11034:
                shape = isWall ? SHAPE_E : SHAPE_GROUND;
                break;
            case field_11039:
                shape = isWall ? SHAPE_W : SHAPE_GROUND;
                break;
            case field_11035:
                shape = isWall ? SHAPE_S : SHAPE_GROUND;
                break;
            case field_11043:
                shape = isWall ? SHAPE_N : SHAPE_GROUND;
                break;
            default:
                shape = SHAPE_GROUND;
        }
        return shape;
    }



    /**
     * Each constant's string (wall, floor) is its stored state value, so it must match the names
     * used wherever the state is saved or looked up.
     */
    public enum PhoneShape implements class_3542 {
        WALL("wall"), GROUND("floor");
        private final String name;

        PhoneShape(String name) {
            this.name = name;
        }

        public String method_15434() {
            return name;
        }

        public String toString() {
            return name;
        }
    }
}
