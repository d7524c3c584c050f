/*
 * Defines a thin hanging light whose SHAPE property records whether another such light hangs
 * directly beneath it, next to FACING and WATERLOGGED. determineShape derives SHAPE from the
 * blocks above and below. Placement and every neighbour update both run it, and the update writes
 * the result back into the world, so a column of lights reshapes itself as lights are added or
 * removed. The outline is the same central post in every state.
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

public class BlockSingleHangingLight extends class_2248 implements class_3737 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Enum-valued property whose value names are the SingleLightShape strings from method_15434.
     */
    public static final class_2754<SingleLightShape> SHAPE = class_2754.method_11850("shape", SingleLightShape.class);
    /**
     * A post 4 pixels wide (x and z 6 to 10) spanning the full block height, returned for every
     * state.
     */
    private static final class_265 DEFAULT = class_2248.method_9541(6, 0, 6, 10, 16, 10);

    public BlockSingleHangingLight(class_4970.class_2251 settings) {
        super(settings);

        // Starts as DEFAULT and not waterlogged.
        this.method_9590(this.method_9564().method_11657(SHAPE, SingleLightShape.DEFAULT).method_11657(WATERLOGGED, false));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.wood_panel.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SHAPE, WATERLOGGED, FACING);
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {

        if (state.method_11654(WATERLOGGED)) level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));

        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        class_2680 newState = this.method_9564().method_11657(SHAPE, SingleLightShape.DEFAULT);

        // SHAPE comes from the neighbours; WATERLOGGED is true only when the fluid at the target
        // position is water.
        newState = this.determineShape(world, pos, newState).method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));

        return newState;
    }

    /**
     * Only a light directly below changes the result: with one below it is TOP, otherwise DEFAULT,
     * whatever lies above. In a column of three lights the top and middle become TOP and the
     * bottom stays DEFAULT. All other properties of the passed state are kept.
     */
    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        boolean up = world.method_8320(pos.method_10084()).method_26204() instanceof BlockSingleHangingLight;
        boolean down = world.method_8320(pos.method_10074()).method_26204() instanceof BlockSingleHangingLight;

        if (!up && !down) return state.method_11657(SHAPE, SingleLightShape.DEFAULT);
        if (!up &&  down) return state.method_11657(SHAPE, SingleLightShape.TOP);
        if ( up && !down) return state.method_11657(SHAPE, SingleLightShape.DEFAULT);
        if ( up &&  down) return state.method_11657(SHAPE, SingleLightShape.TOP);

        return state.method_11657(SHAPE, SingleLightShape.DEFAULT);
    }


    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
        super.method_9612(state, world, pos, block, fromPos, notify);
        class_2680 newState = this.determineShape(world, pos, state);
        // Writes the recomputed state with flags 3, so neighbours are notified and clients receive
        // the change; FACING and WATERLOGGED carry over from the current state.
        world.method_8652(pos, newState.method_11657(SHAPE, newState.method_11654(SHAPE)), 3);

    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return DEFAULT;
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * The two SHAPE values; each lower-case string serves both as the property value name and as
     * the toString result.
     */
    public enum SingleLightShape implements class_3542 {
        DEFAULT("single_light_default"),
        TOP("single_light_top");

        private final String name;

        SingleLightShape(String name) {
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
