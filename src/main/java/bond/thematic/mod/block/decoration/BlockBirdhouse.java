/*
 * Defines a waterloggable block with FACING and WATERLOGGED that handles water the same way
 * BlockBathroomSink does. Placement reads the fluid already at the target, and WATERLOGGED states
 * report field_15910 as their fluid and call method_39281 on neighbour updates. Its outline is a
 * single box per facing.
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
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

public class BlockBirdhouse extends class_2248 implements class_3737 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * All four boxes are 6 wide, 10 deep and 8 high, pushed against one side: SHAPE_N covers z
     * 6–16 and SHAPE_S covers z 0–10.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(5, 0, 6, 11, 8, 16);
    private static final class_265 SHAPE_E = class_2248.method_9541(0, 0, 5, 10, 8, 11);
    private static final class_265 SHAPE_S = class_2248.method_9541(5, 0, 0, 11, 8, 10);
    private static final class_265 SHAPE_W = class_2248.method_9541(6, 0, 5, 16, 8, 11);

    public BlockBirdhouse(class_4970.class_2251 settings) {
        super(settings);
        // Sets only WATERLOGGED to false; FACING keeps its value from method_9564().
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, Boolean.valueOf(false)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING,WATERLOGGED);
    }


    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // The update only triggers method_39281; the state returned always comes from the
            // superclass.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING follows the sink's rule, with the direction passed through method_10170 twice.
        // WATERLOGGED is true only if method_39360 matches field_15910 for the fluid already
        // there.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(WATERLOGGED, Boolean.valueOf(context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910)));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Unlike the sink, each of the three named facings has its own box; north and any other
        // value use SHAPE_N.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }

}
