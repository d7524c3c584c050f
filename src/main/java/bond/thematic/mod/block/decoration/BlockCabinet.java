/*
 * Implements a waterloggable storage cabinet backed by BlockEntityCabinet, with FACING, OPEN and
 * WATERLOGGED state properties. Placement sets facing and waterlogging from the context. Use must
 * first pass a grief check, and then, on the server only, it opens the block's screen and notifies
 * the block entity. When the cabinet is replaced by a different block, its contents are scattered
 * and comparator output around it is refreshed; method_9572 derives that output from the same
 * block entity. Outline shapes are prebuilt per direction and chosen by FACING.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.block.entity.BlockEntityCabinet;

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
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BlockCabinet extends class_2237 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * A body (x 0–16, z 6.75–16) and an inset panel, plus four small cuboids in front at z 4.8–6.7
     * that form two handles at x 5.5–6.5 and x 9.5–10.5. The reduce merges all eight into one
     * shape.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(9.5D, 4.3D, 4.8D, 10.5D, 10.5D, 5.8D),
            class_2248.method_9541(5.5D, 4.3D, 4.8D, 6.5D, 10.5D, 5.8D),
            class_2248.method_9541(9.5D, 10.0D, 5.5D, 10.5D, 12.2D, 6.7D),
            class_2248.method_9541(1.2D, 0.75D, 6.25D, 14.75D, 15.5D, 14.0D),
            class_2248.method_9541(0.0D, 0.0D, 6.75D, 16.0D, 16.0D, 16.0D),
            class_2248.method_9541(5.5D, 10.0D, 5.5D, 6.5D, 12.2D, 6.7D),
            class_2248.method_9541(9.5D, 2.6D, 5.5D, 10.5D, 4.8D, 6.7D),
            class_2248.method_9541(5.5D, 2.6D, 5.5D, 6.5D, 4.8D, 6.7D)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * East variant: the body fills x 0–9.2 and the handles sit at x 9.3–11.1, so the front looks
     * toward higher x.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(10.2D, 4.3D, 9.5D, 11.1D, 10.5D, 10.46D),
            class_2248.method_9541(10.2D, 4.3D, 5.5D, 11.1D, 10.5D, 6.46D),
            class_2248.method_9541(9.3D, 10.0D, 9.5D, 10.5D, 12.24D, 10.46D),
            class_2248.method_9541(2.0D, 0.75D, 1.2D, 9.7D, 15.5D, 14.7D),
            class_2248.method_9541(0.0D, 0.0D, 0.0D, 9.2D, 16.0D, 16.0D),
            class_2248.method_9541(9.3D, 10.05D, 5.51D, 10.5D, 12.24D, 6.46D),
            class_2248.method_9541(9.3D, 2.6D, 9.5D, 10.5D, 4.8D, 10.46D),
            class_2248.method_9541(9.3D, 2.6D, 5.51D, 10.5D, 4.8D, 6.46D)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * South variant: the body fills z 0–9.25 and the handles reach out to z 11.2.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(5.5D,4.3D,10.2D,6.5D,10.5D,11.2D),
            class_2248.method_9541(9.5D,4.3D,10.2D,10.5D,10.5D,11.2D),
            class_2248.method_9541(5.5D,10.0D,9.3D,6.5D,12.2D,10.5D),
            class_2248.method_9541(1.25D,0.75D,2.0D,14.77D,15.5D,9.75D),
            class_2248.method_9541(0.0D,0.0D,0.0D,16.0D,16.0D,9.25D),
            class_2248.method_9541(9.5D,10.0D,9.3D,10.5D,12.2D,10.5D),
            class_2248.method_9541(5.5D,2.6D,9.3D,6.5D,4.8D,10.5D),
            class_2248.method_9541(9.5D,2.6D,9.3D,10.5D,4.8D,10.5D)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * West variant: the body fills x 6.7–16 and the handles reach down to x 4.8.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(4.8D,4.3D,5.5D,5.76D,10.5D,6.5D),
            class_2248.method_9541(4.8D,4.3D,9.5D,5.76D,10.5D,10.4D),
            class_2248.method_9541(5.5D,10.0D,5.5D,6.66D,12.24D,6.5D),
            class_2248.method_9541(6.2D,0.75D,1.26D,14.0D,15.5D,14.7D),
            class_2248.method_9541(6.7D,0.0D,0.0D,16.0D,16.0D,16.0D),
            class_2248.method_9541(5.5D,10.0D,9.5D,6.66D,12.24D,10.4D),
            class_2248.method_9541(5.5D,2.6D,5.5D,6.66D,4.8D,6.5D),
            class_2248.method_9541(5.5D,2.6D,9.5D,6.66D,4.8D,10.4D)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockCabinet(class_4970.class_2251 settings) {
        super(settings);
        // The default state faces field_11043 and is closed and dry. method_9605 starts from this
        // state and overrides only FACING and WATERLOGGED, so OPEN is false after every placement.
        this.method_9590((this.field_10647.method_11664())
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(OPEN, false)
                .method_11657(WATERLOGGED, false)
        );
    }
    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Adds one translated line, styled with two formatting codes, without reading the stack or
        // the world, which may be null.
        tooltip.add(class_2561.method_43471("block.thematic.storage.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All three properties must be registered here, because the state manager is built from
        // this builder in the superclass constructor, before this constructor's method_11657 calls
        // set them.
        builder.method_11667(FACING, OPEN, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While waterlogged, every neighbour update schedules a tick for field_15910 after that
        // fluid's own delay from method_15789.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
    /**
     * WATERLOGGED is true only when the fluid already at the target position matches field_15910
     * through method_39360.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two clockwise turns make the block face the placing player.
        return this.method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }
    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged cabinet reports field_15910's non-flowing state (method_15729 with false);
        // otherwise the superclass's fluid state is returned.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
    @Override
    public boolean method_9498(class_2680 state) {
        // Returning true for every state makes the value from method_9572 available to
        // comparators.
        return true;
    }
    @Override
    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Creates a new block entity for each position. method_9534, method_9536 and method_9572
        // each look it up again through world.method_8321.
        return new BlockEntityCabinet(pos, state);
    }
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos,
                              class_1657 player, class_1268 hand, class_3965 hit) {
        // The permission check runs first and on both sides, so a refused player gets field_5814
        // with no screen opened and no call on the block entity.
        if (!ThematicHelper.canGrief(player, pos, false)) {
            return class_1269.field_5814;
        }
        // The screen opens only when world.field_9236 is false, but both sides return field_5812
        // below.
        if (!world.field_9236) {
            // If method_26196 returns null, nothing is opened and field_5812 is still returned.
            class_3908 screenHandlerFactory = state.method_26196(world, pos);
            if (screenHandlerFactory != null) {
                // After the screen opens, the block entity at pos gets method_5435 with the
                // player; the cast expects that entity to be a BlockEntityCabinet.
                player.method_17355(screenHandlerFactory);
                ((BlockEntityCabinet) world.method_8321(pos)).method_5435(player);
            }
        }
        return class_1269.field_5812;
    }
    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only when the block itself is swapped, not when just FACING, OPEN or WATERLOGGED
        // change on this block, so a plain state change never drops the contents. In that case
        // super.method_9536 is skipped too.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof BlockEntityCabinet) {
                // Contents are scattered before super.method_9536 runs, while the block entity
                // still exists at pos; method_8455 then refreshes comparator output around the
                // emptied spot.
                class_1264.method_5451(world, pos, (BlockEntityCabinet) blockEntity);
                world.method_8455(pos, this);
            }
            super.method_9536(state, world, pos, newState, moved);
        }
    }
    @Override
    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // The comparator level is computed by class_1703.method_7608 from whatever block entity is
        // at pos.
        return class_1703.method_7608(world.method_8321(pos));
    }
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        // field_11035, field_11034 and field_11039 pick S, E and W; every other value, field_11043
        // included, gets SHAPE_N.
        switch (state.method_11654(FACING)) {
            case field_11035 -> shape = SHAPE_S;
            case field_11034 -> shape = SHAPE_E;
            case field_11039 -> shape = SHAPE_W;
            default -> shape = SHAPE_N;
        }
        return shape;
    }
}
