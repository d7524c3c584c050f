package bond.thematic.belt;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ItemRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What a utility-belt player and their targets need in every test. */
final class Belt {
    /**
     * Counts archers made, so each gets its own area.
     */
    private static int areas;

    private Belt() {
    }

    /** A new player in a suit with a quiver, a gadget belt (thrown with the utility key) and these abilities, alone on a stone floor, looking along +z. */
    static class_3222 archer(String... abilities) {
        // The fixed entries come first; the given abilities follow on ability_0, ability_1 and so
        // on, in order.
        StringBuilder json = new StringBuilder("{\"abilities\":[{\"id\":\"quiver\"},{\"id\":\"select_gadget\"},{\"id\":\"inventory_use\",\"key\":\"key.thematic.utility\"}");
        for (int i = 0; i < abilities.length; i++) json.append(",{\"id\":\"").append(abilities[i]).append("\",\"key\":\"key.thematic.ability_").append(i).append("\"}");
        class_3222 player = TestGame.player();
        TestGame.suitData("green_arrow", json.append("]}").toString());
        TestGame.wear(player, "green_arrow");
        // Each call gets a fresh area 1000 blocks further along: the first at 301000, the second
        // at 302000, keeping earlier tests' blocks and entities apart.
        int x = 300000 + 1000 * ++areas;
        class_3218 world = TestGame.world();
        // A stone floor at y 64, 25 wide, from 12 behind to 40 ahead; the player stands on it at
        // 65.
        for (int dx = -12; dx <= 12; dx++)
            for (int dz = -12; dz <= 40; dz++) world.method_8501(new class_2338(x + dx, 64, dz), class_2246.field_10340.method_9564());
        player.method_5808(x + 0.5, 65, 0.5, 0, 0);
        TestGame.tick(21);
        return player;
    }

    static void quiver(class_3222 player, class_1935... arrows) {
        // Fills slots from 0 in argument order; slots past the given arrows keep what they held.
        for (int i = 0; i < arrows.length; i++) EntityComponents.INVENTORIES.get(player).getInventory("quiver").method_5447(i, new class_1799(arrows[i]));
    }

    static void gadgets(class_3222 player, class_1935... gadgets) {
        // Fills slots from 0 in argument order; slots past the given gadgets keep what they held.
        for (int i = 0; i < gadgets.length; i++) EntityComponents.INVENTORIES.get(player).getInventory("gadgets").method_5447(i, new class_1799(gadgets[i]));
    }

    /** A villager standing on the floor this far in front of the player (and this far to the side). */
    static class_1646 villager(class_3222 player, double side, double distance) {
        class_1646 villager = class_1299.field_6077.method_5883(TestGame.world());
        villager.method_5808(player.method_23317() + side, 65, player.method_23321() + distance, 180, 0);
        TestGame.world().method_8649(villager);
        return villager;
    }

    /** A wall of stone across the player's line of sight, this far in front. */
    static class_2338 wall(class_3222 player, int distance) {
        // Centred one block above the feet block: the wall spans 7 wide and 5 high, from feet
        // level up to four blocks above.
        class_2338 pos = player.method_24515().method_10069(0, 1, distance);
        for (int dx = -3; dx <= 3; dx++)
            for (int dy = -1; dy <= 3; dy++) TestGame.world().method_8501(pos.method_10069(dx, dy, 0), class_2246.field_10340.method_9564());
        return pos;
    }

    static class_1792 bow() {
        return class_7923.field_41178.method_10223(new class_2960("thematic", "greenarrowbow"));
    }

    /** Draws the bow in the main hand for the given ticks and lets go; the bow is put in hand first. */
    static void shoot(class_3222 player, int drawTicks) {
        // The bow is replaced only when not already held, so a held bow's stack stays.
        if (!player.method_6047().method_31574(bow())) player.method_6122(class_1268.field_5808, new class_1799(bow()));
        player.method_6047().method_7913(TestGame.world(), player, class_1268.field_5808);
        TestGame.tick(drawTicks);
        player.method_6075();
    }

    /** Loads the arrow alone into the quiver, shoots it at full draw and lets it fly for the given ticks. */
    static void fire(class_3222 player, ThematicArrow arrow, int flightTicks) {
        quiver(player, arrow.getItem());
        shoot(player, 20);
        TestGame.tick(flightTicks);
    }

    /** Fires the arrow straight down, into the floor at the player's feet. */
    static void fireDown(class_3222 player, ThematicArrow arrow) {
        // Pitch is reset afterwards so later shots go level.
        player.method_36457(90);
        fire(player, arrow, 1);
        player.method_36457(0);
    }

    static ThematicArrow arrow(String id) {
        // Throws when no registered arrow has that id.
        return ItemRegistry.getArrows().stream().filter(a -> a.getThrowableID().equals(id)).findFirst().orElseThrow();
    }

    /** Ticks until the condition holds (at most 40 ticks). */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) TestGame.tick(1);
        // Checked once more after the loop, so a condition that first holds on the 40th tick still
        // passes.
        if (!condition.getAsBoolean()) throw new AssertionError("did not happen within 40 ticks");
    }

    static List<ThematicArrowEntity> arrows(class_3222 owner) {
        // Only arrows owned by this player.
        return TestGame.world().entities().stream().filter(e -> e instanceof ThematicArrowEntity a && a.method_24921() == owner).map(e -> (ThematicArrowEntity) e).toList();
    }
}
