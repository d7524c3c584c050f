/*
 * Defines a throne block, two blocks tall, that players sit on through a chair entity, and that
 * turns into a dropped item when used on top of an engraved lodestone. Placement sets FACING
 * opposite the context's horizontal direction and sets WATERLOGGED from the fluid at that spot.
 * The outline method then picks one of four prebuilt shapes by FACING. Using the block on the
 * server either does the lodestone conversion, or reuses or spawns a ChairEntity inside the
 * block's cube and mounts the player on it. Replacing the block with a different block removes any
 * chair entities in that same cube, so seats do not outlive their throne.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ChairEntity;
import bond.thematic.mod.item.SuitIngredients;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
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
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BlockShazamThrone extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Each facing's outline is the union (OR) of five boxes in pixel units: a seat 12 wide and 11
     * high, a one-pixel back panel, two side arms, and a second back panel from y 16 to 32. The
     * outline therefore reaches a full block above the throne's own space; for north the back sits
     * at z 15 to 16.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(2, 0, 1, 14, 11, 15),
            class_2248.method_9541(0, 0, 15, 16, 16, 16),
            class_2248.method_9541(0, 0, 0, 2, 16, 15),
            class_2248.method_9541(14, 0, 0, 16, 16, 15),
            class_2248.method_9541(0, 16, 15, 16, 32, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Same five parts with the back moved to z 0 to 1.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(2, 0, 1, 14, 11, 15),
            class_2248.method_9541(0, 0, 0, 16, 16, 1),
            class_2248.method_9541(0, 0, 1, 2, 16, 16),
            class_2248.method_9541(14, 0, 1, 16, 16, 16),
            class_2248.method_9541(0, 16, 0, 16, 32, 1)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * West and east turn the seat to span x 1 to 15, with the back at x 15 to 16 for west and at x
     * 0 to 1 for east.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(1, 0, 2, 15, 11, 14),
            class_2248.method_9541(15, 0, 0, 16, 16, 16),
            class_2248.method_9541(0, 0, 14, 15, 16, 16),
            class_2248.method_9541(0, 0, 0, 15, 16, 2),
            class_2248.method_9541(15, 16, 0, 16, 32, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(1, 0, 2, 15, 11, 14),
            class_2248.method_9541(0, 0, 0, 1, 16, 16),
            class_2248.method_9541(1, 0, 0, 16, 16, 2),
            class_2248.method_9541(1, 0, 14, 16, 16, 16),
            class_2248.method_9541(0, 16, 0, 1, 32, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockShazamThrone(class_4970.class_2251 settings) {
        super(settings);
        // The default state faces north, which matches SHAPE_N, and is not waterlogged.
        this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11043).method_11657(WATERLOGGED, false));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 blockPos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Acts only on the server and only for the main hand, so one click is not handled twice;
        // the client and off-hand calls still fall through to the success result at the end.
        if (!world.method_8608() && hand == class_1268.field_5808) {
            // Check block below
            class_2338 posBelow = blockPos.method_10074();
            class_2680 blockBelow = world.method_8320(posBelow);

            // A throne standing on an engraved lodestone is consumed: its position is overwritten
            // with the default state of class_2246.field_10124 and one BOOK_OF_CHAMPIONS is
            // dropped, with no seating.
            if (blockBelow.method_27852(DecorationBlocks.ENGRAVED_LODESTONE.getBlock())) {
                world.method_8501(blockPos, class_2246.field_10124.method_9564());

                class_1799 ingredientStack = new class_1799(SuitIngredients.BOOK_OF_CHAMPIONS, 1);

                // The +0.5 offsets drop the item at the centre of the former block, e.g. a throne
                // at (10, 64, -3) drops it at (10.5, 64.5, -2.5).
                class_1542 itemEntity = new class_1542(world, blockPos.method_10263() + 0.5, blockPos.method_10264() + 0.5, blockPos.method_10260() + 0.5, ingredientStack);
                world.method_8649(itemEntity);

                return class_1269.field_5812;
            }

            class_1297 entity = null;
            // The search box is this block's own unit cube, so only chairs tied to this throne are
            // found; reusing the first one keeps repeated clicks from stacking extra seats.
            List<ChairEntity> entities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(blockPos), e -> true);

            if (entities.isEmpty()) {
                // The server-world cast holds because the whole branch runs only on the server;
                // the spawn may yield null, and the check below then skips mounting.
                entity = ThematicEntities.CHAIR_ENTITY.method_47821((class_3218) world, blockPos, class_3730.field_16461);
            } else {
                entity = entities.get(0);
            }
            if (entity != null) player.method_5804(entity);
        }

        return class_1269.field_5812;
    }


    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.chair.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 blockPos, class_3726 context) {
        // Any FACING value other than north, south or west falls to the east shape.
        return switch (state.method_11654(FACING)) {
            case field_11043 -> SHAPE_N;
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            default -> SHAPE_E;
        };
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 blockPos, class_2680 newState, boolean isMoving) {
        // Chairs are removed only on the server and only when the new state belongs to another
        // block, so a state change such as toggling WATERLOGGED keeps the seat; the superclass
        // call then runs in every case.
        if (!level.method_8608() && !state.method_27852(newState.method_26204())) {
            level.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(blockPos), e -> true).forEach(class_1297::method_5768);
        }

        super.method_9536(state, level, blockPos, newState, isMoving);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two quarter turns of the context's horizontal direction give the opposite side;
        // WATERLOGGED is true only when the fluid already at the position is water.
        return this.method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged throne reports still water as its fluid, otherwise the superclass's fluid
        // state.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // While waterlogged, every neighbour change schedules a water tick at water's own tick
            // rate, so nearby water keeps flowing.
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }
}
