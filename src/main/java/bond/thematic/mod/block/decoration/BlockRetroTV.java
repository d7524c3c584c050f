/*
 * Defines a block with a FACING direction and a WATERLOGGED flag, whose outline is one box chosen
 * by facing. Placement sets FACING from the context, and sets WATERLOGGED from whether the fluid
 * already at the position is class_3612.field_15910. While the flag is set, method_9545 reports
 * that fluid and each neighbor update schedules its tick.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

public class BlockRetroTV extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Each box spans -0.25..16.25 across its width (a quarter past each side) and 0..13.25 in
     * height. SHAPE_S mirrors SHAPE_N in depth, so 3.5..13.75 becomes 2.25..12.5, and SHAPE_W
     * mirrors SHAPE_E the same way.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(-.25, 0, 3.5, 16.25, 13.25, 13.75);
    private static final class_265 SHAPE_E = class_2248.method_9541(2.25, 0, -.25, 12.5, 13.25, 16.25);
    private static final class_265 SHAPE_S = class_2248.method_9541(-.25, 0, 2.25, 16.25, 13.25, 12.5);
    private static final class_265 SHAPE_W = class_2248.method_9541(3.5, 0, -.25, 13.75, 13.25, 16.25);

    public BlockRetroTV(class_4970.class_2251 settings) {
        super(settings);
        // Only WATERLOGGED gets a default here; FACING keeps the state manager's default.
        method_9590(this.method_9564().method_11657(WATERLOGGED, Boolean.valueOf(false)));

    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, WATERLOGGED});
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // Schedules a tick of field_15910 at pos after the delay its method_15789 gives for
            // this world. This happens before the superclass computes the returned state.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING uses the same double method_10170 as BlockRetroJukebox. WATERLOGGED is true only
        // if the fluid at the placement position is field_15910.
        return (class_2680)((class_2680)this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170())).method_11657(WATERLOGGED, Boolean.valueOf(context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910)));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // method_15729(false) builds the fluid state reported while waterlogged; otherwise the
        // superclass answer is returned.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Uses the same facing-to-shape mapping as BlockRetroJukebox, with any unlisted value
        // giving SHAPE_N.
        switch ((class_2350)(Object)state.method_11654(FACING)) {
            case field_11035:
                return SHAPE_S;
            case field_11039:
                return SHAPE_W;
            case field_11034:
                return SHAPE_E;
            default:
                return SHAPE_N;
        }
    }

}
