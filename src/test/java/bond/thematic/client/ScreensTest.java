/*
 * Parameterized client test that checks each of three blocks opens the expected screen when used.
 * For each row it places the block next to a player from the Client helper, checks the block is
 * there, and uses it. It then checks that the open client screen has the expected class and that
 * its handler matches the server player's open handler, slot for slot. Both the client screen and
 * the server handler are closed at the end, so the next row starts with nothing open.
 */
package bond.thematic.client;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.screen.LargeDisplayStandScreen;
import bond.thematic.mod.screen.MannequinScreen;
import bond.thematic.mod.screen.SuitBenchScreen;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_465;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class ScreensTest {
    /**
     * Each row pairs a registered block with the screen class that using it must open.
     */
    static Stream<Arguments> blocks() {
        return Stream.of(
                Arguments.of(BlockRegistry.SUIT_BENCH, SuitBenchScreen.class),
                Arguments.of(BlockRegistry.MANNEQUIN, MannequinScreen.class),
                Arguments.of(BlockRegistry.LARGE_DISPLAY_CASE, LargeDisplayStandScreen.class));
    }

    @ParameterizedTest
    @MethodSource("blocks")
    void usingTheBlockOpensItsScreenOverTheHandlersSlots(class_2248 block, Class<? extends class_437> screenClass) {
        class_2338 pos = Client.spot();
        class_3222 player = Client.playerAt(pos);
        Client.place(player, block, pos);
        assertSame(block, player.method_37908().method_8320(pos).method_26204());
        Client.use(player, pos);

        class_1703 server = player.field_7512;
        class_437 screen = class_310.method_1551().field_1755;
        assertInstanceOf(screenClass, screen);
        class_1703 client = ((class_465<?>) screen).method_17577();
        // The handler the screen shows must also be the client player's own open handler, not a
        // separate copy.
        assertSame(client, Client.self().field_7512);
        // Server and client handlers must have the same handler type and the same sync id.
        assertSame(server.method_17358(), client.method_17358());
        assertEquals(server.field_7763, client.field_7763);
        // The handler must hold more than 36 slots, and both sides must have the same count.
        assertTrue(server.field_7761.size() > 36);
        assertEquals(server.field_7761.size(), client.field_7761.size());
        for (int i = 0; i < server.field_7761.size(); i++) {
            class_1735 a = server.field_7761.get(i), b = client.field_7761.get(i);
            // Each slot's x and y are compared as one "x,y" string, so a failure reports both
            // coordinates together.
            assertEquals(a.field_7873 + "," + a.field_7872, b.field_7873 + "," + b.field_7872);
        }
        // Both the client screen and the server handler are closed, so the next row does not start
        // with this one still open.
        class_310.method_1551().method_1507(null);
        player.method_7346();
    }
}
