/*
 * Makes a waterloggable chair block that a player sits on by riding a separate chair entity at the
 * block's position. A server-side main-hand click reuses or spawns that entity and mounts the
 * player. Replacing the chair with a different block kills every chair entity in its cell, which
 * keeps block and seat paired. Placement takes FACING from the player's look and WATERLOGGED from
 * the water already present, and the outline is one of four prebuilt unions chosen by FACING.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ChairEntity;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_247;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3730;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BlockOakChair extends class_2248 implements class_3737 {

    /**
     * Only the north, east, south and west values have their own outline; method_9530 sends any
     * other value to the north shape.
     */
    public static final class_2753 FACING = class_2741.field_12525;

    public static final class_2746 WATERLOGGED = class_2741.field_12508;


    /**
     * Six boxes, in sixteenths of a block, are OR-combined into one shape: a seat slab from height
     * 8 to 10, a backrest from 10 to 22 along the high-z edge, and four legs from 0 to 9. Because
     * the backrest tops out at 22, the outline reaches 6/16 above the block's own cell.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(2, 8, 0.8, 14, 10, 13.8),
            class_2248.method_9541(2, 10, 12.3, 14, 22, 13.8),
            class_2248.method_9541(2.35, 0, 2, 4.35, 9, 4),
            class_2248.method_9541(2.35, 0, 11.6, 4.35, 9, 13.6),
            class_2248.method_9541(11.65, 0, 11.6, 13.65, 9, 13.6),
            class_2248.method_9541(11.65, 0, 2, 13.65, 9, 4)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * The same chair turned so that its backrest runs along the low-x edge (x 2.2 to 3.7). The leg
     * positions are shifted to suit.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(2.2, 8, 2, 15.2, 10, 14),
            class_2248.method_9541(2.2, 10, 2, 3.7, 22, 14),
            class_2248.method_9541(12, 0, 11.7, 14, 9, 13.7),
            class_2248.method_9541(2.4, 0, 11.7, 4.4, 9, 13.7),
            class_2248.method_9541(2.4, 0, 2.4, 4.4, 9, 4.4),
            class_2248.method_9541(12, 0, 2.4, 14, 9, 4.4)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * Here the backrest sits along the low-z edge (z 2.2 to 3.7).
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(2, 8, 2.2, 14, 10, 15.2),
            class_2248.method_9541(2, 10, 2.2, 14, 22, 3.7),
            class_2248.method_9541(2.35, 0, 12, 4.35, 9, 14),
            class_2248.method_9541(2.35, 0, 2.4, 4.35, 9, 4.4),
            class_2248.method_9541(11.65, 0, 2.4, 13.65, 9, 4.4),
            class_2248.method_9541(11.65, 0, 12, 13.65, 9, 14)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * Here the backrest sits along the high-x edge (x 12.3 to 13.8).
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(0.8, 8, 2, 13.8, 10, 14),
            class_2248.method_9541(12.3, 10, 2, 13.8, 22, 14),
            class_2248.method_9541(2, 0, 11.7, 4, 9, 13.7),
            class_2248.method_9541(11.6, 0, 11.7, 13.6, 9, 13.7),
            class_2248.method_9541(11.6, 0, 2.4, 13.6, 9, 4.4),
            class_2248.method_9541(2, 0, 2.4, 4, 9, 4.4)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockOakChair(class_4970.class_2251 settings) {
        super(settings);
        // Only WATERLOGGED is set on the default state. FACING keeps the builder's first value
        // until method_9605 supplies a real one.
        this.method_9590(this.method_9564()
                .method_11657(class_2741.field_12508, false));
    }


    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.chair.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }


    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or setting them in the constructor and during
        // placement would be rejected.
        builder.method_11667(FACING, WATERLOGGED);
    }


    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server acts, and only for the main hand, so one click cannot mount the player
        // twice. SUCCESS is still returned for every side and hand, so the click always counts as
        // handled.
        if (!world.method_8608() && hand == class_1268.field_5808) {
            class_1297 entity = null;
            // Looks for chair entities inside this block's unit box and accepts any of them. If
            // there are several, only the first is ridden.
            List<ChairEntity> entities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), e -> true);
            if (entities.isEmpty()) {
                // Spawns a new seat at pos when none exists. The server-world cast holds because
                // client worlds were filtered out above.
                entity = ThematicEntities.CHAIR_ENTITY.method_47821((class_3218) world, pos, class_3730.field_16461);
            } else  {
                entity = entities.get(0);
            }

            player.method_5804(entity);
        }
        return class_1269.field_5812;
    }



    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only on the server, and only when the replacement is a different block. A state
        // change of this same chair, such as WATERLOGGED toggling, keeps the seat entity alive.
        // The cleanup runs before super.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), e -> true)
                    .forEach(class_1297::method_5768);
        }
        super.method_9536(state, world, pos, newState, moved);
    }



    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Turning the player's facing clockwise twice gives the opposite direction, so the chair
        // faces the player. For example, a player looking east gives west, which selects SHAPE_W
        // with its backrest at x 12.3–13.8, on the far side from the player. WATERLOGGED is true
        // only when the fluid at the target position is still water.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(class_2741.field_12508, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // While waterlogged, the block reports non-falling still water as its fluid, so it renders
        // and behaves as if it contains water.
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(class_2741.field_12508)) {
            // Any neighbour update schedules a water tick after water's tick rate. This lets the
            // contained water spread into space that has just opened up.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }


    @SuppressWarnings("deprecation")
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        switch (state.method_11654(FACING)) {
            // Because default shares the north branch, any FACING value without its own case gets
            // SHAPE_N.
            default:
            case field_11043:
                return SHAPE_N;
            case field_11034:
                return SHAPE_E;
            case field_11039:
                return SHAPE_W;
            case field_11035:
                return SHAPE_S;
        }
    }
}
