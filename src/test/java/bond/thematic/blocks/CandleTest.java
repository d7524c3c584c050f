/*
 * Checks candle holders from the block registry by placing and right-clicking them through Hands,
 * which act as the server does, then reading block states back from the shared test world. The
 * first test builds every expected registry path from the holder's own path plus the candle
 * colour, so a holder whose filled or wall forms are registered under other names fails the name
 * checks. The second test covers a click that leaves the holder unchanged and a click that fills
 * it without using up the stack.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CandleTest {
    /**
     * The empty entry stands for the plain candle, so the looked-up id is just "candle"; each
     * other entry is a colour prefix, as "white_" gives "white_candle".
     */
    private static final List<String> COLOURS = List.of("", "white_", "orange_", "magenta_", "light_blue_", "yellow_", "lime_", "pink_",
            "gray_", "light_gray_", "cyan_", "purple_", "blue_", "brown_", "green_", "red_", "black_");

    @Test
    void everyCandlePutInEveryHolderGivesItsColouredFormWhichLightsAndGoesOut() {
        for (class_2248 holder : List.of(BlockRegistry.GOLD_CANDLESTICK, BlockRegistry.GOLD_CANDELABRA, BlockRegistry.IRON_CANDLESTICK, BlockRegistry.IRON_CANDELABRA)) {
            for (boolean onWall : List.of(false, true)) {
                class_2338 pos = Hands.spot();
                class_3222 player = Hands.playerAt(pos);
                // The path alone, without namespace, for example "gold_candlestick".
                String id = class_7923.field_41175.method_10221(holder).method_12832();
                if (onWall) {
                    TestGame.world().method_8501(pos.method_10095(), class_2246.field_10340.method_9564());
                    Hands.hold(player, holder, 1);
                    // Clicks the south face of the stone north of pos on its boundary plane z =
                    // pos.z, so the held holder lands at pos, hung on that wall and facing south.
                    Hands.click(player, new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260()), class_2350.field_11035, pos.method_10095(), false));
                    // Only the first underscore is rewritten, so "gold_candlestick" becomes
                    // "gold_wall_candlestick", the name the wall variant is expected to carry.
                    id = id.replaceFirst("_", "_wall_");
                } else {
                    Hands.place(player, holder, pos);
                }
                class_2680 empty = TestGame.world().method_8320(pos);
                assertEquals(id, class_7923.field_41175.method_10221(empty.method_26204()).method_12832());

                for (String colour : COLOURS) {
                    // Resets to the empty holder each round, since a filled holder would not take
                    // a second candle and the next colour would test nothing.
                    TestGame.world().method_8501(pos, empty);
                    class_2248 candle = class_7923.field_41175.method_10223(new class_2960(colour + "candle"));
                    class_1799 candles = Hands.hold(player, candle, 2);
                    assertEquals(class_1269.field_5812, Hands.use(player, pos));
                    class_2680 state = TestGame.world().method_8320(pos);
                    // For example the standing gold stick with "white_" expects
                    // "gold_candlestick_with_white_candle".
                    assertEquals(id + "_with_" + colour + "candle", class_7923.field_41175.method_10221(state.method_26204()).method_12832());
                    assertEquals(1, candles.method_7947(), "one candle is used");
                    assertFalse(state.method_11654(class_2741.field_12548));
                    if (onWall) assertEquals(class_2350.field_11035, state.method_11654(class_2741.field_12481));
                }

                // The flint and steel acts on the last filled form from the loop, the one holding
                // the final colour in the list.
                Hands.hold(player, class_1802.field_8884, 1);
                Hands.use(player, pos);
                assertTrue(TestGame.world().method_8320(pos).method_11654(class_2741.field_12548), id + " lights");
                // With an empty hand the use reaches only the block, which is expected to put the
                // flame out.
                player.method_6122(class_1268.field_5808, class_1799.field_8037);
                Hands.use(player, pos);
                assertFalse(TestGame.world().method_8320(pos).method_11654(class_2741.field_12548), id + " goes out");
            }
        }
    }

    @Test
    void aCreativePlayerKeepsTheCandleAndOtherItemsDoNothing() {
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.GOLD_CANDLESTICK, pos);

        Hands.hold(player, class_1802.field_8600, 1);
        // A stick is neither a candle nor a lighter, so the use passes and the holder keeps its
        // block.
        assertEquals(class_1269.field_5811, Hands.use(player, pos));
        assertSame(BlockRegistry.GOLD_CANDLESTICK, TestGame.world().method_8320(pos).method_26204());

        player.setCreative(true);
        class_1799 candle = Hands.hold(player, class_2246.field_27099, 1);
        Hands.use(player, pos);
        assertSame(BlockRegistry.GOLD_CANDLESTICK_WITH_CANDLE, TestGame.world().method_8320(pos).method_26204());
        // The creative player's stack still holds its one candle after filling the holder.
        assertEquals(1, candle.method_7947());
    }
}
