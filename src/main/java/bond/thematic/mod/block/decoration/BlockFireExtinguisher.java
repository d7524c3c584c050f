/*
 * Defines a waterloggable fire extinguisher that stands either on a floor or on a wall. The form
 * is kept in a shape property next to facing and waterlogging. Placement reads the clicked side: a
 * side on axis field_11052 gives the floor form, facing the reverse of the context direction. Any
 * other side gives the wall form, facing that side. The outline uses one centred box for the floor
 * form and a per-facing box against one edge for the wall form.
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

public class BlockFireExtinguisher extends class_2248 implements class_3737 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Floor or wall form. GROUND is stored under the name "floor".
     */
    public static final class_2754<BlockFireExtinguisher.FireExtinguisherShape> SHAPE = class_2754.method_11850("shape", BlockFireExtinguisher.FireExtinguisherShape.class);

    /**
     * The floor box is a 6 by 6 column centred in the block and 12.2 high. Every facing shares it.
     */
    private final static class_265 SHAPE_GROUND= class_2248.method_9541(5.0, 0, 5.0, 11.0, 12.2, 11.0);

    /**
     * The wall boxes run from height 2 to 14.2 and sit 5 deep against one edge. For field_11043
     * the box covers z 11.1 to 16.1, the edge with higher z.
     */
    private final static class_265 SHAPE_N = class_2248.method_9541(4.5, 2, 11.1, 11.5, 14.2, 16.1);
    private final static class_265 SHAPE_E = class_2248.method_9541(0, 2, 4.5, 5.0, 14.2, 11.5);
    private final static class_265 SHAPE_S = class_2248.method_9541(4.5, 2, 0, 11.5, 14.2, 5);
    private final static class_265 SHAPE_W = class_2248.method_9541(11.2, 2, 4.5, 16.2, 14.2, 11.5);

    public BlockFireExtinguisher(class_4970.class_2251 settings) {
        super(settings);
        // Default state is the floor form facing field_11043, not waterlogged.
        this.method_9590(this.method_9564()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(SHAPE, BlockFireExtinguisher.FireExtinguisherShape.GROUND)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.life_preserver.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED, SHAPE);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While waterlogged, each neighbor change schedules a water tick here using water's own
        // delay, so the held water keeps updating.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 direction = ctx.method_8038();
        class_2338 blockPos = ctx.method_8037();
        class_3610 fluidState = ctx.method_8045().method_8316(blockPos);
        // Example: a clicked side on axis field_11052 gives GROUND with facing reversed from the
        // context direction. A clicked side on any other axis gives WALL with facing equal to that
        // side.
        BlockFireExtinguisher.FireExtinguisherShape shape = direction.method_10166() == class_2350.class_2351.field_11052 ? BlockFireExtinguisher.FireExtinguisherShape.GROUND : BlockFireExtinguisher.FireExtinguisherShape.WALL;
        class_2350 facing = shape == BlockFireExtinguisher.FireExtinguisherShape.GROUND ? ctx.method_8042().method_10153() : direction;
        class_2680 state = this.method_9564()
                .method_11657(SHAPE, shape)
                .method_11657(FACING, facing)
                .method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
        // The finished state must pass the position check at blockPos. Otherwise null is returned,
        // so no block is placed.
        return state.method_26184(ctx.method_8045(), blockPos) ? state : null;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged extinguisher reports water's fluid state built with false; otherwise the
        // parent's fluid state is used.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        var direction = state.method_11654(FACING);
        // The floor form ignores facing entirely; only the wall form picks its box by direction.
        var isWall = state.method_11654(SHAPE) == BlockFireExtinguisher.FireExtinguisherShape.WALL;
        return switch (direction)
        {
            case field_11043 -> isWall ? SHAPE_N : SHAPE_GROUND;
            case field_11035 -> isWall ? SHAPE_S : SHAPE_GROUND;
            case field_11039 -> isWall ? SHAPE_W : SHAPE_GROUND;
            case field_11034 -> isWall ? SHAPE_E : SHAPE_GROUND;
            // Directions outside the four listed cases fall back to the floor box, whatever the
            // form.
            default -> SHAPE_GROUND;
        };
    }


    public enum FireExtinguisherShape implements class_3542 {
        WALL("wall"),
        GROUND("floor");

        private final String name;

        FireExtinguisherShape(String name) {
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
