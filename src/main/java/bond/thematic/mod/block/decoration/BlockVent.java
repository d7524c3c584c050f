/*
 * Defines a thin wall-mounted block with FACING, a two-value SHAPE marking the upper or lower
 * half, and WATERLOGGED. Placement picks the facing and half from the clicked face and the hit
 * height. method_9530 then chooses one of eight boxes from the FACING and SHAPE pair. SHAPE is
 * built from the nested VentShape enum in the static initializer, which runs before the
 * constructor puts it into the default state.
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

public class BlockVent extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<BlockVent.VentShape> SHAPE;
    public static final class_2746 WATERLOGGED;

    private static final class_265 SHAPE_N_TOP;
    private static final class_265 SHAPE_E_TOP;
    private static final class_265 SHAPE_S_TOP;
    private static final class_265 SHAPE_W_TOP;

    private static final class_265 SHAPE_N_BOTTOM;
    private static final class_265 SHAPE_E_BOTTOM;
    private static final class_265 SHAPE_S_BOTTOM;
    private static final class_265 SHAPE_W_BOTTOM;

    public BlockVent(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(FACING, class_2350.field_11043)).method_11657(SHAPE, BlockVent.VentShape.BOTTOM)).method_11657(WATERLOGGED, false));
    }

    static {
        // A property named shape whose values come from VentShape.
        SHAPE = class_2754.method_11850("shape", BlockVent.VentShape.class);
        WATERLOGGED = class_2741.field_12508;
        // Each box is 0.75 thick against one edge and spans 3 to 13 along that edge. TOP boxes run
        // 8 to 15 in height and BOTTOM boxes run 1 to 8, so the two halves meet at 8. North and
        // west sit at 15.25..16, on the third and first axis respectively, while south and east
        // sit at 0..0.75.
        SHAPE_N_TOP = class_2248.method_9541(3.0, 8.0, 15.25, 13.0, 15.0, 16.0);
        SHAPE_E_TOP = class_2248.method_9541(0.0, 8.0, 3.0, 0.75, 15.0, 13.0);
        SHAPE_S_TOP = class_2248.method_9541(3.0, 8.0, 0.0, 13.0, 15.0, 0.75);
        SHAPE_W_TOP = class_2248.method_9541(15.25, 8.0, 3.0, 16.0, 15.0, 13.0);
        SHAPE_N_BOTTOM = class_2248.method_9541(3.0, 1.0, 15.25, 13.0, 8.0, 16.0);
        SHAPE_E_BOTTOM = class_2248.method_9541(0.0, 1.0, 3.0, 0.75, 8.0, 13.0);
        SHAPE_S_BOTTOM = class_2248.method_9541(3.0, 1.0, 0.0, 13.0, 8.0, 0.75);
        SHAPE_W_BOTTOM = class_2248.method_9541(15.25, 1.0, 3.0, 16.0, 8.0, 13.0);
    }

    public enum VentShape implements class_3542 {
        BOTTOM("bottom"),
        TOP("top");

        /**
         * This one string is returned by both method_15434 and toString, so the two always agree.
         */
        private final String name;

        VentShape(String name) {
            this.name = name;
        }

        public String method_15434() {
            return this.name;
        }

        public String toString() {
            return this.name;
        }
    }

    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.vent.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, SHAPE, WATERLOGGED});
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While WATERLOGGED is set, each neighbor update schedules a class_3612.field_15910 tick
        // here before deferring to the superclass.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2680 state = this.method_9564();
        class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
        class_2350 direction = ctx.method_8038();
        // This branch requires method_7717 to be false and the clicked face's axis to pass
        // method_10179. FACING is then the clicked face itself. The half comes from the hit height
        // relative to the block: for a block at y 64, a hit at 64.7 gives 0.7 > 0.5 and so TOP,
        // while a hit at exactly 64.5 gives BOTTOM.
        if (!ctx.method_7717() && direction.method_10166().method_10179()) {
            // On a wall face the hit height picks the upper or lower half
            state = (class_2680)((class_2680)state.method_11657(FACING, direction)).method_11657(SHAPE, ctx.method_17698().field_1351 - (double)ctx.method_8037().method_10264() > 0.5 ? BlockVent.VentShape.TOP : BlockVent.VentShape.BOTTOM);
        } else {
            // Otherwise FACING is the player's direction passed through method_10153. A click on
            // class_2350.field_11036 gives BOTTOM, and any other face gives TOP.
            state = (class_2680)((class_2680)state.method_11657(FACING, ctx.method_8042().method_10153())).method_11657(SHAPE, direction == class_2350.field_11036 ? BlockVent.VentShape.BOTTOM : BlockVent.VentShape.TOP);
        }

        // Water is detected by comparing method_15772 with class_3612.field_15910, where the
        // sibling blocks use method_39360 instead.
        return (class_2680)state.method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
    }

    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        // isTop is computed once so each case only has to choose between its own pair.
        boolean isTop = state.method_11654(SHAPE) == BlockVent.VentShape.TOP;
        class_265 shape;
        switch (facing) {
            case field_11043:
                shape = isTop ? SHAPE_N_TOP : SHAPE_N_BOTTOM;
                break;
            case field_11035:
                shape = isTop ? SHAPE_S_TOP : SHAPE_S_BOTTOM;
                break;
            case field_11039:
                shape = isTop ? SHAPE_W_TOP : SHAPE_W_BOTTOM;
                break;
            case field_11034:
                shape = isTop ? SHAPE_E_TOP : SHAPE_E_BOTTOM;
                break;
            // A FACING outside the four cases returns SHAPE_N_TOP whatever SHAPE holds.
            default:
                shape = SHAPE_N_TOP;
        }

        return shape;
    }
}
