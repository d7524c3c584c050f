package bond.thematic.system;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1838;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;

/** A player of its own on a stone floor, far from every other test's spot. */
final class Site {
    /**
     * Each call moves 200 blocks along x: the first site is at -5000, the second at -5200.
     */
    private static int sites;

    private Site() {
    }

    static class_3222 player() {
        class_3218 world = TestGame.world();
        class_3222 player = TestGame.player();
        int x = -5000 - 200 * sites++, z = -5000;
        for (int dx = -6; dx <= 6; dx++) {
            // A 13 by 13 floor at y 63, so the player stands at y 64.
            for (int dz = -6; dz <= 6; dz++) world.method_8501(new class_2338(x + dx, 63, z + dz), class_2246.field_10340.method_9564());
        }
        player.method_5808(x + 0.5, 64, z + 0.5, 0, 0);
        player.method_24830(true);
        class_746 client = class_310.method_1551().field_1724;
        // The client player is placed at the same spot so both sides agree on the position.
        client.method_5808(x + 0.5, 64, z + 0.5, 0, 0);
        client.method_24830(true);
        return player;
    }

    /** A right-click on the top of the block at pos with the item in the main hand: the block's use, then the item's. */
    static class_1269 click(class_3222 player, class_1799 held, class_2338 pos) {
        player.method_6122(class_1268.field_5808, held);
        class_3965 hit = new class_3965(class_243.method_24953(pos).method_1031(0, 0.5, 0), class_2350.field_11036, pos, false);
        class_1269 result = player.method_37908().method_8320(pos).method_26174(player.method_37908(), player, class_1268.field_5808, hit);
        // Unless the block's result passes the check or the hand is empty, the item's use runs and
        // its result is returned.
        return result.method_23665() || held.method_7960() ? result : held.method_7981(new class_1838(player, class_1268.field_5808, hit));
    }

    /** Puts the suit on (or takes it off, for null), on both sides, and lets the server see the change. */
    static void wear(class_3222 player, String suit) {
        wear(player, ArmorRegistry.getArmor(suit));
    }

    static void wear(class_3222 player, ThematicArmor suit) {
        class_1799 stack = suit == null ? class_1799.field_8037 : new class_1799(suit);
        player.method_5673(class_1304.field_6174, stack);
        // A copy, so the client and the server never share one stack.
        class_310.method_1551().field_1724.method_5673(class_1304.field_6174, stack.method_7972());
        TestGame.tick(1);
    }
}
