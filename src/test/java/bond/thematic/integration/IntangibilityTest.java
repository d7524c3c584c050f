/*
 * Tests the mr_terrific suit's pass-through abilities using the shared player. ghost places the
 * player and puts the suit on; tick advances one tick and reads field_5960. Intangibility is
 * checked against configured and unconfigured blocks. Quantum tunnelling is checked for holding
 * the player to the ground top, and speed mirage for never reporting the player as submerged.
 * After all tests, Launcher.reloadData undoes the ability overrides.
 */
package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4050;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IntangibilityTest {
    private static final String SUIT = "mr_terrific";

    /**
     * Moves the player first, then puts on the suit.
     */
    private static class_3222 ghost(double x, double y) {
        class_3222 player = TestGame.player();
        player.method_5808(x, y, 0.5, 0, 0);
        TestGame.wear(player, SUIT);
        return player;
    }

    /** One game tick; whether the player then passes through blocks. */
    private static boolean tick(class_3222 player) {
        TestGame.tick(1);
        return player.field_5960;
    }

    @AfterAll
    static void shippedSuitAgain() {
        Launcher.reloadData();
    }

    @Test
    void intangiblePlayersWalkThroughWallsButNotRestrictedBlocks() {
        TestGame.abilities(SUIT, "intangibility key.thematic.ability_0");
        double x = TestGame.floor();
        class_3222 player = ghost(x, 64);
        // Before the key is pressed, the player does not pass through.
        assertFalse(tick(player));

        TestGame.press("key.thematic.ability_0");
        assertTrue(AbilityUtils.isActive(player, "intangibility"));
        // A fall distance and sneaking are set before the tick. Afterwards, fall distance must be
        // 0 and the pose class_4050.field_18076.
        player.field_6017 = 5;
        player.method_5660(true);
        assertTrue(tick(player), "intangible: no clip");
        assertEquals(0, player.field_6017);
        assertEquals(class_4050.field_18076, player.method_18376(), "no crouching while intangible");
        player.method_5660(false);

        // Bedrock placed directly under the player's block column, at y 63.
        class_2338 below = new class_2338((int) Math.floor(x), 63, 0);
        TestGame.world().method_8501(below, class_2246.field_9987.method_9564());
        assertFalse(tick(player), "bedrock within reach stops it");

        // The configured list is saved and restored in the finally block.
        String[] blocks = Thematic.config.intangibilityBlocks();
        try {
            Thematic.config.intangibilityBlocks(new String[]{"minecraft:stone"});
            // With only stone listed, the bedrock below no longer stops it.
            assertTrue(tick(player), "bedrock is not on the configured list");
            // Moved 2 along x, where the message says the player stands on stone.
            player.method_5814(x + 2, 64, 0.5);
            assertFalse(tick(player), "standing on stone, which the list names");
        } finally {
            Thematic.config.intangibilityBlocks(blocks);
        }
    }

    @Test
    void quantumTunnelingKeepsToTheGroundAndCannotJump() {
        TestGame.abilities(SUIT, "quantum_tunneling key.thematic.ability_1");
        double x = TestGame.floor();
        class_3222 player = ghost(x, 64);
        // Jumping works before the key is pressed.
        player.method_6043();
        assertTrue(player.method_18798().field_1351 > 0.4, "jumps while the ability is off");

        TestGame.press("key.thematic.ability_1");
        assertTrue(AbilityUtils.isActive(player, "quantum_tunneling"));
        // Half a block up, moving upward.
        player.method_5814(x, 64.5, 0.5);
        player.method_18800(0.2, 0.3, 0.1);
        assertTrue(tick(player));
        // After one tick the player is at y 64 and the vertical velocity is 0, while x 0.2 and z
        // 0.1 are kept.
        assertEquals(new class_243(x, 64, 0.5), player.method_19538(), "pinned to the ground's top");
        assertEquals(new class_243(0.2, 0, 0.1), player.method_18798());
        assertTrue(player.method_24828());
        player.method_6043();
        assertEquals(0, player.method_18798().field_1351, "no jumping");
    }

    @Test
    void speedMirageNeverCountsAsSubmerged() {
        TestGame.abilities(SUIT, "speed_mirage key.thematic.passive");
        double x = TestGame.floor();
        class_3222 player = ghost(x, 64);
        // Three blocks of class_2246.field_10382 fill the player's column from y 64 to 66.
        for (int y = 64; y <= 66; y++) TestGame.world().method_8501(new class_2338((int) Math.floor(x), y, 0), class_2246.field_10382.method_9564());
        TestGame.tick(1);
        assertTrue(player.method_5799(), "in the water");
        assertFalse(player.method_5869(), "but never under it");
    }
}
