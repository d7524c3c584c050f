/*
 * Defines a block that may be waterlogged and that links the player, via method_5804, to a
 * ThematicEntities.CHAIR_ENTITY kept inside the block's own cube. A server-side use with the
 * field_5808 hand reuses an entity already in that cube or spawns a new one. Replacing the block
 * with a different one calls method_5768 on every such entity. FACING, set from the placement
 * context, selects one of four outlines of four boxes each. WATERLOGGED, read from the fluid at
 * placement, drives both method_9545 and the fluid tick scheduled on each neighbour update.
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
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BlockWheelchair extends class_2248 implements class_3737 {

    /**
     * Unlike the candlesticks, FACING here is class_2741.field_12525 rather than field_12481.
     */
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    public BlockWheelchair(class_4970.class_2251 settings) {
        super(settings);
        // Only WATERLOGGED is given a default here; FACING keeps the builder's default value until
        // method_9605 sets it at placement.
        method_9590(method_9564().method_11657(WATERLOGGED, false));
    }

    /**
     * Adds one translated line with the same two class_124 formats as the candlestick tooltips.
     */
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.chair.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // When method_8608 is true, or for any other hand, no work is done, yet field_5812 is
        // still returned below.
        if (!world.method_8608() && hand == class_1268.field_5808) {
            class_1297 entity = null;

            // The search box is new class_238(pos), and the predicate accepts every CHAIR_ENTITY,
            // so any such entity in the cube counts.
            List<ChairEntity> entities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), chair -> true);

            // Reuse the seat entity already in this block, or spawn one slightly below its top
            double yOffset = -0.2D;
            // When several entities are found, the first in list order is reused and the others
            // are left as they are.
            if (entities.isEmpty()) {
                entity = ThematicEntities.CHAIR_ENTITY.method_5883(world);
                // For example, at pos (10, 64, -3) the new entity goes to (10.5, 63.8, -2.5) with
                // both angles 0.
                entity.method_5808(pos.method_10263() + 0.5D, pos.method_10264() + yOffset, pos.method_10260() + 0.5D, 0.0F, 0.0F);

                world.method_8649(entity);
            }
            else entity = entities.get(0);

            player.method_5804(entity);
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // When this block is replaced by another block, method_5768 is called on every seat entity
        // in the cube. This keeps a seat from being left behind without a chair.
        if (!world.method_8608() && !state.method_27852(newState.method_26204()))
            world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), chair -> true).forEach(class_1297::method_5768);

        // super runs after the removal in both branches, so the parent's own handling still takes
        // place.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is context.method_8042() after two method_10170 calls. WATERLOGGED is true only
        // when the fluid state at method_8037 matches class_3612.field_15910 through method_39360.
        return method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // While WATERLOGGED holds, the fluid state is method_15729(false) of field_15910;
        // otherwise the parent decides.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While waterlogged, a tick with delay method_15789(world) is scheduled on every neighbour
        // update. The returned state is always the parent's, so this override never changes FACING
        // or WATERLOGGED itself.
        if (state.method_11654(WATERLOGGED))
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }

    /**
     * The four boxes are joined pairwise by class_259.method_1072 with class_247.field_1366. The
     * stream is never empty, so get() always has a value. The last box reaches 17.5 on the second
     * axis, above the 16 of a full block.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(13.5, 0.0, 3.0, 15.5, 13.6, 13.0),
            class_2248.method_9541(0.5, 0.0, 3.0, 2.5, 13.6, 13.0),
            class_2248.method_9541(2.45, 5.0, 5.0, 13.45, 7.5, 12.0),
            class_2248.method_9541(2.4, 5.0, 12.0, 13.6, 17.5, 13.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * E moves N's spans between the first and third axes. N's back box at 12..13.5 on the third
     * axis becomes 2.5..4 on the first, that is 16-13.5 to 16-12.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(3.0, 0.0, 13.5, 13.0, 13.6, 15.5),
            class_2248.method_9541(3.0, 0.0, 0.5, 13.0, 13.6, 2.5),
            class_2248.method_9541(4.0, 5.0, 2.45, 11.0, 7.5, 13.45),
            class_2248.method_9541(2.5, 5.0, 2.4, 4.0, 17.5, 13.6)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * S mirrors N on the third axis: the back box becomes 2.5..4 and the middle box becomes 4..11,
     * from N's 5..12.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(0.5, 0.0, 3.0, 2.5, 13.6, 13.0),
            class_2248.method_9541(13.5, 0.0, 3.0, 15.5, 13.6, 13.0),
            class_2248.method_9541(2.5, 5.0, 4.0, 13.55, 7.5, 11.0),
            class_2248.method_9541(2.4, 5.0, 2.5, 13.6, 17.5, 4)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * W mirrors E on the first axis: the back box becomes 12..13.5, from E's 2.5..4, and the
     * middle box becomes 5..12, from E's 4..11.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(3.0, 0.0, 0.5, 13, 13.6, 2.5),
            class_2248.method_9541(3.0, 0.0, 13.5, 13.0, 13.6, 15.5),
            class_2248.method_9541(5.0, 5.0, 2.5, 12.0, 7.5, 13.55),
            class_2248.method_9541(12.0, 5.0, 2.4, 13.5, 17.5, 13.6)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

}
