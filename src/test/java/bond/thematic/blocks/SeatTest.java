/*
 * Checks that every seat block puts the player on one ChairEntity lying inside the block's space.
 * The entity must be reused while occupied and removed once it is empty or its block is broken.
 * Off-hand uses, client-side uses and a second rider must seat nobody. Each test places a seat at
 * a fresh spot with Hands, sets the main hand and uses the block; removals are checked after one
 * game tick.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ChairEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SeatTest {
    /**
     * Six seat blocks, all expected to behave alike in the first test.
     */
    private static final List<class_2248> SEATS = List.of(BlockRegistry.OAK_CHAIR, BlockRegistry.OFFICE_CHAIR, BlockRegistry.STOOL,
            BlockRegistry.WHEELCHAIR, BlockRegistry.BACKLESS_BENCH, BlockRegistry.SHAZAM_THRONE);

    @Test
    void usingASeatRidesOneSeatEntityInItThatGoesWhenThePlayerGetsOff() {
        for (class_2248 seat : SEATS) {
            class_2338 pos = Hands.spot();
            class_3222 player = Hands.playerAt(pos);
            Hands.place(player, seat, pos);
            player.method_6122(class_1268.field_5808, class_1799.field_8037);

            // The use result is checked per seat, and the message names the seat that failed.
            assertEquals(class_1269.field_5812, Hands.use(player, pos), seat.toString());
            class_1297 chair = player.method_5854();
            assertInstanceOf(ChairEntity.class, chair, seat.toString());
            // The seat entity's box must overlap the block's own cell, so the rider sits in the
            // block and not beside it.
            assertTrue(chair.method_5829().method_994(new class_238(pos)), seat.toString());
            Hands.use(player, pos);
            assertSame(chair, player.method_5854(), "a second click reuses the seat");
            // After two uses there is still exactly one seat entity in the block's cell.
            assertEquals(1, TestGame.world().method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), e -> true).size());

            // Dismounting alone is not checked; the removal is asserted only after one tick has
            // run.
            player.method_5848();
            TestGame.tick(1);
            assertTrue(chair.method_31481(), seat + ": an empty seat goes");
        }
    }

    @Test
    void breakingAnOccupiedSeatRemovesItsSeatEntity() {
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.OAK_CHAIR, pos);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        Hands.use(player, pos);
        class_1297 chair = player.method_5854();

        // Breaking the block while the player sits must remove the seat and leave the player
        // riding nothing after a tick.
        TestGame.world().method_8651(pos, true, player);
        TestGame.tick(1);
        assertTrue(chair.method_31481());
        assertNull(player.method_5854());
    }

    @Test
    void aSeatAlreadyTakenTheOffHandAndTheClientSeatNobody() {
        class_2338 pos = Hands.spot();
        class_3222 sitter = Hands.playerAt(pos);
        Hands.place(sitter, BlockRegistry.STOOL, pos);
        sitter.method_6122(class_1268.field_5808, class_1799.field_8037);

        // The off-hand use returns the same result as a seating use, yet seats nobody.
        assertEquals(class_1269.field_5812, Hands.use(sitter, class_1268.field_5810, pos));
        assertNull(sitter.method_5854(), "the off hand does not seat");
        var client = class_310.method_1551();
        // Calls the stool's use handler directly with the client's world and player and a null hit
        // result; afterwards the server world must still hold no seat entity.
        BlockRegistry.STOOL.method_9534(client.field_1687.method_8320(pos), client.field_1687, pos, client.field_1724, class_1268.field_5808, null);
        assertTrue(TestGame.world().method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), e -> true).isEmpty(), "the client spawns no seat");

        // The sitter now takes the stool, so a second player at the same spot finds it occupied.
        Hands.use(sitter, pos);
        class_3222 other = Hands.playerAt(pos);
        other.method_6122(class_1268.field_5808, class_1799.field_8037);
        Hands.use(other, pos);
        assertFalse(other.method_5765(), "the seat is taken");
        // The first passenger of the sitter's seat is still the sitter.
        assertSame(sitter, sitter.method_5854().method_5685().get(0));
    }
}
