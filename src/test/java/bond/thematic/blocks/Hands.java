package bond.thematic.blocks;

import bond.thematic.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** What a player does with blocks: places them with their item, right-clicks them; spots of their own in the shared world. */
final class Hands {
    /**
     * Never reset, so every call in a run gets a new spot.
     */
    private static int spots;

    private Hands() {
    }

    /** A fresh stone-floored spot under open sky, away from every other test. */
    static class_2338 spot() {
        // Each spot is 8 blocks east of the last, so the 5 by 5 floors never meet; e.g. the third
        // call gives x 7016.
        class_2338 pos = new class_2338(7000 + 8 * spots++, 100, 7000);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) TestGame.world().method_8501(pos.method_10069(dx, -1, dz), class_2246.field_10340.method_9564());
        }
        return pos;
    }

    /** A player standing two blocks south of the spot, looking north at it. */
    static class_3222 playerAt(class_2338 pos) {
        class_3222 player = TestGame.player();
        player.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 2.5, 180.0F, 0.0F);
        return player;
    }

    static class_1799 hold(class_3222 player, class_1935 item, int count) {
        class_1799 stack = new class_1799(item, count);
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    /** Places the held item as the server does for a right-click on the top of the block below pos. */
    static class_1269 place(class_3222 player, class_1935 item, class_2338 pos) {
        hold(player, item, 1);
        // The hit is on the top face of the block below, at the bottom centre of pos.
        return click(player, new class_3965(class_243.method_24953(pos).method_1023(0, 0.5, 0), class_2350.field_11036, pos.method_10074(), false));
    }

    /** A right-click with the main hand on the top half of the block at pos, from the south. */
    static class_1269 use(class_3222 player, class_2338 pos) {
        return use(player, class_1268.field_5808, pos);
    }

    static class_1269 use(class_3222 player, class_1268 hand, class_2338 pos) {
        // The centre of pos raised 0.25 and moved 0.5 south: a point on the south face, in its top
        // half.
        return click(player, hand, new class_3965(class_243.method_24953(pos).method_1031(0, 0.25, 0.5), class_2350.field_11035, pos, false));
    }

    static class_1269 click(class_3222 player, class_3965 hit) {
        return click(player, class_1268.field_5808, hit);
    }

    // The server's interactBlock: the block's use first, unless sneaking with something in hand; then the held item's.
    static class_1269 click(class_3222 player, class_1268 hand, class_3965 hit) {
        class_1937 world = player.method_37908();
        class_1799 stack = player.method_5998(hand);
        // Sneaking with something in hand skips the block's own use.
        if (!player.method_5715() || stack.method_7960()) {
            class_1269 result = world.method_8320(hit.method_17777()).method_26174(world, player, hand, hit);
            // Only a result that consumes the action stops here; a pass falls through to the held
            // item.
            if (result.method_23665()) return result;
        }
        // An empty hand with nothing done by the block passes.
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7981(new class_1838(player, hand, hit));
    }

    /** The block entity at pos as a chunk saves it and a later load reads it back. */
    static class_2586 saveAndLoad(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // A new block entity made by the block itself, so the one returned shares no state with
        // the live one.
        class_2586 loaded = ((class_2343) state.method_26204()).method_10123(pos, state);
        // Only what the live block entity writes to its saved data reaches the loaded one.
        loaded.method_11014(world.method_8321(pos).method_38244());
        return loaded;
    }
}
