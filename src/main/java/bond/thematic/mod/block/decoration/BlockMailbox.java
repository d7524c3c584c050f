/*
 * Free-standing mailbox that turns away from the player when placed. Its outline is built from
 * four boxes: a thin pole rising from the ground and a box on top that reaches above the block to
 * y 21.7. There are only two outline variants, one per horizontal axis. Waterlogging uses the same
 * tick-scheduling and still-water pattern as the other decoration blocks.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_259;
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

public class BlockMailbox extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * reduce merges the four boxes into one shape with OR. get() cannot fail here because the
     * stream always holds four elements.
     */
    private static final class_265 SHAPE_N = Stream.of(
            method_9541(5.6, 18, 3, 10.3, 21, 13),
            method_9541(6.3, 18, 3, 9.7, 21.7, 13),
            method_9541(5.5, 14.6, 3, 10.5, 20.2, 13),
            method_9541(6.9, 0, 6.8, 9, 14.7, 9.2)
    ).reduce((v1, v2) -> {return class_259.method_1072(v1, v2, class_247.field_1366);}).get();
    /**
     * SHAPE_E is SHAPE_N with x and z swapped, so the box's long side, 3 to 13, runs along x
     * instead of z.
     */
    private static final class_265 SHAPE_E = Stream.of(
            method_9541(3, 18, 5.6, 13, 21, 10.4),
            method_9541(3, 18, 6.3, 13, 21.7, 9.7),
            method_9541(3, 14.6, 5.5, 13, 20.2, 10.5),
            method_9541(6.8, 0, 6.9, 9.2, 14.7, 9.1)
    ).reduce((v1, v2) -> {return class_259.method_1072(v1, v2, class_247.field_1366);}).get();

    public BlockMailbox(class_4970.class_2251 settings) {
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
        // Two clockwise turns make a 180-degree turn, so a player looking west stores FACING east
        // and gets SHAPE_E.
        return method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * North and south share SHAPE_N, and east and west share SHAPE_E. SHAPE_N's z extents, 3 to 13
     * and 6.8 to 9.2, are centred on 8, so turning it half around leaves the outline almost
     * unchanged.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11043 -> SHAPE_N;
            case field_11035 -> SHAPE_N;
            case field_11034 -> SHAPE_E;
            case field_11039 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }
}
