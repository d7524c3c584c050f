/*
 * Defines a block that stores one record in a class_2619 block entity and keeps a HAS_RECORD flag
 * in its state in step with it. Using the block while the flag is set calls method_49213 on the
 * entity. Using it while empty with an item tagged class_3489.field_15541 hands one item to the
 * entity and sets the flag. Placing a stack whose stored data holds "RecordItem" sets the flag up
 * front. Replacing the block with a different block calls method_49213 before the superclass
 * cleanup. Redstone and comparator output are read from the entity, and the outline shape follows
 * FACING.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1813;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_247;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2619;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3489;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockRetroJukebox extends class_2237 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 HAS_RECORD = class_2741.field_12544;

    /**
     * Outline for the default facing, built as the union of twelve boxes. Several boxes go below 0
     * or above 16 (up to 29.5 on the second axis), so the outline reaches past the 0..16 bounds of
     * the base boxes. reduce folds the boxes pairwise with method_1072 and field_1366. get()
     * cannot fail because the stream is never empty.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(15.15, 1.25, 7.4, 17.35, 4.25, 9.6),
            class_2248.method_9541(-1.35, 1.25, 7.4, .85, 4.25, 9.6),
            class_2248.method_9541(-1.25, 4.25, 7.5, .75, 26, 9.5),
            class_2248.method_9541(15.25, 4.25, 7.5, 17.25, 26, 9.5),
            class_2248.method_9541(13.65, 25.85, 7.5, 16.05, 28.35, 9.5),
            class_2248.method_9541(0, 25.85, 7.5, 2.35, 28.35, 9.5),
            class_2248.method_9541(1.37, 26, 8, 3.0, 27.75, 16),
            class_2248.method_9541(13, 26, 8, 14.6, 27.75, 16),
            class_2248.method_9541(2.3, 27.5, 7.5, 13.7, 29.5, 9.5),
            class_2248.method_9541(3, 22.9, 8, 13, 29, 16),
            class_2248.method_9541(0, 2, 8, 16, 26, 16),
            class_2248.method_9541(0, 0, 8, 16, 2, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The same twelve pieces as SHAPE_N with the first and third axes turned. The base boxes here
     * fill 0..8 on the first axis instead of 8..16 on the third.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(6.4, 1.25, 15.15, 8.6, 4.25, 17.35),
            class_2248.method_9541(6.4, 1.25, -1.35, 8.6, 4.25, .85),
            class_2248.method_9541(6.5, 4.25, -1.25, 8.5, 26, .75),
            class_2248.method_9541(6.5, 4.25, 15.25, 8.5, 26, 17.25),
            class_2248.method_9541(6.5, 25.85, 13.65, 8.5, 28.35, 16.05),
            class_2248.method_9541(6.5, 25.85, 0, 8.5, 28.35, 2.35),
            class_2248.method_9541(0, 26, 1.37, 8, 27.75, 3),
            class_2248.method_9541(0, 26, 13, 8, 27.75, 14.6),
            class_2248.method_9541(6.5, 27.5, 2.3, 8.5, 29.5, 13.7),
            class_2248.method_9541(0, 23, 3, 8, 29, 13),
            class_2248.method_9541(0, 2, 0, 8, 26, 16),
            class_2248.method_9541(0, 0, 0, 8, 2, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Mirror of SHAPE_N along the third axis: each range z1..z2 becomes 16-z2..16-z1. For example,
     * the base 8..16 becomes 0..8 and 7.4..9.6 becomes 6.4..8.6.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(-1.35, 1.25, 6.4, .85, 4.25, 8.6),
            class_2248.method_9541(15.15, 1.25, 6.4, 17.35, 4.25, 8.6),
            class_2248.method_9541(15.25, 4.25, 6.5, 17.25, 26, 8.5),
            class_2248.method_9541(-1.25, 4.25, 6.5, .75, 26, 8.5),
            class_2248.method_9541(0, 25.85, 6.5, 2.35, 28.35, 8.5),
            class_2248.method_9541(13.65, 25.85, 6.5, 16.05, 28.35, 8.5),
            class_2248.method_9541(13, 26, 0, 14.6, 27.75, 8),
            class_2248.method_9541(1.37, 26, 0, 3, 27.75, 8),
            class_2248.method_9541(2.3, 27.5, 6.5, 13.7, 29.5, 8.5),
            class_2248.method_9541(3, 23, 0, 13, 29, 8),
            class_2248.method_9541(0, 2, 0, 16, 26, 8),
            class_2248.method_9541(0, 0, 0, 16, 2, 8)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Mirror of SHAPE_E along the first axis. For example, the base 0..8 becomes 8..16 and
     * 6.4..8.6 becomes 7.4..9.6.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(7.4, 1.25, -1.35, 9.6, 4.25, .85),
            class_2248.method_9541(7.4, 1.25, 15.15, 9.6, 4.25, 17.35),
            class_2248.method_9541(7.5, 4.25, 15.25, 9.5, 26, 17.25),
            class_2248.method_9541(7.5, 4.25, -1.25, 9.5, 26, .75),
            class_2248.method_9541(7.5, 25.85, 0, 9.5, 28.35, 2.35),
            class_2248.method_9541(7.5, 25.85, 13.65, 9.5, 28.35, 16.05),
            class_2248.method_9541(8, 26, 13, 16, 27.75, 14.6),
            class_2248.method_9541(8, 26, 1.4, 16, 27.75, 3),
            class_2248.method_9541(7.5, 27.5, 2.3, 9.5, 29.5, 13.7),
            class_2248.method_9541(8, 22.9, 2.96, 16, 29, 13),
            class_2248.method_9541(8, 2, 0, 16, 26, 16),
            class_2248.method_9541(8, 0, 0, 16, 2, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockRetroJukebox(class_4970.class_2251 settings) {
        super(settings);
        // The default state starts with HAS_RECORD false. FACING keeps whatever default
        // field_10647 supplies until method_9605 sets it at placement.
        this.method_9590((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(HAS_RECORD, false));
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        // The placed stack's stored block-entity data, if any. Stacks without it give null and
        // leave the flag as placed.
        class_2487 nbtCompound = class_1747.method_38072(itemStack);
        if (nbtCompound != null && nbtCompound.method_10545("RecordItem")) {
            // Sets HAS_RECORD so the first use takes the method_49213 branch of method_9534
            // instead of accepting another item.
            world.method_8652(pos, (class_2680)state.method_11657(HAS_RECORD, true), 2);
        }
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is the direction from context.method_8042() passed through method_10170 twice.
        // BlockRetroTV derives its facing the same way, so both blocks turn alike.
        return (class_2680)this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        class_2586 blockEntity = world.method_8321(pos);
        // Only a class_2619 entity is handled; any other or missing entity gives field_5811.
        if (blockEntity instanceof class_2619) {
            class_2619 jukeboxBlockEntity = (class_2619)blockEntity;
            // A set flag is trusted as meaning the entity holds a record, so the use calls
            // method_49213 without looking at the held item.
            if (state.method_11654(HAS_RECORD)) {
                // The entity call runs only where world.field_9236 is false; the other side just
                // reports the result.
                if (!world.field_9236) {
                    jukeboxBlockEntity.method_49213();
                }

                // method_29236 receives field_9236, so both sides return a result for the same
                // branch.
                return class_1269.method_29236(world.field_9236);
            } else if (!itemStack.method_7960() && itemStack.method_31573(class_3489.field_15541)) {
                if (!world.field_9236) {
                    // The entity receives itemStack.method_7971(1). HAS_RECORD is written only
                    // after that call, so the flag never turns on unless the hand-off has run.
                    jukeboxBlockEntity.method_49275(itemStack.method_7971(1));
                    world.method_8652(pos, (class_2680)state.method_11657(HAS_RECORD, true), 2);

                }

                return class_1269.method_29236(world.field_9236);
            } else {
                // An empty hand or untagged item gives field_5811, the same result as the
                // missing-entity case.
                return class_1269.field_5811;
            }
        } else {
            return class_1269.field_5811;
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only when the block itself changes. The HAS_RECORD writes in method_9567 and
        // method_9534 keep the same block, so they call neither method_49213 nor the superclass
        // here.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof class_2619) {
                class_2619 jukeboxBlockEntity = (class_2619)blockEntity;
                // method_49213 is called before super.method_9536, while the entity is still at
                // pos.
                jukeboxBlockEntity.method_49213();
            }

            // The superclass call sits inside the guard, so a same-block property change skips it
            // too.
            super.method_9536(state, world, pos, newState, moved);
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Supplies the class_2619 that every instanceof check in this class looks for.
        return new class_2619(pos, state);
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Outputs 15 while method_44373 on the entity is true. Otherwise it outputs 0, which
        // includes the case where no class_2619 is present.
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_2619) {
            class_2619 jukeboxBlockEntity = (class_2619)blockEntity;
            if (jukeboxBlockEntity.method_44373()) {
                return 15;
            }
        }

        return 0;
    }

    @Override
    public boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // Reports method_8010 of the entity's item when that item is a class_1813. Any other item,
        // or a missing entity, gives 0.
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_2619) {
            class_2619 jukeboxBlockEntity = (class_2619)blockEntity;
            class_1792 item = jukeboxBlockEntity.method_49274().method_7909();
            if (item instanceof class_1813) {
                class_1813 musicDiscItem = (class_1813)item;
                return musicDiscItem.method_8010();
            }
        }

        return 0;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Adds one translated line styled with the two formats field_1056 and field_1080.
        tooltip.add(class_2561.method_43471("block.thematic.jukebox.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers both properties this class uses; every method_11657 and method_11654 call on
        // HAS_RECORD or FACING relies on them being present.
        builder.method_11667(new class_2769[]{HAS_RECORD, FACING});
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        // The cast through Object lets the switch use class_2350 constants. field_11035,
        // field_11039 and field_11034 pick their shapes, and every other value, field_11043 among
        // them, falls to SHAPE_N.
        switch ((class_2350)(Object)state.method_11654(FACING)) {
            case field_11035:
                shape = SHAPE_S;
                break;
            case field_11039:
                shape = SHAPE_W;
                break;
            case field_11034:
                shape = SHAPE_E;
                break;
            default:
                shape = SHAPE_N;
        }

        return shape;
    }
}
