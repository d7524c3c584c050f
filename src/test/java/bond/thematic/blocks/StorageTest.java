/*
 * Tests the storage blocks. The cabinet and toolbox must open a container screen, take a held
 * stack, keep it through a save and drop it when broken. The cabinet must stay shut while the
 * ABILITY_GRIEFING rule is off. The locked crate must refuse to open until a five-minute hack,
 * driven by game ticks, has run. Screen slots are addressed through HELD_SLOT, and action-bar
 * replies are read through key.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.decoration.BlockLockedCrate;
import bond.thematic.mod.block.entity.BlockEntityLockedCrate;
import bond.thematic.mod.world.ThematicGameRules;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StorageTest {
    // The held stack in the hotbar's first slot, as a 3-row container screen numbers it.
    private static final int HELD_SLOT = 27 + 27;

    @Test
    void theCabinetAndToolboxKeepWhatIsPutInThroughASaveAndDropItWhenBroken() {
        class_3218 world = TestGame.world();
        for (class_2248 storage : List.of(BlockRegistry.CABINET, BlockRegistry.TOOLBOX)) {
            class_2338 pos = Hands.spot();
            class_3222 player = Hands.playerAt(pos);
            Hands.place(player, storage, pos);
            // Five of one item are held, so the count can be traced through the container, the
            // save and the drops.
            Hands.hold(player, class_1802.field_8477, 5);

            assertEquals(class_1269.field_5812, Hands.use(player, pos));
            class_1707 screen = assertInstanceOf(class_1707.class, player.field_7512);
            assertTrue(world.method_8320(pos).method_11654(class_2741.field_12537), "it opens");
            // 27 container slots plus 27 main inventory slots put the first hotbar slot at index
            // 54; acting on it moves the held five into the container, where the save check finds
            // them in slot 0.
            screen.method_7601(player, HELD_SLOT);
            player.method_7346();
            assertFalse(world.method_8320(pos).method_11654(class_2741.field_12537), "it closes");
            // With items inside and the screen closed, the comparator reading must be above zero.
            assertTrue(storage.method_9572(world.method_8320(pos), world, pos) > 0, "comparators read it");

            class_1263 loaded = (class_1263) Hands.saveAndLoad(world, pos);
            assertTrue(class_1799.method_7973(new class_1799(class_1802.field_8477, 5), loaded.method_5438(0)), storage.toString());

            world.method_8651(pos, true, player);
            // Sums the drops of this item around the block, so five split over several item
            // entities still counts.
            List<class_1542> drops = world.method_8390(class_1542.class, new class_238(pos).method_1014(1), item -> item.method_6983().method_31574(class_1802.field_8477));
            assertEquals(5, drops.stream().mapToInt(item -> item.method_6983().method_7947()).sum());
            drops.forEach(class_1542::method_31472);
        }
    }

    @Test
    void aPlayerWhoMayNotChangeTheWorldCannotOpenACabinet() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.CABINET, pos);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);

        // The rule's value is saved, switched off for the use and put back in finally, so the
        // shared world keeps its rule even if the assertion fails.
        boolean griefing = world.method_8450().method_8355(ThematicGameRules.ABILITY_GRIEFING);
        world.method_8450().method_20746(ThematicGameRules.ABILITY_GRIEFING).method_20758(false, world.method_8503());
        try {
            Hands.use(player, pos);
            assertNull(player.field_7512);
        } finally {
            world.method_8450().method_20746(ThematicGameRules.ABILITY_GRIEFING).method_20758(griefing, world.method_8503());
        }
    }

    @Test
    void theLockedCrateOpensOnlyOnceItsFiveMinuteHackHasRun() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.LOCKED_CRATE, pos);
        BlockEntityLockedCrate crate = (BlockEntityLockedCrate) world.method_8321(pos);
        // Three items go into slot 0 before hacking, to be found once the crate finally opens.
        crate.method_5447(0, new class_1799(class_1802.field_8477, 3));
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertEquals("LOCKED", crate.getDisplayText());

        // The first use does not open the crate; it starts the hack and reports it on the action
        // bar.
        Hands.use(player, pos);
        assertNull(player.field_7512, "a locked crate does not open");
        assertEquals("block.thematic.locked_crate.hacking_started", key(player));
        assertTrue(crate.isHacking());
        // At 20 ticks a second, 20 × 60 = 1200 ticks is one minute, so four of the five minutes
        // remain.
        TestGame.tick(20 * 60);
        Hands.use(player, pos);
        assertEquals("block.thematic.locked_crate.time_left", key(player));
        // A use during the hack reports the time left, and the display shows the 4 remaining
        // minutes as "04:00".
        assertEquals("04:00", crate.getDisplayText());
        assertTrue(((BlockEntityLockedCrate) Hands.saveAndLoad(world, pos)).isHacking(), "the hack runs on after a save");

        // 20 × 240 = 4800 ticks more covers the last four minutes, for 6000 ticks in all.
        TestGame.tick(20 * 240);
        assertFalse(world.method_8320(pos).method_11654(BlockLockedCrate.LOCKED));
        assertEquals("UNLOCKED", crate.getDisplayText());
        class_3222 farAway = Hands.playerAt(pos);
        // The second player stands 8 blocks along z from the crate's centre, which is too far to
        // open it.
        farAway.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 8.5);
        farAway.method_6122(class_1268.field_5808, class_1799.field_8037);
        Hands.use(farAway, pos);
        assertNull(farAway.field_7512, "out of reach");
        // The player standing at the crate can open it now that the hack has finished.
        Hands.use(player, pos);
        class_1707 screen = assertInstanceOf(class_1707.class, player.field_7512);
        // The screen's inventory is the crate itself, still holding the three items put in before
        // the hack.
        assertSame(crate, screen.method_7629());
        assertEquals(3, screen.method_7611(0).method_7677().method_7947());
    }

    /**
     * Returns the text of the newest action-bar message; the tests compare it with translation
     * keys.
     */
    private static String key(class_3222 player) {
        return player.actionBarMessages.get(player.actionBarMessages.size() - 1).getString();
    }
}
