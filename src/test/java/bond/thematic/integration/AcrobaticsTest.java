/*
 * Tests the movement and swing behaviour of the mr_terrific suit. Each test sets the suit's
 * abilities through TestGame.abilities, has the server player wear the suit, and drives the client
 * player through its input fields and velocity. It then advances the game a tick at a time and
 * reads both client and server state. A listener registered once in the static block records
 * swings by players whose names start with Swinger, and cancelSwing decides what it returns. After
 * all tests, Launcher.reloadData undoes the ability overrides.
 */
package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.callbacks.SwingHandCallback;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AcrobaticsTest {
    private static final String SUIT = "mr_terrific";
    /**
     * Static and shared; only the swing test adds to it, because the listener ignores other
     * players.
     */
    private static final List<String> swings = new ArrayList<>();
    private static boolean cancelSwing;

    static {
        // Registered once when the class loads, before any test runs.
        SwingHandCallback.EVENT.register((armor, stack, player, hand) -> {
            // Returning false here leaves swings by other players alone.
            if (!player.method_5477().getString().startsWith("Swinger")) return false;
            // Entries look like "server Swinger1 field_5810"; the prefix depends on
            // method_37908().field_9236.
            swings.add((player.method_37908().field_9236 ? "client " : "server ") + player.method_5477().getString() + " " + hand);
            return cancelSwing;
        });
    }

    @AfterAll
    static void shippedSuitAgain() {
        Launcher.reloadData();
    }

    @Test
    void clingToAWallThenJumpOffIt() {
        // Level 3, so the wall-cling checks run at the highest level the air-jump test uses.
        TestGame.abilities(SUIT, "acrobatics key.thematic.passive level=3");
        double x = TestGame.floor();
        int bx = (int) Math.floor(x);
        // A column of blocks from y 64 to 71 at x bx+1, next to the player's spot at bx+0.65.
        for (int y = 64; y < 72; y++) TestGame.world().method_8501(new class_2338(bx + 1, y, 0), class_2246.field_10340.method_9564());
        class_3222 player = TestGame.player();
        TestGame.wear(player, SUIT);
        class_746 client = class_310.method_1551().field_1724;
        client.method_5808(bx + 0.65, 67, 0.5, 0, 0);
        client.method_18800(0, -0.1, 0);

        // Held for the first tick, while the player sits by the wall.
        client.field_3913.field_3903 = true;
        TestGame.tick(1);

        // Moved to a slightly different spot and given a fast fall. After one tick, the player
        // must be back at bx+0.65, z 0.5.
        client.method_5814(bx + 0.6, 66, 0.4);
        client.method_18800(0.3, -1.0, 0);
        client.field_6017 = 3;
        TestGame.tick(1);
        assertEquals(new class_243(bx + 0.65, 66, 0.5), client.method_19538(), "sneaking by a wall holds the player to it");
        // The fall speed of -1.0 is braked to -0.8.
        assertEquals(-0.8, client.method_18798().field_1351, 1e-9, "a fast fall is braked");
        assertEquals(0, client.field_6017);
        // The client's fall distance of 3 is cleared, and the server ends up with 0.64 × 8 = 5.12.
        assertEquals(0.64f * 8, player.field_6017, 1e-5, "the server takes the fall distance the client sent");

        float exhaustion = exhaustion(player);
        client.field_3913.field_3903 = false;
        // Forward input for one tick after letting go; reset afterwards so later tests do not
        // inherit it.
        client.field_6250 = 1;
        TestGame.tick(1);
        client.field_6250 = 0;
        assertEquals(0.55, client.method_18798().field_1351, 1e-6, "letting go while moving jumps off the wall");
        // The server adds 0.8 to food exhaustion for the wall jump.
        assertEquals(exhaustion + 0.8f, exhaustion(player), 1e-5, "the server charges the wall jump");
    }

    @Test
    void extraJumpsInTheAirByLevel() {
        // Extra air jumps allowed at levels 1, 2 and 3.
        int[] expected = {0, 1, 2};
        for (int level = 1; level <= 3; level++) {
            TestGame.abilities(SUIT, "acrobatics key.thematic.passive level=" + level);
            double x = TestGame.floor();
            class_3222 player = TestGame.player();
            TestGame.wear(player, SUIT);
            class_746 client = class_310.method_1551().field_1724;
            client.method_5808(x, 70, 0.5, 0, 0);
            // On the ground for one tick, then left airborne.
            client.method_24830(true);
            TestGame.tick(1);
            client.method_24830(false);
            int jumps = 0;
            // Three presses, more than the largest expected count, so the cap is also checked.
            for (int press = 0; press < 3; press++) {
                // The server's fall distance is set to 4 before each press, so any counted jump
                // must show it reset to 0.
                player.field_6017 = 4;
                client.method_18800(0, 0, 0);
                client.field_3913.field_3904 = true;
                TestGame.tick(1);
                client.field_3913.field_3904 = false;
                TestGame.tick(1);
                // A press counts as a jump when upward velocity exceeds 0.4 after the press and
                // release ticks.
                if (client.method_18798().field_1351 > 0.4) {
                    jumps++;
                    assertEquals(0, player.field_6017, "an air jump resets the server's fall distance");
                }
            }
            assertEquals(expected[level - 1], jumps, "level " + level);
        }
    }

    @Test
    void fastFlightLeavesFlyingWithABoostAlongTheLook() {
        TestGame.abilities(SUIT, "flight key.thematic.passive");
        class_3222 server = TestGame.player();
        TestGame.wear(server, SUIT);
        class_746 player = class_310.method_1551().field_1724;
        player.method_5808(0, 100, 0, 30, 0);
        player.method_31549().field_7479 = true;
        player.method_5728(true);
        // Horizontal speed is hypot(0.5, 0.5) ≈ 0.707, below 1.
        player.method_18800(0.5, 0, 0.5);
        TestGame.tick(1);
        assertTrue(player.method_31549().field_7479, "below speed 1 flight goes on");

        // Horizontal speed is now hypot(0.9, 0.9) ≈ 1.273, and the full speed is higher still, so
        // flight stops.
        player.method_18800(0.9, -2, 0.9);
        TestGame.tick(1);
        assertFalse(player.method_31549().field_7479);
        class_243 look = player.method_5720();
        // 1.273 × 0.8 ≈ 1.018: the horizontal velocity becomes the look vector scaled by this, and
        // the vertical velocity is set to -0.5.
        double boost = Math.hypot(0.9, 0.9) * 0.8;
        assertEquals(look.field_1352 * boost, player.method_18798().field_1352, 1e-9);
        assertEquals(look.field_1350 * boost, player.method_18798().field_1350, 1e-9);
        assertEquals(-0.5, player.method_18798().field_1351, 1e-9);

        assertTrue(player.method_6128(), "and glides on");
    }

    @Test
    void anElytraCheckThatPassesStartsTheGlide() {
        class_3222 player = TestGame.player();
        player.method_5808(TestGame.floor(), 90, 0.5, 0, 0);
        player.method_24830(false);
        // Placed 90 high, off the ground, and given the item the messages call an elytra.
        player.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8833));
        assertTrue(player.method_23668(), "an elytra in the air may glide");
        assertTrue(player.method_6128(), "and the glide has begun");
    }

    @Test
    void swingingWithASuitReachesTheServer() {
        // The suit with no ability lines.
        TestGame.abilities(SUIT);
        // The name starts with Swinger, so the listener records this player.
        class_3222 player = Launcher.join("Swinger1");
        class_746 client = class_310.method_1551().field_1724;
        client.method_6104(class_1268.field_5810);
        assertEquals(List.of(), swings, "no suit, no packet");

        TestGame.wear(player, SUIT);
        // Cleared before each swing so that each assertion sees only that swing.
        client.field_6252 = false;
        client.method_6104(class_1268.field_5810);
        // The server entry is recorded before the client entry.
        assertEquals(List.of("server Swinger1 field_5810", "client Swinger1 field_5810"), swings);
        assertTrue(client.field_6252, "the hand swings");

        // Set for exactly one swing and cleared right away so that later swings are not cancelled.
        cancelSwing = true;
        client.field_6252 = false;
        client.method_6104(class_1268.field_5808);
        cancelSwing = false;
        assertFalse(client.field_6252, "a listener returning true cancels the swing");

        client.method_23669();
        client.method_6104(class_1268.field_5808);
        assertFalse(client.field_6252, "no swing while gliding");
    }

    /**
     * Reads the exhaustion by writing the player's method_7344 data to NBT and taking its
     * foodExhaustionLevel.
     */
    private static float exhaustion(class_1657 player) {
        class_2487 nbt = new class_2487();
        player.method_7344().method_7582(nbt);
        return nbt.method_10583("foodExhaustionLevel");
    }
}
