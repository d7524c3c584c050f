/*
 * Makes a waterloggable phone block that can stand on a floor or hang on a wall. Placement decides
 * which of the two it is from the clicked face. It then stores that choice in SHAPE, a direction
 * in FACING, and WATERLOGGED from the water present. The outline shape is read back from those
 * properties: one fixed box for the floor form, and a separate thin box against the matching cell
 * edge for each wall facing.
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

public class BlockPhone extends class_2248 implements class_3737 {

    /**
     * For a wall phone this holds the clicked face. For a floor phone it holds the opposite of the
     * player's facing.
     */
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Holds whether the phone is on the floor or on a wall, stored under the names that PhoneShape
     * returns.
     */
    public static final class_2754<PhoneShape> SHAPE = class_2754.method_11850("shape", PhoneShape.class);

    /**
     * A single floor box from height 0.25 to 5.25 serves every facing, so turning a floor phone
     * never changes its outline.
     */
    private static final class_265 SHAPE_GROUND = class_2248.method_9541(4, 0.25, 4.1, 12, 5.25, 11.9);
    /**
     * Each wall box is 3.4 units thick against one cell edge. For example, SHAPE_E spans x 0 to
     * 3.4, the side that touches the block whose east face was clicked.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(6.5, 5.6, 12.6, 9.4, 12.5, 16);
    private static final class_265 SHAPE_E = class_2248.method_9541(0, 5.6, 6.5, 3.4, 12.5, 9.45);
    private static final class_265 SHAPE_S = class_2248.method_9541(6.5, 5.6, 0, 9.4, 12.5, 3.4);
    private static final class_265 SHAPE_W = class_2248.method_9541(12.5, 5.6, 6.5, 16, 12.5, 9.45);

    public BlockPhone(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11043).method_11657(SHAPE, PhoneShape.GROUND).method_11657(WATERLOGGED, false));
    }


    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.life_preserver.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }


    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // SHAPE must be registered along with the other two properties, because method_9605 sets
        // all three.
        builder.method_11667(FACING, WATERLOGGED, SHAPE);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(class_2741.field_12508)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 direction = ctx.method_8038();
        class_2338 blockPos = ctx.method_8037();
        class_3610 fluidState = ctx.method_8045().method_8316(blockPos);

        // A clicked face on the vertical axis gives a floor phone, and any horizontal face gives a
        // wall phone. For example, clicking the top of a block gives up, so GROUND; clicking a
        // block's east face gives WALL with FACING east.
        PhoneShape shape = direction.method_10166() == class_2350.class_2351.field_11052 ? PhoneShape.GROUND : PhoneShape.WALL;
        class_2350 facing = shape == PhoneShape.GROUND ? ctx.method_8042().method_10153() : direction;

        class_2680 state = this.method_9564().method_11657(SHAPE, shape)
                .method_11657(FACING, facing)
                .method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);

        // Returning null rejects the placement when the computed state cannot sit at this
        // position.
        return state.method_26184(ctx.method_8045(), blockPos) ? state : null;
    }


    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }


    @SuppressWarnings("deprecation")
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isWall = state.method_11654(SHAPE) == PhoneShape.WALL;
        class_265 shape;

        // Wall phones use the box for their facing. Floor phones, and any facing value without its
        // own case, use SHAPE_GROUND.
        switch (facing) {
            case field_11043 -> shape = isWall ? SHAPE_N : SHAPE_GROUND;
            case field_11034 -> shape = isWall ? SHAPE_E : SHAPE_GROUND;
            case field_11035 -> shape = isWall ? SHAPE_S : SHAPE_GROUND;
            case field_11039 -> shape = isWall ? SHAPE_W : SHAPE_GROUND;
            default -> shape = SHAPE_GROUND;
        }

        return shape;
    }

    /**
     * The serialized name of GROUND is "floor" rather than "ground", so stored states and state
     * data refer to "wall" and "floor".
     */
    public enum PhoneShape implements class_3542 {
        WALL("wall"),
        GROUND("floor");

        private final String name;

        PhoneShape(String name) {
            this.name = name;
        }

        /**
         * Returns the same string as toString, which keeps the property name and the printed form
         * identical.
         */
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
