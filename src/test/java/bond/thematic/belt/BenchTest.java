/*
 * Checks that each bench opens its menu only for a suitably equipped player, and that
 * shift-clicking a hotbar stack into that menu moves it into the belt inventory the bench serves.
 * placeAndUse places the bench from the main hand onto a floor block, checks that it landed, then
 * right-clicks the placed block with an empty hand and returns that result. shiftClickHotbar then
 * works through whatever menu the player has open at that moment. The outcome is read back from
 * hotbar slot 0 and from the "quiver" and "gadgets" inventories that EntityComponents.INVENTORIES
 * holds for the player.
 */
package bond.thematic.belt;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.gadgets.ThematicGadgets;
import bond.thematic.mod.screen.handler.ArrowBenchScreenHandler;
import bond.thematic.mod.screen.handler.GadgetBenchScreenHandler;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BenchTest {
    /**
     * Calls Launcher.reloadData once, after every test in the class has finished.
     */
    @AfterAll
    static void shippedSuitsAgain() {
        Launcher.reloadData();
    }

    /** Places the bench with its item on the floor beside the player and right-clicks it. */
    private static class_1269 placeAndUse(class_3222 player, class_2248 bench, int side) {
        // The floor block is side blocks along x, one down and two ahead along z. Each call passes
        // a different side (1, -1, 3, 0), so benches placed in one test do not collide. For a
        // player at (0, 65, 0) and side 1, the floor is (1, 64, 2) and the bench ends up at (1,
        // 65, 2).
        class_2338 floor = player.method_24515().method_10069(side, -1, 2);
        player.method_6122(class_1268.field_5808, new class_1799(bench.method_8389()));
        // The hit point is the floor block's centre raised 0.5, which is its top face, with the up
        // direction. That is why the bench is expected one block above floor.
        player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, new class_3965(floor.method_46558().method_1031(0, 0.5, 0), class_2350.field_11036, floor, false)));
        class_2338 pos = floor.method_10084();
        assertSame(bench, TestGame.world().method_8320(pos).method_26204());
        // The hand is emptied before the second click, so the block is used with nothing held.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // The use goes to the placed block state itself, not to an item, and its result is what
        // callers compare against class_1269.field_21466.
        return TestGame.world().method_8320(pos).method_26174(TestGame.world(), player, class_1268.field_5808, new class_3965(pos.method_46558(), class_2350.field_11036, pos, false));
    }

    /** Shift-clicks the player's first hotbar stack in the open menu. */
    private static void shiftClickHotbar(class_3222 player, class_1799 stack) {
        // Hotbar slot 0 is overwritten, so any earlier stack there is lost.
        player.method_31548().method_5447(0, stack);
        class_1703 menu = player.field_7512;
        for (int i = 0; i < menu.field_7761.size(); i++) {
            class_1735 slot = menu.field_7761.get(i);
            // Only menu slots backed by the player's own inventory at index 0 are quick-moved.
            // Afterwards slot 0 is empty if the bench took the stack, or still holds it if the
            // bench refused it.
            if (slot.field_7871 == player.method_31548() && slot.method_34266() == 0) menu.method_7601(player, i);
        }
    }

    @Test
    void benchesFillTheBeltInventoryTheyServeWithWhatBelongsThere() {
        class_3222 player = Belt.archer();
        assertEquals(class_1269.field_21466, placeAndUse(player, BlockRegistry.ARROW_BENCH, 1));
        assertInstanceOf(ArrowBenchScreenHandler.class, player.field_7512);
        shiftClickHotbar(player, new class_1799(ThematicArrows.FIRE_ARROW.getItem()));
        // The fire arrow must land in quiver slot 0 and leave the hotbar slot empty.
        assertSame(ThematicArrows.FIRE_ARROW.getItem(), EntityComponents.INVENTORIES.get(player).getInventory("quiver").method_5438(0).method_7909());
        assertTrue(player.method_31548().method_5438(0).method_7960());
        shiftClickHotbar(player, new class_1799(ThematicGadgets.BATARANG.getItem()));
        // A gadget offered to the arrow bench is refused and stays in the hotbar.
        assertSame(ThematicGadgets.BATARANG.getItem(), player.method_31548().method_5438(0).method_7909());
        // The menu is closed before the next bench is used, so field_7512 reflects only what that
        // next bench opens.
        player.method_7346();

        placeAndUse(player, BlockRegistry.GADGET_BENCH, -1);
        assertInstanceOf(GadgetBenchScreenHandler.class, player.field_7512);
        shiftClickHotbar(player, new class_1799(ThematicGadgets.BATARANG.getItem()));
        assertSame(ThematicGadgets.BATARANG.getItem(), EntityComponents.INVENTORIES.get(player).getInventory("gadgets").method_5438(0).method_7909());
        // An item from neither belt category is refused by the gadget bench.
        shiftClickHotbar(player, new class_1799(class_1802.field_8477));
        assertSame(class_1802.field_8477, player.method_31548().method_5438(0).method_7909());
        player.method_7346();

        placeAndUse(player, BlockRegistry.AMMO_BENCH, 3);
        // The ammo bench opens no menu for this archer.
        assertNull(player.field_7512);
    }

    @Test
    void aPlayerWithoutAQuiverCannotWorkTheArrowBench() {
        class_3222 player = Belt.archer();
        class_3222 civilian = TestGame.player();
        // The civilian is placed at the archer's x, at y 65, one block further along z, so side 0
        // puts the bench on free ground.
        civilian.method_5808(player.method_23317(), 65, player.method_23321() + 1, 0, 0);
        placeAndUse(civilian, BlockRegistry.ARROW_BENCH, 0);
        assertNull(civilian.field_7512);
    }
}
