/*
 * Defines a block that has a FACING property and its own block entity. Placement sets FACING from
 * the context direction, and the shape lookup maps FACING to one of four fixed boxes. The block
 * creates a BlockEntityBatSignal for its position and forwards each tick to
 * BlockEntityBatSignal.tick through the ticker from method_31645. The tooltip adds one styled
 * line.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityBatSignal;
import bond.thematic.mod.block.entity.ThematicBlockEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class BlockBatSignal extends class_2237 {

    /**
     * Reads the same class_2741 field as every other FACING in this package, so all these blocks
     * share one property.
     */
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * The boxes run below 0 and past 16 horizontally and up to 32 in height, so the shape reaches
     * outside the block's own cell. Each facing has its own extents: SHAPE_N reaches z 27.40,
     * while SHAPE_S starts at z -11.40.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(-4.27, 0.0, -3.57, 20.20, 32.0, 27.40);
    private static final class_265 SHAPE_E = class_2248.method_9541(-11.50, 0.0, -4.26, 19.46, 32.0, 20.20);
    private static final class_265 SHAPE_S = class_2248.method_9541(-4.20, 0.0, -11.40, 20.27, 32.0, 19.57);
    private static final class_265 SHAPE_W = class_2248.method_9541(-3.46, 0.0, -4.20, 27.50, 32.0, 20.26);

    public BlockBatSignal(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Ignores stack, world and options, so every bat signal item shows the same line, styled
        // with both class_124 values.
        tooltip.add(class_2561.method_43471("block.thematic.bat_signal.tooltip")
                .method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only FACING is registered, so unlike the sink and birdhouse this block has no
        // WATERLOGGED state.
        builder.method_11667(FACING);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Returns the same class_2464 constant for every state.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The context direction goes through method_10170 twice before it is stored;
        // BlockBillboard instead applies method_10153 once.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Any value other than the three listed, north included, falls to SHAPE_N.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680
            state, class_2591<T> type) {
        // The lambda casts the entity to BlockEntityBatSignal without a check. It relies on
        // method_31618 having been given ThematicBlockEntities.BAT_SIGNAL as the expected type.
        return method_31618(type, ThematicBlockEntities.BAT_SIGNAL,
                (level, blockPos, blockState, entity) -> BlockEntityBatSignal.tick(level, blockPos, blockState,
                        (BlockEntityBatSignal) entity));
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Makes a fresh entity on each call, bound to the given position and state.
        return new BlockEntityBatSignal(pos, state);
    }
}
