/*
 * Defines a placeable storage block with FACING, OPEN and WATERLOGGED properties, whose contents
 * live in a BlockEntityToolbox that method_10123 creates for each position. Using the block first
 * checks ThematicHelper.canGrief. On the server it then opens the factory returned by the state
 * and calls method_5435 on the block entity at that position, so a BlockEntityToolbox must already
 * exist there. When a different block replaces this one, method_9536 scatters the stored contents
 * before the superclass cleanup runs. The outline comes from four shapes, one per facing, which
 * the static initializer builds once.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.block.entity.BlockEntityToolbox;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_247;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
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
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BlockToolbox extends class_2237 implements class_3737 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Outline shapes for each FACING value. They are assigned in the static block at the end of
     * the class, which runs before any instance exists, so method_9530 can always read them.
     */
    private static final class_265 SHAPE_N;
    private static final class_265 SHAPE_E;
    private static final class_265 SHAPE_S;
    private static final class_265 SHAPE_W;

    public BlockToolbox(class_4970.class_2251 settings) {
        super(settings);
        // The default state faces class_2350.field_11043 and is closed and not waterlogged. Every
        // property set here must also be listed in method_9515.
        this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(FACING, class_2350.field_11043)).method_11657(OPEN, false)).method_11657(WATERLOGGED, false));
    }

    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Adds one translated line styled with the two class_124 values. The world argument may be
        // null and is never read.
        tooltip.add(class_2561.method_43471("block.thematic.storage.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, OPEN, WATERLOGGED});
    }

    @Nullable
    public class_2680 method_9605(class_1750 context) {
        // FACING is the player's direction with method_10170 applied twice. WATERLOGGED is true
        // only when the fluid already at the placement position passes method_39360 for
        // class_3612.field_15910. OPEN keeps its default of false.
        return (class_2680)((class_2680)this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170())).method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While WATERLOGGED is set, each neighbor update schedules a class_3612.field_15910 tick
        // at this position before the superclass handles the update. The tick delay comes from
        // method_15789.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    public class_3610 method_9545(class_2680 state) {
        // The reported fluid follows WATERLOGGED directly, so placement and method_9559 only have
        // to keep that flag correct.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed toolbox gets its own block entity. method_9534, method_9536 and method_9572
        // all read it back through world.method_8321(pos).
        return new BlockEntityToolbox(pos, state);
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The permission check runs on both sides and comes first. If it fails, the result is
        // class_1269.field_5814 and the block entity is not touched.
        if (!ThematicHelper.canGrief(player, pos, false)) {
            return class_1269.field_5814;
        } else {
            // Only the side where field_9236 is false opens the screen. The client falls through
            // to the same field_5812 result.
            if (!world.field_9236) {
                class_3908 screenHandlerFactory = state.method_26196(world, pos);
                // A null factory skips both the screen and the method_5435 call. Otherwise the
                // block entity at pos is cast to BlockEntityToolbox.
                if (screenHandlerFactory != null) {
                    player.method_17355(screenHandlerFactory);
                    ((BlockEntityToolbox)world.method_8321(pos)).method_5435(player);
                }
            }

            return class_1269.field_5812;
        }
    }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // This runs only when the block itself changes. A state-only change, such as toggling OPEN
        // or turning FACING, keeps the block entity and its items and also skips the superclass
        // call.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof BlockEntityToolbox) {
                // Contents are scattered while the block entity is still present, which is why
                // this step comes before super.method_9536. method_8455 then notifies neighbors
                // using this block.
                class_1264.method_5451(world, pos, (BlockEntityToolbox)blockEntity);
                world.method_8455(pos, this);
            }

            super.method_9536(state, world, pos, newState, moved);
        }
    }

    /**
     * method_9498 is true for every state, and method_9572 derives its value from the block entity
     * through class_1703.method_7608.
     */
    public boolean method_9498(class_2680 state) {
        return true;
    }

    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return class_1703.method_7608(world.method_8321(pos));
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        // South, west and east map to their own shapes. Any other facing, including north, falls
        // through to SHAPE_N.
        switch (facing) {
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

    static {
        // Each shape is the union of eleven boxes folded pairwise with class_259.method_1072. The
        // get() call cannot fail because the stream is never empty. The boxes span 1.5 to 14.5 on
        // the first axis, about 4.75 to 11.25 on the third, and 0 to 6.15 in height.
        SHAPE_N = (class_265)Stream.of(new class_265[]{class_2248.method_9541(1.5, 1.0, 5.0, 14.5, 6.0, 11.0), class_2248.method_9541(1.5, 0.0, 5.0, 14.5, 5.0, 11.0), class_2248.method_9541(1.5, 3.4, 5.0, 14.5, 3.6, 11.0), class_2248.method_9541(2.5, 0.4, 5.0, 13.5, 0.9, 8.0), class_2248.method_9541(2.5, 1.3, 5.0, 13.5, 1.8, 8.0), class_2248.method_9541(2.5, 0.4, 8.0, 13.5, 0.9, 11.0), class_2248.method_9541(2.5, 1.3, 8.0, 13.5, 1.8, 11.0), class_2248.method_9541(7.3, 2.6, 4.9, 8.7, 4.15, 8.0), class_2248.method_9541(7.65, 2.35, 4.75, 8.35, 3.9, 8.25), class_2248.method_9541(10.75, 5.15, 6.95, 12.85, 6.15, 9.0), class_2248.method_9541(3.15, 5.15, 6.95, 5.25, 6.15, 9.0)}).reduce((v1, v2) -> {
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
        // SHAPE_E swaps the first and third axes of SHAPE_N. For example, the first box, 1.5..14.5
        // by 5..11, becomes 5..11 by 1.5..14.5, which turns the footprint a quarter turn.
        SHAPE_E = (class_265)Stream.of(new class_265[]{class_2248.method_9541(5.0, 1.0, 1.5, 11.0, 6.0, 14.5), class_2248.method_9541(5.0, 0.0, 1.55, 10.95, 5.0, 14.5), class_2248.method_9541(5.0, 3.4, 1.5, 11.0, 3.6, 14.55), class_2248.method_9541(8.0, 0.4, 2.5, 11.0, 0.9, 13.55), class_2248.method_9541(8.0, 1.3, 2.5, 11.0, 1.8, 13.55), class_2248.method_9541(5.0, 0.4, 2.5, 8.0, 0.9, 13.55), class_2248.method_9541(5.0, 1.3, 2.5, 8.0, 1.8, 13.55), class_2248.method_9541(8.0, 2.6, 7.3, 11.1, 4.15, 8.7), class_2248.method_9541(7.7, 2.35, 7.67, 11.2, 3.9, 8.4), class_2248.method_9541(7.0, 5.15, 10.8, 9.0, 6.15, 12.9), class_2248.method_9541(7.0, 5.15, 3.17, 9.0, 6.15, 5.3)}).reduce((v1, v2) -> {
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
        // SHAPE_S keeps the footprint of SHAPE_N but mirrors the front details across 8 on the
        // third axis. For example, the box at 4.9..8.0 there becomes 8.0..11.1 here.
        SHAPE_S = (class_265)Stream.of(new class_265[]{class_2248.method_9541(1.5, 1.0, 5.0, 14.5, 6.0, 11.0), class_2248.method_9541(1.5, 0.0, 5.0, 14.475, 5.0, 11.0), class_2248.method_9541(1.5, 3.4, 5.0, 14.5, 3.6, 11.0), class_2248.method_9541(2.5, 0.4, 8.0, 13.5, 0.9, 11.0), class_2248.method_9541(2.5, 1.3, 8.0, 13.5, 1.8, 11.0), class_2248.method_9541(2.5, 0.4, 5.0, 13.5, 0.9, 8.0), class_2248.method_9541(2.5, 1.3, 5.0, 13.5, 1.8, 8.0), class_2248.method_9541(7.3, 2.6, 8.0, 8.7, 4.15, 11.1), class_2248.method_9541(7.65, 2.35, 7.75, 8.35, 3.9, 11.25), class_2248.method_9541(3.15, 5.15, 7.0, 5.25, 6.15, 9.0), class_2248.method_9541(10.75, 5.15, 7.0, 12.85, 6.15, 9.0)}).reduce((v1, v2) -> {
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
        // SHAPE_W mirrors SHAPE_E across 8 on the first axis. For example, 8.0..11.1 there becomes
        // 4.9..8.0 here.
        SHAPE_W = (class_265)Stream.of(new class_265[]{class_2248.method_9541(5.0, 1.0, 1.47, 11.0, 6.0, 14.475), class_2248.method_9541(5.0, 0.0, 1.5, 11.0, 5.0, 14.45), class_2248.method_9541(5.0, 3.4, 1.45, 11.0, 3.6, 14.5), class_2248.method_9541(5.0, 0.4, 2.45, 8.0, 0.9, 13.5), class_2248.method_9541(5.0, 1.3, 2.45, 8.0, 1.8, 13.5), class_2248.method_9541(8.0, 0.4, 2.45, 11.0, 0.9, 13.5), class_2248.method_9541(8.0, 1.3, 2.45, 11.0, 1.8, 13.5), class_2248.method_9541(4.9, 2.6, 7.3, 8.0, 4.15, 8.7), class_2248.method_9541(4.8, 2.35, 7.6, 8.3, 3.9, 8.3), class_2248.method_9541(7.0, 5.15, 3.1, 9.1, 6.15, 5.2), class_2248.method_9541(7.0, 5.15, 10.7, 9.1, 6.15, 12.8)}).reduce((v1, v2) -> {
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
    }
}
