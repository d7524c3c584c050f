/*
 * A seat block: a main-hand use on the server mounts the player on a chair entity at the block's
 * centre, reusing one already inside the block's space or spawning a new one. When the block is
 * replaced by a different block, every chair entity in that space is removed, so seats do not
 * outlive their stool. Waterlogging follows the common pattern: the flag is set from the fluid at
 * placement time, reported as still water, and kept flowing with a water tick on neighbour
 * updates. The outline is one fixed shape whatever the facing.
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

public class BlockStool extends class_2248 implements class_3737 {

    /**
     * Registered and set at placement, but the outline shape never reads it.
     */
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Union of five stacked boxes in sixteenths of a block, merged with the OR operator; built
     * once at class load, and the stream is never empty, so get() always has a value.
     */
    private static final class_265 SHAPE_N = (class_265)Stream.of(
        class_2248.method_9541(4.25, 15, 4.25, 11.75, 15.5, 11.75),
        class_2248.method_9541(4, 13.1, 4, 12, 15, 12),
        class_2248.method_9541(7, 0.5, 7, 9, 13.2, 9),
        class_2248.method_9541(6.5, 0.5, 6.5, 9.5, 1, 9.5),
        class_2248.method_9541(6, 0.0, 6, 10, 0.5, 10)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockStool(class_4970.class_2251 settings) {
        super(settings);
        // Only waterlogging gets a default here; facing is assigned at placement.
        this.method_9590(
            this.method_9564()
                .method_11657(WATERLOGGED, false)
        );
    }

    @Override
    public void method_9568(class_1799 itemStack, @Nullable class_1922 blockView, List<class_2561> list, class_1836 tooltipContext) {
        // Shares the chair tooltip translation key, styled with two formatting codes.
        list.add(class_2561.method_43471("block.thematic.chair.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }
    
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_1269 method_9534(class_2680 blockState, class_1937 world, class_2338 blockPos, class_1657 playerEntity, class_1268 hand, class_3965 blockHitResult) {
        // Client calls skip all entity work, so seats are spawned and riders attached only on the
        // server.
        if(!world.method_8608())
            if (hand == class_1268.field_5808) {
                class_1297 entity = null;
                // Searches only the block's own one-block box and accepts every chair entity found
                // there.
                final List<ChairEntity> chairEntities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(blockPos), chairEntity -> true);
                // Seat height above the block's bottom; with the +0.5 offsets, a stool at 10,64,-3
                // puts the seat at 10.5, 64.35, -2.5.
                double yOffset = 0.35;
                // reuse the seat entity already on this stool, or spawn one
                if(chairEntities.isEmpty()) {
                    entity = ThematicEntities.CHAIR_ENTITY.method_5883(world);
                    entity.method_5808(blockPos.method_10263() + 0.5, blockPos.method_10264() + yOffset, blockPos.method_10260() + 0.5, 0, 0);
                    // The entity is added to the world before the player rides it.
                    world.method_8649(entity);
                } else entity = chairEntities.get(0);

                // A reused seat may already carry a rider; this call decides what happens to the
                // new one.
                playerEntity.method_5804(entity);

            }

        // Every path returns the same result, including client-side and off-hand calls.
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 blockState, class_1937 world, class_2338 blockPos, class_2680 newState, boolean moved) {
        // Runs only when the block type actually changes; state-only changes such as waterlogging
        // keep the same block and leave the seat alone.
        if(!world.method_8608() && !blockState.method_27852(newState.method_26204()))
            world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(blockPos), chairEntity -> true).forEach(class_1297::method_5768);

        // Parent handling still runs after the seat cleanup, whatever the outcome.
        super.method_9536(blockState, world, blockPos, newState, moved);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two clockwise turns give the opposite of the player's horizontal facing; waterlogging is
        // a water check on the fluid at the placement spot.
        return (class_2680)this.method_9564()
            .method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
      return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
    
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 newState, class_1936 world,
                                                class_2338 pos, class_2338 posFrom) {
        if (state.method_11654(WATERLOGGED)) {
            // Keeps water around a waterlogged stool ticking at water's normal rate after
            // neighbour changes.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, newState, world, pos, posFrom);
    }

    @Override
    public class_265 method_9530(class_2680 blockState, class_1922 blockView, class_2338 blockPos, class_3726 shapeContext) {
        // The same shape is returned for every facing and context.
        return SHAPE_N;
    }
}
