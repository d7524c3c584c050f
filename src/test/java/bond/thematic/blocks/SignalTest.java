/*
 * Covers blocks whose block entity keeps state across ticks: the bat signal's active flag, derived
 * from its base; the disco ball's spin angle; and the colour an alarm clock or hologram takes from
 * the stack that placed it. Most checks advance the game with TestGame.tick before reading the
 * block entity. Several also round-trip it through Hands.saveAndLoad to show the state survives a
 * save. placeWith builds and places the coloured stacks.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.decoration.DecorationBlocks;
import bond.thematic.mod.block.entity.BlockEntityAlarmClock;
import bond.thematic.mod.block.entity.BlockEntityBatSignal;
import bond.thematic.mod.block.entity.BlockEntityDiscoBall;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SignalTest {
    @Test
    void theBatSignalShinesOnlyOverAFullThreeByThreeBase() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        // Fills the 3×3 layer directly under the signal with base blocks.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) world.method_8501(pos.method_10069(dx, -1, dz), DecorationBlocks.BAT_SIGNAL_BASE.getBlock().method_9564());
        }
        // Swaps the corner at offset (+1, -1, +1) for another block, leaving 8 of 9 base tiles.
        world.method_8501(pos.method_10069(1, -1, 1), class_2246.field_10340.method_9564());
        Hands.place(player, BlockRegistry.BAT_SIGNAL, pos);
        BlockEntityBatSignal signal = (BlockEntityBatSignal) world.method_8321(pos);
        // Each check follows one tick, so the signal has ticked since its base last changed.
        TestGame.tick(1);
        assertFalse(signal.isActive(), "eight of nine is not enough");

        // Restoring the corner completes all nine tiles.
        world.method_8501(pos.method_10069(1, -1, 1), DecorationBlocks.BAT_SIGNAL_BASE.getBlock().method_9564());
        TestGame.tick(1);
        assertTrue(signal.isActive());
        assertTrue(((BlockEntityBatSignal) Hands.saveAndLoad(world, pos)).isActive());
        // Breaking any one tile, here the one at offset (-1, -1, 0), turns the signal off again.
        world.method_8651(pos.method_10069(-1, -1, 0), false, player);
        TestGame.tick(1);
        assertFalse(signal.isActive());
    }

    @Test
    void usingTheDiscoBallStartsAndStopsItsSpin() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.DISCO_BALL, pos);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        BlockEntityDiscoBall ball = (BlockEntityDiscoBall) world.method_8321(pos);

        // Five ticks without a use leave the angle at 0, so the ball does not spin on its own.
        TestGame.tick(5);
        assertEquals(0.0F, ball.getRotation());
        Hands.use(player, pos);
        assertTrue(ball.isSpinning());
        TestGame.tick(10);
        // Ten ticks of spinning give 20.0, which is 2 per tick.
        assertEquals(20.0F, ball.getRotation());
        Hands.use(player, pos);
        // After the second use, ten more ticks leave the angle at 20.0, so stopping holds the
        // angle instead of resetting it.
        TestGame.tick(10);
        assertFalse(ball.isSpinning());
        assertEquals(20.0F, ball.getRotation());
        assertEquals(20.0F, ((BlockEntityDiscoBall) Hands.saveAndLoad(world, pos)).getRotation());
    }

    @Test
    void theAlarmClockAndHologramTakeTheColourOfTheItemTheyArePlacedWith() {
        class_3218 world = TestGame.world();
        class_2338 plainClock = Hands.spot();
        class_3222 player = Hands.playerAt(plainClock);
        Hands.place(player, BlockRegistry.ALARM_CLOCK, plainClock);
        // A clock placed from a plain stack gets the default red, 0xFF0000.
        assertEquals(0xFF0000, ((BlockEntityAlarmClock) world.method_8321(plainClock)).getTextColor());

        class_2338 greenClock = plainClock.method_10078();
        // A TextColor of 0x00FF00 in the stack's block entity tag becomes the clock's colour and
        // survives a save.
        placeWith(player, BlockRegistry.ALARM_CLOCK, "TextColor", 0x00FF00, greenClock);
        assertEquals(0x00FF00, ((BlockEntityAlarmClock) world.method_8321(greenClock)).getTextColor());
        assertEquals(0x00FF00, ((BlockEntityAlarmClock) Hands.saveAndLoad(world, greenClock)).getTextColor());

        class_2338 plainHologram = plainClock.method_10067();
        Hands.place(player, BlockRegistry.HOLOGRAM, plainHologram);
        class_2338 pinkHologram = greenClock.method_10078();
        class_1799 pink = placeWith(player, BlockRegistry.WALL_HOLOGRAM, "Color", 0xFF00FF, pinkHologram);
        // The colour providers are queried against the client world: the plain hologram gives the
        // default 0x00FFFF, and the tagged wall hologram gives 0xFF00FF.
        var client = class_310.method_1551().field_1687;
        assertEquals(0x00FFFF, ColorProviderRegistry.BLOCK.get(BlockRegistry.HOLOGRAM).getColor(client.method_8320(plainHologram), client, plainHologram, 0));
        assertEquals(0xFF00FF, ColorProviderRegistry.BLOCK.get(BlockRegistry.WALL_HOLOGRAM).getColor(client.method_8320(pinkHologram), client, pinkHologram, 0));
        // The returned stack still carries the colour tag, so its item colour matches what it
        // placed.
        assertEquals(0xFF00FF, ColorProviderRegistry.ITEM.get(pink.method_7909()).getColor(pink, 0), "the item shows the colour it places");
        assertEquals(0x00FFFF, ColorProviderRegistry.ITEM.get(BlockRegistry.HOLOGRAM.method_8389()).getColor(new class_1799(BlockRegistry.HOLOGRAM), 0));
    }

    /**
     * Stores colour under key in a compound, attaches it as "BlockEntityTag" and hands a copy to
     * the main hand. It then clicks the top face of the block below pos, half a block down from
     * pos's centre, so the block lands at pos. It returns the stack built here so the caller can
     * check the item's colour.
     */
    private static class_1799 placeWith(class_3222 player, class_2248 block, String key, int colour, class_2338 pos) {
        class_1799 stack = new class_1799(block);
        class_2487 data = new class_2487();
        data.method_10569(key, colour);
        stack.method_7959("BlockEntityTag", data);
        player.method_6122(class_1268.field_5808, stack.method_7972());
        Hands.click(player, new class_3965(class_243.method_24953(pos).method_1023(0, 0.5, 0), class_2350.field_11036, pos.method_10074(), false));
        return stack;
    }
}
