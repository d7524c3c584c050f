/*
 * A tabletop record-playing block that hands a music disc to its block entity, which plays it,
 * while the block state tracks a horizontal FACING and a HAS_RECORD flag. Placement turns the
 * radio toward the player and raises HAS_RECORD when the placed item carries block-entity data
 * with a stored record. Using it either ejects the current disc or inserts one disc from the hand,
 * and only the server makes these changes. While a disc plays, the block gives full weak redstone
 * power, and a comparator reads a level from the disc item. The outline is one small box chosen by
 * FACING.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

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
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2387;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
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

public class BlockVintageRadio extends class_2387 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 HAS_RECORD = class_2741.field_12544;
    /**
     * Boxes are in pixel units (0–16 per block). The north one spans x 4–12, y 0–5, z 5–9, an
     * 8×5×4 body. The other three are the same body turned a quarter at a time, so east and west
     * swap the x and z spans.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(4, 0, 5, 12, 5, 9);
    private static final class_265 SHAPE_E = class_2248.method_9541(7, 0, 4, 11, 5, 12);
    private static final class_265 SHAPE_S = class_2248.method_9541(4, 0, 7, 12, 5, 11);
    private static final class_265 SHAPE_W = class_2248.method_9541(5, 0, 4, 9, 5, 12);

    public BlockVintageRadio(class_4970.class_2251 settings) {
        super(settings);
        // Starts from the state manager's default and forces HAS_RECORD off, so a new radio counts
        // as empty until placement or use changes that.
        this.method_9590((class_2680)((class_2680) this.field_10647.method_11664()).method_11657(HAS_RECORD, false));
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        // Reads the block-entity data that the item stack carries. A stack with no such data gives
        // null, which the check below skips.
        class_2487 nbtCompound = class_1747.method_38072(itemStack);
        if (nbtCompound != null && nbtCompound.method_10545("RecordItem")) {
            // Flag 2 sends the new state to clients without a neighbor update. Only the state flag
            // is raised here.
            world.method_8652(pos, (class_2680)state.method_11657(HAS_RECORD, true), 2);
        }

    }

    // Faces the player: their horizontal facing rotated by 180 degrees.
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        return (class_2680)this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }

    /**
     * Runs on both sides, but only the server changes anything. Without a disc inside, the use
     * passes for an empty hand or for any item outside the music-disc tag.
     */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        class_2586 blockEntity = world.method_8321(pos);
        // If the expected block entity is missing, nothing happens and the use passes.
        if (blockEntity instanceof class_2619) {
            class_2619 jukeboxBlockEntity = (class_2619)blockEntity;
            // A loaded radio always ejects first, whatever the player holds, so one click never
            // swaps one disc for another.
            if (state.method_11654(HAS_RECORD)) {
                if (!world.field_9236) {
                    jukeboxBlockEntity.method_49213();
                }

                // Gives success on the client and consume on the server, so the hand swing happens
                // client-side.
                return class_1269.method_29236(world.field_9236);
            } else if (!itemStack.method_7960() && itemStack.method_31573(class_3489.field_15541)) {
                if (!world.field_9236) {
                    // split(1) takes exactly one disc out of the hand stack and gives it to the
                    // block entity. For example, a held stack of 1 becomes empty. HAS_RECORD is
                    // then raised with flag 2.
                    jukeboxBlockEntity.method_49275(itemStack.method_7971(1));
                    world.method_8652(pos, (class_2680)state.method_11657(HAS_RECORD, true), 2);
                }

                return class_1269.method_29236(world.field_9236);
            } else {
                return class_1269.field_5811;
            }
        } else {
            return class_1269.field_5811;
        }
    }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Acts only when a different block takes this position. A change to HAS_RECORD or FACING
        // keeps the same block, so the disc stays and super, which clears the block entity, is
        // skipped.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof class_2619) {
                class_2619 jukeboxBlockEntity = (class_2619)blockEntity;
                // The disc is ejected before super runs, while the block entity still exists.
                jukeboxBlockEntity.method_49213();
            }

            super.method_9536(state, world, pos, newState, moved);
        }

    }

    /**
     * Each radio gets its own block entity to hold the disc. The methods above look it up again
     * through world.method_8321(pos).
     */
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2619(pos, state);
    }

    /**
     * Marks the block as a redstone source, so the power method below is queried.
     */
    public boolean method_9506(class_2680 state) {
        return true;
    }

    /**
     * Weak power is all-or-nothing: 15 on every side while the block entity reports a disc
     * playing, and 0 otherwise, including when the block entity is missing.
     */
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_2619) {
            class_2619 jukeboxBlockEntity = (class_2619)blockEntity;
            if (jukeboxBlockEntity.method_44373()) {
                return 15;
            }
        }

        return 0;
    }

    /**
     * Turns on comparator reading of the value below.
     */
    public boolean method_9498(class_2680 state) {
        return true;
    }

    /**
     * A comparator gets the level that the inserted music disc item defines. An empty slot or a
     * non-disc item reads 0.
     */
    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_2619) {
            class_2619 jukeboxBlockEntity = (class_2619)blockEntity;
            class_1792 item = jukeboxBlockEntity.method_49274().method_7909();
            if (item instanceof class_1813) {
                class_1813 musicDiscItem = (class_1813)item;
                return musicDiscItem.method_8010();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * Adds one translated line with both formatting codes applied.
     */
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471(("block.thematic.jukebox.tooltip"))
                .method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only these two properties are registered, so there are four facings × two flags = eight
        // states.
        builder.method_11667(new class_2769<?>[]{HAS_RECORD, FACING});
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        switch (state.method_11654(FACING)) {
            case field_11043 -> shape = SHAPE_N;
            case field_11035 -> shape = SHAPE_S;
            case field_11039 -> shape = SHAPE_W;
            case field_11034 -> shape = SHAPE_E;
            // The facing property only holds horizontal values, and default still falls back to
            // the north box.
            default -> shape = SHAPE_N;
        }

        return shape;
    }
}
