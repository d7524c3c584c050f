/*
 * Adds a small waterloggable block that creates a BlockEntityAlarmClock and has FACING and
 * WATERLOGGED state properties. Placement sets FACING from the placement direction and sets
 * WATERLOGGED when the target spot holds water. The outline box turns with the facing axis. While
 * waterlogged, the block reports still water and schedules water ticks whenever a neighbour
 * changes.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityAlarmClock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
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

import org.jetbrains.annotations.Nullable;

public class BlockAlarmClock extends class_2237 implements class_3737 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * The north-south box spans x 4–12 and z 6–10, 3.75 pixels tall. SHAPE_E is the same 8×4
     * footprint turned 90 degrees (x 6–10, z 4–12).
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(4, 0, 6, 12, 3.75, 10);
    private static final class_265 SHAPE_E = class_2248.method_9541(6, 0, 4, 10, 3.75, 12);

    public BlockAlarmClock(class_4970.class_2251 settings) {
        super(settings);
        // Only WATERLOGGED is fixed here. FACING keeps whatever value the default state already
        // holds.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // This schedules a tick for water at water's own delay from method_15789, so the held
            // water reacts to the neighbour change before the inherited update runs.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is the placement direction from method_8042 passed through method_10170 twice.
        // WATERLOGGED is true only when the fluid at the placement position is field_15910.
        return this.method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged clock reports a non-falling water state. Otherwise the inherited fluid
        // state is used.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // East and west use SHAPE_E. Every other value, north and south included, falls to
        // SHAPE_N.
        return switch (state.method_11654(FACING)) {
            default -> SHAPE_N;
            case field_11034, field_11039 -> SHAPE_E;
        };
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityAlarmClock(pos, state);
    }
}
