/*
 * Checks how decoration blocks set their orientation and shape when placed, using a player put
 * west of each spot and looking east so that every expected direction follows from that one pose.
 * Placement goes through Hands, which clicks the top of the block below for floor placement or a
 * built face for wall and side placement, and each result is read back from the block state. Shape
 * properties are compared through their string form, so the expected names "floor", "wall", "left"
 * and "right" must match the enums' serialized names.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.decoration.BlockBacklessBench;
import bond.thematic.mod.block.decoration.BlockLifePreserver;
import bond.thematic.mod.block.decoration.BlockMannequin;
import bond.thematic.mod.block.decoration.BlockPhone;
import bond.thematic.mod.block.decoration.BlockTV;
import bond.thematic.mod.block.decoration.BlockTVLarge;
import bond.thematic.mod.block.decoration.DecorationBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3542;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DecorationTest {
    /**
     * Built here as an axis enum property named "axis", so it matches the log's own property by
     * name and values and the state lookup finds it.
     */
    private static final class_2754<class_2350.class_2351> AXIS = class_2754.method_11850("axis", class_2350.class_2351.class);
    /**
     * Each listed block is expected to carry a horizontal facing or a six-way facing property that
     * points back at the placer; a block with neither makes the lookup throw.
     */
    private static final List<class_2248> FACING_THE_PLACER = List.of(BlockRegistry.ALARM_CLOCK, BlockRegistry.BAT_SIGNAL,
            BlockRegistry.BATHROOM_SINK, BlockRegistry.BIRDHOUSE, BlockRegistry.BROOM, BlockRegistry.CABINET, BlockRegistry.CAGE,
            BlockRegistry.COUNTER, BlockRegistry.HANGING_LIGHT, BlockRegistry.LAMP, BlockRegistry.LARGE_POSTER, BlockRegistry.MAILBOX,
            BlockRegistry.NIGHTSTAND, BlockRegistry.FILING_CABINET, BlockRegistry.OAK_CHAIR, BlockRegistry.OFFICE_CHAIR, BlockRegistry.PIANO,
            BlockRegistry.RADIATOR, BlockRegistry.RETRO_JUKEBOX, BlockRegistry.RETRO_TV, BlockRegistry.SERVING_TRAY,
            BlockRegistry.SHAZAM_THRONE, BlockRegistry.STOOL, BlockRegistry.TOOLBOX, BlockRegistry.TYPEWRITER, BlockRegistry.VINTAGE_RADIO,
            BlockRegistry.WHEELCHAIR, BlockRegistry.LOCKED_CRATE, BlockRegistry.BACKLESS_BENCH, BlockRegistry.EXTENDABLE_CLOCK,
            BlockRegistry.THE_FLASH_EXPERIMENT, BlockRegistry.YAVIN_SCREEN, BlockRegistry.GOLD_CANDELABRA, BlockRegistry.IRON_CANDELABRA,
            BlockRegistry.STACKABLE_BOXES, BlockRegistry.STACKABLE_WINE_GLASSES, BlockRegistry.TV, BlockRegistry.TV_LARGE,
            BlockRegistry.PHONE, BlockRegistry.LIFE_PRESERVER);

    /** A player standing west of the spot, looking east. */
    private static class_3222 facingEast(class_2338 pos) {
        class_3222 player = Hands.playerAt(pos);
        // Yaw -90 is the angle that faces east, and z + 0.5 keeps the player on the spot's centre
        // line.
        player.method_5808(pos.method_10263() - 1.5, pos.method_10264(), pos.method_10260() + 0.5, -90.0F, 0.0F);
        return player;
    }

    @Test
    void aPropPlacedOnTheFloorFacesThePlayerWhoPlacedIt() {
        class_3218 world = TestGame.world();
        for (class_2248 prop : FACING_THE_PLACER) {
            class_2338 pos = Hands.spot();
            Hands.place(facingEast(pos), prop, pos);
            class_2680 state = world.method_8320(pos);
            assertSame(prop, state.method_26204(), prop + " is placed");
            // The placer looks east, so a block turned toward them faces west; blocks without the
            // horizontal facing are read through the six-way facing instead.
            assertEquals(class_2350.field_11039, state.method_28498(class_2741.field_12481) ? state.method_11654(class_2741.field_12481) : state.method_11654(class_2741.field_12525), prop.toString());
        }
        for (class_2248 turning : List.of(BlockRegistry.MANNEQUIN, BlockRegistry.LARGE_DISPLAY_CASE)) {
            class_2338 pos = Hands.spot();
            Hands.place(facingEast(pos), turning, pos);
            // Both blocks are read with the mannequin's ROTATION property, so the display case
            // must share that property.
            assertEquals(4, world.method_8320(pos).method_11654(BlockMannequin.ROTATION), "a quarter turn, toward the player");
        }
    }

    @Test
    void theGenericDecorationBlocksTakeTheirKindsPlacement() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = facingEast(pos);
        // Stairs, fence gates and logs take their kind's usual placement: stairs and gates face
        // the player's own way, east, unlike the props that turn to face the placer.
        Hands.place(player, DecorationBlocks.CHARRED_STAIRS.getBlock(), pos);
        assertEquals(class_2350.field_11034, world.method_8320(pos).method_11654(class_2741.field_12481));
        // Placed north and west of pos so each block stands in its own empty cell on the stone
        // floor.
        Hands.place(player, DecorationBlocks.WILLOW_FENCE_GATE.getBlock(), pos.method_10095());
        assertEquals(class_2350.field_11034, world.method_8320(pos.method_10095()).method_11654(class_2741.field_12481));
        Hands.place(player, DecorationBlocks.WILLOW_LOG.getBlock(), pos.method_10067());
        // A log set on top of a floor block stands upright, along the vertical axis.
        assertEquals(class_2350.class_2351.field_11052, world.method_8320(pos.method_10067()).method_11654(AXIS));

        // A floating stone two above pos gives a side face away from the blocks just placed.
        class_2338 side = pos.method_10086(2);
        world.method_8501(side, class_2246.field_10340.method_9564());
        Hands.hold(player, DecorationBlocks.CHARRED_LOG.getBlock(), 1);
        // The hit lies on the stone's east face at x + 1, so the log goes into the cell east of
        // it.
        Hands.click(player, new class_3965(new class_243(side.method_10263() + 1.0, side.method_10264() + 0.5, side.method_10260() + 0.5), class_2350.field_11034, side, false));
        assertEquals(class_2350.class_2351.field_11048, world.method_8320(side.method_10078()).method_11654(AXIS), "a log on a side lies along it");
    }

    @Test
    void screensPhonesAndLifePreserversHangOnTheWallTheyArePlacedAgainst() {
        class_3218 world = TestGame.world();
        // Each block maps to its own shape property, since each of the four classes declares its
        // own.
        Map<class_2248, class_2754<?>> shapes = Map.of(BlockRegistry.TV, BlockTV.SHAPE, BlockRegistry.TV_LARGE, BlockTVLarge.SHAPE,
                BlockRegistry.PHONE, BlockPhone.SHAPE, BlockRegistry.LIFE_PRESERVER, BlockLifePreserver.SHAPE);
        shapes.forEach((block, shape) -> {
            class_2338 pos = Hands.spot();
            class_3222 player = facingEast(pos);
            Hands.place(player, block, pos);
            // Cast to the string-identifiable interface so each block's enum is compared by name
            // without knowing its type.
            assertEquals("floor", ((class_3542) world.method_8320(pos).method_11654(shape)).method_15434(), block.toString());

            class_2338 wall = pos.method_10086(2);
            world.method_8501(wall, class_2246.field_10340.method_9564());
            Hands.hold(player, block, 1);
            // Clicks the west face of the floating stone, where x equals the stone's own x, so the
            // block goes into the cell west of it, on the player's side.
            Hands.click(player, new class_3965(new class_243(wall.method_10263(), wall.method_10264() + 0.5, wall.method_10260() + 0.5), class_2350.field_11039, wall, false));
            class_2680 hung = world.method_8320(wall.method_10067());
            assertEquals("wall", ((class_3542) hung.method_11654(shape)).method_15434(), block.toString());
            // Hung against a wall to its east, the block faces west, away from the wall.
            assertEquals(class_2350.field_11039, hung.method_11654(class_2741.field_12481));
        });
    }

    @Test
    void theYavinScreenStandsTwoHighAndBenchesSideBySideJoin() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = facingEast(pos);
        Hands.place(player, BlockRegistry.YAVIN_SCREEN, pos);
        // Placing the screen at pos fills the cell above with its upper half.
        assertEquals(class_2756.field_12609, world.method_8320(pos.method_10084()).method_11654(class_2741.field_12533));
        // Broken without drops, by the player.
        world.method_8651(pos, false, player);
        assertTrue(world.method_8320(pos.method_10084()).method_26215(), "the top goes with the bottom");

        Hands.place(player, BlockRegistry.BACKLESS_BENCH, pos);
        // The second bench goes north of the first and the third south; with the player facing
        // east, these report "left" and "right".
        Hands.place(player, BlockRegistry.BACKLESS_BENCH, pos.method_10095());
        assertEquals("left", ((class_3542) world.method_8320(pos.method_10095()).method_11654(BlockBacklessBench.SHAPE)).method_15434());
        Hands.place(player, BlockRegistry.BACKLESS_BENCH, pos.method_10072());
        assertEquals("right", ((class_3542) world.method_8320(pos.method_10072()).method_11654(BlockBacklessBench.SHAPE)).method_15434());
    }
}
