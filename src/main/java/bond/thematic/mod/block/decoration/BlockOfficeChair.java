/*
 * Makes a waterloggable office chair block that the player sits on by riding a chair entity kept
 * in the block's cell. A server-side main-hand click mounts the player on an existing chair entity
 * there, or on a freshly spawned one. Replacing the block with a different block kills those
 * entities. Placement sets FACING opposite the player's facing and sets WATERLOGGED from the water
 * at the target. Each of the four horizontal facings maps to its own prebuilt outline.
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

public class BlockOfficeChair extends class_2248 implements class_3737 {

    /**
     * Placement only ever stores one of the four horizontal directions here. The shape switch
     * still covers any other value through its default branch.
     */
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Ten boxes, in sixteenths of a block, are OR-combined. They form a base from 0 to 3.5, a
     * central post from 3.3 to 7.3, a seat from 7 to 10, a backrest from 12 to 23 along the high-z
     * edge, two armrests at heights 13–15 with their supports, and two pieces joining the seat to
     * the backrest. The armrests reach x 0 and x 16, and the backrest rises 7/16 above the cell,
     * so the outline fills the full width and overhangs the top.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(3.25, 0, 2, 12.75, 3.5, 11),
            class_2248.method_9541(7, 3.3, 5.5, 9, 7.3, 7.5),
            class_2248.method_9541(2, 7, 1.5, 14, 10, 11.5),
            class_2248.method_9541(2, 12, 12.5, 14, 23, 15.5),
            class_2248.method_9541(14, 7.5, 5.5, 15.5, 13, 7),
            class_2248.method_9541(13.5, 13, 1.75, 16, 15, 11.25),
            class_2248.method_9541(0, 13, 1.75, 2.5, 15, 11.25),
            class_2248.method_9541(0.5, 7.5, 5.5, 2, 13, 7),
            class_2248.method_9541(7, 7, 11.5, 9, 9, 13.5),
            class_2248.method_9541(7, 7, 13.5, 9, 12.2, 15.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * The north shape turned so the backrest lies along the low-x edge (x 0.5 to 3.5). The
     * armrests now sit against the z = 0 and z = 16 edges.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(5, 0, 3.25, 14, 3.5, 12.75),
            class_2248.method_9541(8.5, 3.3, 7, 10.5, 7.3, 9),
            class_2248.method_9541(4.5, 7, 2, 14.5, 10, 14),
            class_2248.method_9541(0.5, 12, 2, 3.5, 23, 14),
            class_2248.method_9541(9, 7.5, 14, 10.5, 13, 15.5),
            class_2248.method_9541(4.75, 13, 13.5, 14.25, 15, 16),
            class_2248.method_9541(4.75, 13, 0, 14.25, 15, 2.5),
            class_2248.method_9541(9, 7.5, 0.5, 10.5, 13, 2),
            class_2248.method_9541(2.5, 7, 7, 4.5, 9, 9),
            class_2248.method_9541(0.5, 7, 7, 2.5, 12.2, 9)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * The backrest lies along the low-z edge (z 0.5 to 3.5), and the armrests run along the x
     * edges again.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(3.25, 0, 5, 12.75, 3.5, 14),
            class_2248.method_9541(7, 3.3, 8.5, 9, 7.3, 10.5),
            class_2248.method_9541(2, 7, 4.5, 14, 10, 14.5),
            class_2248.method_9541(2, 12, 0.5, 14, 23, 3.5),
            class_2248.method_9541(0.5, 7.5, 9, 2, 13, 10.5),
            class_2248.method_9541(0, 13, 4.75, 2.5, 15, 14.25),
            class_2248.method_9541(13.5, 13, 4.75, 16, 15, 14.25),
            class_2248.method_9541(14, 7.5, 9, 15.5, 13, 10.5),
            class_2248.method_9541(7, 7, 2.5, 9, 9, 4.5),
            class_2248.method_9541(7, 7, 0.5, 9, 12.2, 2.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * The backrest lies along the high-x edge (x 12.5 to 15.5), and the armrests sit against the z
     * edges.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(2, 0, 3.25, 11, 3.5, 12.75),
            class_2248.method_9541(5.5, 3.3, 7, 7.5, 7.3, 9),
            class_2248.method_9541(1.5, 7, 2, 11.5, 10, 14),
            class_2248.method_9541(12.5, 12, 2, 15.5, 23, 14),
            class_2248.method_9541(5.5, 7.5, 0.5, 7, 13, 2),
            class_2248.method_9541(1.75, 13, 0, 11.25, 15, 2.5),
            class_2248.method_9541(1.75, 13, 13.5, 11.25, 15, 16),
            class_2248.method_9541(5.5, 7.5, 14, 7, 13, 15.5),
            class_2248.method_9541(11.5, 7, 7, 13.5, 9, 9),
            class_2248.method_9541(13.5, 7, 7, 15.5, 12.2, 9)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockOfficeChair(class_4970.class_2251 settings) {
        super(settings);
        // Only WATERLOGGED gets a default value. FACING is left as the builder's initial value,
        // and method_9605 always overwrites it on placement.
        this.method_9590(this.method_9564()
                .method_11657(class_2741.field_12508, false));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.chair.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registering both properties is what lets the constructor, method_9605 and the shape
        // switch read and write them.
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(class_2741.field_12508)) {
            // When a waterlogged chair sees a neighbour change, a water tick is scheduled so the
            // held water can flow into any newly free neighbour.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged state exposes still, non-falling water. Otherwise the default fluid state
        // of the superclass is used.
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The seat logic runs only on the server and only for the main hand, which prevents a
        // second mount attempt from the off hand. SUCCESS is returned in every case.
        if (!world.method_8608() && hand == class_1268.field_5808) {
            class_1297 entity = null;
            // Collects chair entities within the block's unit box. The always-true predicate keeps
            // all of them, and the first one is used.
            List<ChairEntity> entities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), e -> true);
            if (entities.isEmpty()) {
                // No seat is present yet, so one is spawned at pos. The server-world cast is valid
                // because client worlds never reach this branch.
                entity = ThematicEntities.CHAIR_ENTITY.method_47821((class_3218) world, pos, class_3730.field_16461);
            } else {
                entity = entities.get(0);
            }

            // Mounting the player on the entity is what makes the player appear seated. The block
            // itself never holds the player.
            player.method_5804(entity);
        }
        return class_1269.field_5812;
    }



    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Skipped on the client, and skipped when the new state is still this block, for example
        // when only WATERLOGGED or FACING changes. Every chair entity in the cell is killed before
        // super finishes the removal.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), e -> true)
                    .forEach(class_1297::method_5768);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is the player's facing turned clockwise twice, which is the opposite direction. A
        // player looking north therefore places a south-facing chair with its backrest on the
        // low-z side, away from the player. WATERLOGGED is set only when the target already holds
        // still water.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(class_2741.field_12508, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }


    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        switch (state.method_11654(FACING)) {
            case field_11043:
            // Default falls into the north case, so any facing value not listed below still yields
            // SHAPE_N rather than leaving shape unset.
            default:
                shape = SHAPE_N;
                break;
            case field_11034:
                shape = SHAPE_E;
                break;
            case field_11039:
                shape = SHAPE_W;
                break;
            case field_11035:
                shape = SHAPE_S;
                break;

        }
        return shape;
    }
}
