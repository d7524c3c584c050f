/*
 * Thin poster hung on a block edge. Placement turns its facing away from the player and stores
 * whether water is present. The outline is chosen per facing. Waterlogged posters schedule water
 * ticks on neighbour change and report still water.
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

public class BlockLargePoster extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    //Start and end points for the hitbox
    private static final class_265 SHAPE_N = method_9541(-1.45, 1.9, 15.8,
            17.45, 30.2,16.1);
    /**
     * Each box is 0.2 to 0.3 units thin against one block edge. It reaches 1.45 past the block on
     * both sides and up to y 30.2, so the outline extends into neighbouring spaces; SHAPE_N, for
     * example, covers x −1.45 to 17.45 at z 15.8 to 16.1.
     */
    private static final class_265 SHAPE_E = method_9541(0.0, 1.9, -1.45,
            0.2, 30.2,17.45);

    private static final class_265 SHAPE_S = method_9541(-1.45, 1.9, 0.0,
            17.45, 30.2, 0.2);
    private static final class_265 SHAPE_W = method_9541(15.8, 1.9, -1.45,
            16.1, 30.2,17.45);



    public BlockLargePoster(class_4970.class_2251 settings) {
        super(settings);
        // Blocks start dry unless placement finds water in the space.
        method_9590(method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED))
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two clockwise turns make a 180-degree turn. For example, a player looking east stores
        // FACING west, which selects SHAPE_W at x 15.8 to 16.1.
        return method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * Each facing has its own box; any other direction value falls back to SHAPE_N.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11043 -> SHAPE_N;
            case field_11035 -> SHAPE_S;
            case field_11034 -> SHAPE_E;
            case field_11039 -> SHAPE_W;
            default -> SHAPE_N;
        };
    }
}
