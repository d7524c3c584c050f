/*
 * Checks the block-entity displays: the mannequin and large display case through their screen
 * handlers, and the display stand through plain right-clicks. Items move by the handlers'
 * shift-click transfer from the player's held slot, and the test reads the block entity's slot 0
 * or shown item to see where they went. One check writes the block entity to NBT and reads it into
 * a fresh one built from the same state, as a chunk save and load do.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.entity.BlockEntityDisplayStand;
import bond.thematic.mod.block.entity.BlockEntityLargeDisplayStand;
import bond.thematic.mod.block.entity.BlockEntityMannequin;
import bond.thematic.mod.block.entity.screen.LargeDisplayStandScreenHandler;
import bond.thematic.mod.block.entity.screen.MannequinScreenHandler;
import bond.thematic.mod.screen.handler.InventoryScreenHandler;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DisplayTest {
    // The held stack in the hotbar's first slot, below the one suit slot and the 27 main slots.
    private static final int HELD_SLOT = 1 + 27;

    @Test
    void theMannequinAndDisplayCaseTakeOnlyASuitKeepItAndGiveItBack() {
        class_3218 world = TestGame.world();
        class_1792 suit = ArmorRegistry.getArmor("batman");
        Map<class_2248, Class<? extends InventoryScreenHandler>> displays = Map.of(
                BlockRegistry.MANNEQUIN, MannequinScreenHandler.class, BlockRegistry.LARGE_DISPLAY_CASE, LargeDisplayStandScreenHandler.class);
        // Both displays run the same steps; the map pairs each block with the screen handler class
        // its use must open.
        displays.forEach((block, screenType) -> {
            class_2338 pos = Hands.spot();
            class_3222 player = Hands.playerAt(pos);
            Hands.place(player, block, pos);
            // The block entity is cast to the inventory interface so both kinds are read by slot.
            class_1263 display = (class_1263) world.method_8321(pos);

            // A diamond is held first to check that the display refuses anything that is not a
            // suit.
            Hands.hold(player, class_1802.field_8477, 1);
            Hands.use(player, pos);
            InventoryScreenHandler screen = assertInstanceOf(screenType, player.field_7512);
            // Shift-clicking the held slot tries to move the stack into the display.
            screen.method_7601(player, HELD_SLOT);
            assertTrue(display.method_5438(0).method_7960(), "only a suit goes on");
            // The refused diamond stays in hand with its count unchanged.
            assertEquals(1, player.method_5998(class_1268.field_5808).method_7947());

            Hands.hold(player, suit, 1);
            screen.method_7601(player, HELD_SLOT);
            assertSame(suit, displayed(display).method_7909());
            assertTrue(player.method_5998(class_1268.field_5808).method_7960());
            player.method_7346();
            assertSame(suit, ((class_1263) Hands.saveAndLoad(world, pos)).method_5438(0).method_7909(), "kept through a save");

            Hands.use(player, pos);
            // Slot 0 of the reopened handler is the display's own slot, so shift-clicking it moves
            // the suit back to the player.
            player.field_7512.method_7601(player, 0);
            assertTrue(displayed(display).method_7960());
            assertTrue(player.method_31548().method_7379(new class_1799(suit)), "the suit comes back");
        });
    }

    @Test
    void breakingTheDisplayStandDropsTheShownItem() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.DISPLAY_STAND, pos);
        Hands.hold(player, class_1802.field_8477, 1);
        // The diamond is shown on the stand, then the stand is broken with block drops turned off,
        // so any diamond item found must come from the stand giving up what it shows.
        Hands.use(player, pos);
        world.method_8651(pos, false, player);
        // The search box is the spot's cell grown by one block on every side.
        assertEquals(1, world.method_8390(class_1542.class, new class_238(pos).method_1014(1), item -> item.method_6983().method_31574(class_1802.field_8477)).size(), "the shown item drops");
    }

    private static class_1799 displayed(class_1263 display) {
        // The mannequin gives its shown item through its own getter; any other display passed here
        // is cast to the large display stand and read at slot 0.
        return display instanceof BlockEntityMannequin mannequin ? mannequin.getDisplayedItem() : ((BlockEntityLargeDisplayStand) display).method_5438(0);
    }

    @Test
    void theDisplayStandShowsOneOfTheHeldItemsAndGivesItBackToAnEmptyHand() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.DISPLAY_STAND, pos);
        BlockEntityDisplayStand stand = (BlockEntityDisplayStand) world.method_8321(pos);

        // A single suit; using the stand takes the whole held stack and leaves it empty.
        class_1799 held = Hands.hold(player, ArmorRegistry.getArmor("batman"), 1);
        Hands.use(player, pos);
        assertSame(ArmorRegistry.getArmor("batman"), stand.getDisplayedItem().method_7909());
        assertTrue(held.method_7960());
        Hands.hold(player, class_1802.field_8477, 1);
        // A stand already showing an item passes on a second one.
        assertEquals(class_1269.field_5811, Hands.use(player, pos), "one item at a time");

        // Emptying the hand makes the next use take the shown item back.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        Hands.use(player, pos);
        assertTrue(stand.getDisplayedItem().method_7960());
        assertSame(ArmorRegistry.getArmor("batman"), player.method_5998(class_1268.field_5808).method_7909());
    }
}
