/*
 * Tests the interactive decoration blocks in the shared test world. Each test takes a fresh spot
 * from Hands, puts a player there, places the block, then drives it with uses or clicks and checks
 * block state, block entity contents and the sounds the world has recorded. The piano and
 * typewriter checks read the newest sound at the block's position through lastSound. The stacking
 * check reads the count through stackCount, because boxes and wine glasses keep it under different
 * properties.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.decoration.BlockStackableBoxes;
import bond.thematic.mod.block.decoration.BlockTypewriter;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2619;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PropTest {
    @Test
    void aDiscPlaysInTheRetroJukeboxAndTheVintageRadioUntilItIsTakenOut() {
        class_3218 world = TestGame.world();
        // The disc is looked up by its id, so the test works with the same item object the block
        // entity is later compared against with assertSame.
        var disc = class_7923.field_41178.method_10223(new class_2960("music_disc_cat"));
        // Both blocks go through the identical insert-and-eject sequence, each at its own fresh
        // spot.
        for (class_2248 block : List.of(BlockRegistry.RETRO_JUKEBOX, BlockRegistry.VINTAGE_RADIO)) {
            class_2338 pos = Hands.spot();
            class_3222 player = Hands.playerAt(pos);
            Hands.place(player, block, pos);

            // Holding an unrelated item first shows the block ignores it and the use passes,
            // before any disc is involved.
            Hands.hold(player, class_1802.field_8600, 1);
            assertEquals(class_1269.field_5811, Hands.use(player, pos), "other items pass");
            // Two discs are held so that exactly one remaining afterwards proves a single disc was
            // taken, not the whole stack.
            class_1799 discs = Hands.hold(player, disc, 2);
            Hands.use(player, pos);
            assertTrue(world.method_8320(pos).method_11654(class_2741.field_12544));
            assertEquals(1, discs.method_7947());
            class_2619 jukebox = (class_2619) world.method_8321(pos);
            assertSame(disc, jukebox.method_49274().method_7909());
            assertTrue(jukebox.method_44373(), "it plays");
            // The comparator reading is expected to be 2 for this disc, read straight from the
            // block with the block's current state.
            assertEquals(2, world.method_8320(pos).method_26204().method_9572(world.method_8320(pos), world, pos), "comparators read the disc");

            // The second use comes with the leftover disc still in hand, yet it ejects the playing
            // disc rather than inserting another.
            Hands.use(player, pos);
            assertFalse(world.method_8320(pos).method_11654(class_2741.field_12544));
            assertTrue(jukebox.method_49274().method_7960());
            // Searches the box around the block, grown by one, for dropped item entities holding
            // this disc only.
            List<class_1542> dropped = world.method_8390(class_1542.class, new class_238(pos).method_1014(1), item -> item.method_6983().method_31574(disc));
            assertEquals(1, dropped.size(), "the disc pops out");
            dropped.get(0).method_31472();
        }
    }

    @Test
    void theTypewriterTakesAndGivesUpPaperWithTheClacks() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.TYPEWRITER, pos);
        // The main hand is set before the uses, so the typewriter's response does not depend on
        // whatever Hands.place left held.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);

        Hands.use(player, pos);
        assertTrue(world.method_8320(pos).method_11654(BlockTypewriter.HAS_PAPER));
        // Paper going in sounds at pitch 1.0, and taking it out sounds the same clack at 0.8,
        // which tells the two actions apart.
        assertEquals(1.0F, lastSound(world, pos).pitch());
        Hands.use(player, pos);
        assertFalse(world.method_8320(pos).method_11654(BlockTypewriter.HAS_PAPER));
        assertEquals(0.8F, lastSound(world, pos).pitch());
        assertSame(class_3417.field_14667, lastSound(world, pos).sound());
    }

    @Test
    void eachPianoKeyPlaysTheHarpAtItsPitch() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.PIANO, pos);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // The key layout pressed below assumes this south facing.
        assertEquals(class_2350.field_11035, world.method_8320(pos).method_11654(class_2741.field_12481));

        // Facing south, the keyboard runs along the south edge from the highest key (east) to the lowest (west).
        pressKey(player, pos, 15.8);
        // A key press plays the harp sound at the block's position.
        assertSame(class_3417.field_15114.comp_349(), lastSound(world, pos).sound());
        // The east end is the top key, at 2^(11/12) ≈ 1.888, eleven semitones above the base
        // pitch.
        assertEquals((float) Math.pow(2, 11 / 12.0), lastSound(world, pos).pitch(), 1e-6);
        pressKey(player, pos, 0.2);
        // The west end is an octave below, at 2^(-12/12) = 0.5, so the keys span an octave down to
        // eleven semitones up.
        assertEquals(0.5F, lastSound(world, pos).pitch(), 1e-6);
        pressKey(player, pos, 8.6);
        // Just past the middle, at x 8.6/16, the pitch is exactly 1.0.
        assertEquals(1.0F, lastSound(world, pos).pitch(), 1e-6);

        // Counts the recorded sounds so the next click can be shown to add none.
        int played = world.sounds.size();
        // This click lands near the back edge, z 0.2 and y 0.98, away from the keys at z 13/16, so
        // it plays nothing.
        Hands.click(player, new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.98, pos.method_10260() + 0.2), class_2350.field_11036, pos, false));
        assertEquals(played, world.sounds.size(), "a click off the keys plays nothing");
    }

    /**
     * Clicks the top face at a height of 15.2/16 = 0.95 and a depth of 13/16 = 0.8125 toward the
     * south edge; x is given in pixels from 0 to 16 across the block.
     */
    private static void pressKey(class_3222 player, class_2338 pos, double x) {
        Hands.click(player, new class_3965(new class_243(pos.method_10263() + x / 16, pos.method_10264() + 15.2 / 16, pos.method_10260() + 13.0 / 16), class_2350.field_11036, pos, false));
    }

    @Test
    void boxesAndWineGlassesStackInOneBlockUpToTheirMost() {
        class_3218 world = TestGame.world();
        for (class_2248 stackable : List.of(BlockRegistry.STACKABLE_BOXES, BlockRegistry.STACKABLE_WINE_GLASSES)) {
            class_2338 pos = Hands.spot();
            class_3222 player = Hands.playerAt(pos);
            Hands.place(player, stackable, pos);
            class_2680 first = world.method_8320(pos);
            // Boxes stack up to BlockStackableBoxes.MAX_STACKABLES and wine glasses up to 4.
            int most = stackable == BlockRegistry.STACKABLE_BOXES ? BlockStackableBoxes.MAX_STACKABLES : 4;
            // Each placement aimed above the first block grows the stack in place to 2, 3 and so
            // on, and it keeps the first block's facing.
            for (int count = 2; count <= most; count++) {
                Hands.place(player, stackable, pos.method_10084());
                assertEquals(count, stackCount(world.method_8320(pos)), stackable.toString());
                assertEquals(first.method_11654(class_2741.field_12481), world.method_8320(pos).method_11654(class_2741.field_12481));
            }
            // One more placement on a full stack leaves the count at the maximum and puts a new
            // block of the same kind in the spot above.
            Hands.place(player, stackable, pos.method_10084());
            assertEquals(most, stackCount(world.method_8320(pos)));
            assertSame(stackable, world.method_8320(pos.method_10084()).method_26204(), "a full stack gets a new one on top");

            class_2338 beside = pos.method_10078();
            Hands.place(player, stackable, beside);
            // Sneaking is switched on only for this placement and then off again, so it cannot
            // affect the next loop pass.
            player.method_5660(true);
            Hands.place(player, stackable, beside.method_10084());
            player.method_5660(false);
            assertEquals(1, stackCount(world.method_8320(beside)), "sneaking places a new stack");
            assertSame(stackable, world.method_8320(beside.method_10084()).method_26204());
        }
    }

    /**
     * Boxes carry BlockStackableBoxes.STACKABLES; any state without it falls back to the other
     * count property that the glasses use.
     */
    private static int stackCount(class_2680 state) {
        return state.method_28498(BlockStackableBoxes.STACKABLES) ? state.method_11654(BlockStackableBoxes.STACKABLES) : state.method_11654(class_2741.field_12543);
    }

    /**
     * Keeps only the sounds recorded at exactly this position and returns the newest. If none
     * exist, get(-1) throws an IndexOutOfBoundsException, so a missing sound fails the test.
     */
    private static class_1937.PlayedSound lastSound(class_3218 world, class_2338 pos) {
        List<class_1937.PlayedSound> here = world.sounds.stream().filter(sound -> sound.pos().equals(pos)).toList();
        return here.get(here.size() - 1);
    }
}
