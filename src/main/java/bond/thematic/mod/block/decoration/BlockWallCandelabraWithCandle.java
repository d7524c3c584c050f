/*
 * A wall candelabra holding three candles, built on the candle base class, which supplies LIT and
 * reads this block's flame positions. FACING drives the support check, the outline (candelabra
 * frame plus candle boxes) and the three particle points. Flint and steel and fire charges return
 * pass, so their own item use runs instead. An empty hand on the upper half of a lit block puts
 * the candles out. A static helper maps each of seventeen candle blocks to one entry of a variant
 * list.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import com.google.common.collect.ImmutableList;

import java.util.stream.Stream;

import net.minecraft.class_10;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5540;

public class BlockWallCandelabraWithCandle extends class_5540 {
    /**
     * LIT reuses the candle base class's own property (set in the static block), so the base class
     * and this block read the same flag.
     */
    public static final class_2746 LIT;
    public static final class_2753 FACING;
    /**
     * The candelabra boxes match those of the empty candelabra, so swapping variants keeps the
     * same frame outline. The candle boxes add three upright candles on top.
     */
    protected static final class_265 CANDELABRA_NORTH;
    protected static final class_265 CANDELABRA_SOUTH;
    protected static final class_265 CANDELABRA_WEST;
    protected static final class_265 CANDELABRA_EAST;
    protected static final class_265 CANDLE_NORTH;
    protected static final class_265 CANDLE_SOUTH;
    protected static final class_265 CANDLE_WEST;
    protected static final class_265 CANDLE_EAST;
    /**
     * Three flame positions per facing, as fractions of a block, handed to the base class by
     * method_31613.
     */
    private static final Iterable<class_243> PARTICLE_OFFSETS_NORTH;
    private static final Iterable<class_243> PARTICLE_OFFSETS_SOUTH;
    private static final Iterable<class_243> PARTICLE_OFFSETS_WEST;
    private static final Iterable<class_243> PARTICLE_OFFSETS_EAST;

    public BlockWallCandelabraWithCandle(class_2248 base, class_4970.class_2251 settings) {
        super(settings);
        // Defaults to unlit and facing north.
        this.method_9590((class_2680)((class_2680)((class_2680) this.field_10647.method_11664()).method_11657(LIT, false)).method_11657(FACING, class_2350.field_11043));
    }

    /**
     * Returns the list for the current FACING. For example, facing north gives flames at z 0.7,
     * above candle boxes at z 10–12 pixels (centre 0.6875).
     */
    protected Iterable<class_243> method_31613(class_2680 state) {
        Iterable offsets;
        switch (state.method_11654(FACING)) {
            case field_11043 -> offsets = PARTICLE_OFFSETS_NORTH;
            case field_11035 -> offsets = PARTICLE_OFFSETS_SOUTH;
            case field_11039 -> offsets = PARTICLE_OFFSETS_WEST;
            case field_11034 -> offsets = PARTICLE_OFFSETS_EAST;
            default -> offsets = PARTICLE_OFFSETS_NORTH;
        }

        return offsets;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        // Fire-lighting items return pass, so the item's own use on the block takes over.
        if (itemStack.method_31574(class_1802.field_8884)) {
            return class_1269.field_5811;
        } else if (itemStack.method_31574(class_1802.field_8814)) {
            return class_1269.field_5811;
        } else if (isHittingCandle(hit) && player.method_5998(hand).method_7960() && state.method_11654(LIT)) {
            // method_31614 runs the candle base class's extinguish step for this player, state and
            // position.
            method_31614(player, state, world, pos);
            // Gives success on the client and consume on the server. Every other case passes.
            return class_1269.method_29236(world.field_9236);
        } else {
            return class_1269.field_5811;
        }
    }

    // True when the hit lands in the upper half of the block, where the candles are.
    private static boolean isHittingCandle(class_3965 hitResult) {
        // Subtracts the block's y from the hit point's y. For a block at y 64, a hit at 64.8 gives
        // 0.8 and counts, while 64.3 gives 0.3 and does not. Exactly 0.5 also does not count.
        return hitResult.method_17784().field_1351 - (double)hitResult.method_17777().method_10264() > (double)0.5F;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // LIT has two values and FACING four, so there are eight states.
        builder.method_11667(new class_2769[]{LIT, FACING});
    }

    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        // Pick-block always gives the iron candelabra item, whichever candle variant is placed
        // here.
        return new class_1799(BlockRegistry.IRON_CANDELABRA);
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 direction = state.method_11654(FACING);
        // Same support rule as the empty candelabra: the block opposite FACING must show a full
        // solid face toward this one.
        class_2338 blockPos = pos.method_10093(direction.method_10153());
        return world.method_8320(blockPos).method_26206(world, blockPos, direction);
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Turns to air only when the supporting neighbor changes and support fails.
        return direction.method_10153() == state.method_11654(FACING) && !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        switch (state.method_11654(FACING)) {
            // The outline is the union of frame and candles, rebuilt on each call.
            case field_11043 -> shape = class_259.method_1084(CANDELABRA_NORTH, CANDLE_NORTH);
            case field_11035 -> shape = class_259.method_1084(CANDELABRA_SOUTH, CANDLE_SOUTH);
            case field_11039 -> shape = class_259.method_1084(CANDELABRA_WEST, CANDLE_WEST);
            case field_11034 -> shape = class_259.method_1084(CANDELABRA_EAST, CANDLE_EAST);
            default -> shape = class_259.method_1084(CANDELABRA_NORTH, CANDLE_NORTH);
        }

        return shape;
    }

    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) {
        // Returns false for every path type, so mobs never path through this block.
        return false;
    }

    // Maps each candle color to its candelabra variant; unknown candles fall back to the first variant.
    public static class_2680 getWallCandelabraWithCandleFromCandle(class_2248 candle, class_2248... candelabraVariants) {
        // The seventeen checks cover indices 0 to 16, so callers must pass at least seventeen
        // variants, or a matching candle throws ArrayIndexOutOfBoundsException. Zero variants
        // throws even on the fallback path. Each result is the variant's default state, and the
        // caller sets FACING.
        if (candle == class_2246.field_27099) {
            return candelabraVariants[0].method_9564();
        } else if (candle == class_2246.field_27100) {
            return candelabraVariants[1].method_9564();
        } else if (candle == class_2246.field_27108) {
            return candelabraVariants[2].method_9564();
        } else if (candle == class_2246.field_27107) {
            return candelabraVariants[3].method_9564();
        } else if (candle == class_2246.field_27141) {
            return candelabraVariants[4].method_9564();
        } else if (candle == class_2246.field_27112) {
            return candelabraVariants[5].method_9564();
        } else if (candle == class_2246.field_27101) {
            return candelabraVariants[6].method_9564();
        } else if (candle == class_2246.field_27140) {
            return candelabraVariants[7].method_9564();
        } else if (candle == class_2246.field_27104) {
            return candelabraVariants[8].method_9564();
        } else if (candle == class_2246.field_27105) {
            return candelabraVariants[9].method_9564();
        } else if (candle == class_2246.field_27113) {
            return candelabraVariants[10].method_9564();
        } else if (candle == class_2246.field_27109) {
            return candelabraVariants[11].method_9564();
        } else if (candle == class_2246.field_27103) {
            return candelabraVariants[12].method_9564();
        } else if (candle == class_2246.field_27111) {
            return candelabraVariants[13].method_9564();
        } else if (candle == class_2246.field_27106) {
            return candelabraVariants[14].method_9564();
        } else if (candle == class_2246.field_27102) {
            return candelabraVariants[15].method_9564();
        } else {
            return candle == class_2246.field_27110 ? candelabraVariants[16].method_9564() : candelabraVariants[0].method_9564();
        }
    }

    static {
        // FACING is the horizontal facing property, the same instance the empty candelabra uses,
        // so its value can be copied directly between the two blocks.
        LIT = class_5540.field_27083;
        FACING = class_2741.field_12481;
        CANDELABRA_NORTH = class_259.method_1072(class_2248.method_9541((double)6.0F, 7.5, (double)9.0F, (double)10.0F, (double)8.5F, (double)13.0F), class_2248.method_9541(2.0, (double)2.0F, (double)9.0F, (double)14.0F, 7.5, (double)16.0F), class_247.field_1366);
        CANDELABRA_SOUTH = class_259.method_1072(class_2248.method_9541((double)6.0F, 7.5, (double)3.0F, (double)10.0F, (double)8.5F, (double)7.0F), class_2248.method_9541(2.0, (double)2.0F, (double)0.0F, (double)14.0F, 7.5, (double)7.0F), class_247.field_1366);
        CANDELABRA_WEST = class_259.method_1072(class_2248.method_9541((double)9.0F, 7.5, (double)6.0F, (double)13.0F, (double)8.5F, (double)10.0F), class_2248.method_9541((double)9.0F, (double)2.0F, 2.0, (double)16.0F, 7.5, (double)14.0F), class_247.field_1366);
        CANDELABRA_EAST = class_259.method_1072(class_2248.method_9541((double)3.0F, 7.5, (double)6.0F, (double)7.0F, (double)8.5F, (double)10.0F), class_2248.method_9541((double)0.0F, (double)2.0F, 2.0, (double)7.0F, 7.5, (double)14.0F), class_247.field_1366);
        // Three candle boxes are merged with OR by a stream reduce. For north, the centre candle
        // is x 7–9, y 8–14, and the side candles are x 3–5 and 11–13, y 7–13, all at z 10–12.
        // get() always finds a value because the stream holds three boxes.
        CANDLE_NORTH = (class_265)Stream.of(class_2248.method_9541(7.0, (double)8.0F, (double)10.0F, (double)9.0F, (double)14.0F, (double)12.0F), class_2248.method_9541((double)11.0F, 7.0, (double)10.0F, (double)13.0F, (double)13.0F, (double)12.0F), class_2248.method_9541((double)3.0F, 7.0, (double)10.0F, (double)5.0F, (double)13.0F, (double)12.0F)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
        CANDLE_SOUTH = (class_265)Stream.of(class_2248.method_9541(7.0, (double)8.0F, (double)4.0F, (double)9.0F, (double)14.0F, (double)6.0F), class_2248.method_9541((double)11.0F, 7.0, (double)4.0F, (double)13.0F, (double)13.0F, (double)6.0F), class_2248.method_9541((double)3.0F, 7.0, (double)4.0F, (double)5.0F, (double)13.0F, (double)6.0F)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
        CANDLE_WEST = (class_265)Stream.of(class_2248.method_9541((double)10.0F, (double)8.0F, 7.0, (double)12.0F, (double)14.0F, (double)9.0F), class_2248.method_9541((double)10.0F, 7.0, (double)3.0F, (double)12.0F, (double)13.0F, (double)5.0F), class_2248.method_9541((double)10.0F, 7.0, (double)11.0F, (double)12.0F, (double)13.0F, (double)13.0F)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
        CANDLE_EAST = (class_265)Stream.of(class_2248.method_9541((double)4.0F, (double)8.0F, 7.0, (double)6.0F, (double)14.0F, (double)9.0F), class_2248.method_9541((double)4.0F, 7.0, (double)3.0F, (double)6.0F, (double)13.0F, (double)5.0F), class_2248.method_9541((double)4.0F, 7.0, (double)11.0F, (double)6.0F, (double)13.0F, (double)13.0F)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
        // The offsets follow the candle boxes. The centre flame is at y 1.0 above the taller
        // centre candle, and the side flames are at 0.95 with x 0.25 and 0.75 (candle centres 4/16
        // and 12/16). South, west and east mirror or swap these axes.
        PARTICLE_OFFSETS_NORTH = ImmutableList.of(new class_243((double)0.5F, 1.0, 0.7), new class_243(0.25, 0.95, 0.7), new class_243(0.75, 0.95, 0.7));
        PARTICLE_OFFSETS_SOUTH = ImmutableList.of(new class_243((double)0.5F, 1.0, 0.3), new class_243(0.25, 0.95, 0.3), new class_243(0.75, 0.95, 0.3));
        PARTICLE_OFFSETS_WEST = ImmutableList.of(new class_243(0.7, 1.0, (double)0.5F), new class_243(0.7, 0.95, 0.25), new class_243(0.7, 0.95, 0.75));
        PARTICLE_OFFSETS_EAST = ImmutableList.of(new class_243(0.3, 1.0, (double)0.5F), new class_243(0.3, 0.95, 0.25), new class_243(0.3, 0.95, 0.75));
    }
}
