/*
 * Checks two mod hooks inside the running test game: that server-side inventory changes reach
 * listeners of InventoryChangeCallback, and that a survival player's string does not turn into
 * tripwire while the DISABLE_TRIPWIRE game rule is on. One listener is registered when the class
 * loads and appends each announced change as text to a shared list. The inventory test clears that
 * list before it acts. The placement test drives the item's use-on-block through the place helper
 * and switches the rule back on in a finally block, so later tests find it on.
 */
package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.callbacks.InventoryChangeCallback;
import bond.thematic.mod.world.ThematicGameRules;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class InventoryAndPlacementTest {
    /**
     * Shared by every test in the class and filled only by the listener below; each entry reads
     * "<player name> <count> <item> <slot>", so a test can compare it against names and numbers it
     * predicts.
     */
    private static final List<String> changes = new ArrayList<>();

    static {
        // Registered once per class load in a static block; registering inside a test would add
        // another listener on each run and double every entry.
        InventoryChangeCallback.EVENT.register((player, stack, slot) -> changes.add(player.method_5820() + " " + stack.method_7947() + " " + stack.method_7909() + " " + slot));
    }

    @Test
    void serverInventoryChangesAreAnnounced() {
        class_3222 player = TestGame.player();
        // Cleared after TestGame.player() so that changes made while the player is set up are not
        // counted.
        changes.clear();

        class_1799 bread = new class_1799(class_1802.field_8229, 3);
        player.method_31548().method_5447(4, bread);
        player.method_7270(new class_1799(class_1802.field_8600, 2));
        String name = player.method_5820();
        // Four entries in this order: the slot set (3 bread in slot 4), then three from the insert
        // of 2 sticks, which are 0 air at slot 1, the 2 sticks at slot -1 and 0 air at slot -1.
        assertEquals(List.of(name + " 3 bread 4", name + " 0 air 1", name + " 2 stick -1", name + " 0 air -1"), changes, "the slot set, then the stack added and the insert's return");

        // The same stack goes into a slot of the client player's inventory; the count staying at 4
        // shows the client side announces nothing.
        class_310.method_1551().field_1724.method_31548().method_5447(0, bread);
        assertEquals(4, changes.size(), "the client's inventory announces nothing");
    }

    @Test
    void stringCannotBeLaidAsTripwireBySurvivalPlayers() {
        double x = TestGame.floor();
        class_3222 player = TestGame.player();
        class_1747 string = (class_1747) class_7923.field_41178.method_10223(new class_2960("minecraft", "string"));
        try {
            // The target block is at the floored x from TestGame.floor(), height 63 and z 0.
            class_2338 floor = new class_2338((int) Math.floor(x), 63, 0);
            // With the rule on and the player in survival, the use must return field_5814 and
            // leave the block above the floor as field_10124.
            assertEquals(class_1269.field_5814, place(string, player, floor), "the rule is on by default");
            assertSame(class_2246.field_10124, TestGame.world().method_8320(floor.method_10084()).method_26204());

            // Creative placement on the same floor block changes the space above to field_10589;
            // the survival check after it uses the block given by method_10095, because this space
            // is now taken.
            player.setCreative(true);
            place(string, player, floor);
            assertSame(class_2246.field_10589, TestGame.world().method_8320(floor.method_10084()).method_26204(), "creative players may");

            player.setCreative(false);
            TestGame.world().method_8450().method_20746(ThematicGameRules.DISABLE_TRIPWIRE).method_20758(false, TestGame.start());
            place(string, player, floor.method_10095());
            assertSame(class_2246.field_10589, TestGame.world().method_8320(floor.method_10095().method_10084()).method_26204(), "with the rule off anyone may");
        } finally {
            // Set back to true in finally even when an assertion fails, so other tests on the same
            // world see the default.
            TestGame.world().method_8450().method_20746(ThematicGameRules.DISABLE_TRIPWIRE).method_20758(true, TestGame.start());
        }
    }

    // Uses string in hand on the top of a block, as a right click does.
    private static class_1269 place(class_1747 item, class_3222 player, class_2338 on) {
        // A new stack of four on each call, so what one placement uses up does not affect the
        // next.
        class_1799 stack = new class_1799(item, 4);
        return item.method_7712(new class_1750(player, class_1268.field_5808, stack, new class_3965(class_243.method_24953(on), class_2350.field_11036, on, false)));
    }
}
