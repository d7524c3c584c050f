/*
 * Checks blocks that act on entities or redstone over time: barbed wire through the player's own
 * movement, the safety light through a jukebox's signal, and bat poles that a Wayne fan turns into
 * a wind column. Time passes only through TestGame.tick, so each check on a delayed change rests
 * on the exact tick count given.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.decoration.BlockSafetyLight;
import bond.thematic.mod.block.decoration.BlockWindColumn;
import net.minecraft.class_1268;
import net.minecraft.class_1313;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HazardTest {
    @Test
    void walkingIntoBarbedWireHurtsAndSlowsTheNextStep() {
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.BARBED_WIRE, pos);
        // One block south of the wire's centre, so a step of -1 in z ends inside the wire's cell.
        player.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 1.5);
        float health = player.method_6032();

        player.method_5784(class_1313.field_6308, new class_243(0, 0, -1));
        // One point of health lost, within a small float tolerance.
        assertEquals(health - 1.0F, player.method_6032(), 1e-4);
        double z = player.method_23321();
        player.method_5784(class_1313.field_6308, new class_243(0, 0, -1));
        // The second requested step of 1 covers only 0.75, so the wire keeps slowing the player on
        // the step after the hit.
        assertEquals(-0.75, player.method_23321() - z, 1e-9);
    }

    @Test
    void theSafetyLightShinesWithRedstoneAndGoesOutFourTicksAfterIt() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        // The stone north of pos is the wall the safety light hangs on, and the jukebox east of
        // pos sits beside the light to power it.
        world.method_8501(pos.method_10095(), class_2246.field_10340.method_9564());
        Hands.place(player, BlockRegistry.RETRO_JUKEBOX, pos.method_10078());
        Hands.hold(player, BlockRegistry.SAFETY_LIGHT, 1);
        // Clicks the stone's south face at z = pos.z, so the light goes into pos.
        Hands.click(player, new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260()), class_2350.field_11035, pos.method_10095(), false));
        assertFalse(world.method_8320(pos).method_11654(BlockSafetyLight.POWERED));
        assertEquals(0, world.method_8320(pos).method_26213());

        // A playing jukebox gives a redstone signal.
        Hands.hold(player, class_7923.field_41178.method_10223(new class_2960("music_disc_13")), 1);
        Hands.use(player, pos.method_10078());
        assertTrue(world.method_8320(pos).method_11654(BlockSafetyLight.POWERED));
        // Lit at full luminance 15 while powered; it was 0 before.
        assertEquals(15, world.method_8320(pos).method_26213());

        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // Using the jukebox with an empty hand takes the disc out and ends the signal.
        Hands.use(player, pos.method_10078());
        // Three ticks later the light still shines, and on the fourth it goes out.
        TestGame.tick(3);
        assertTrue(world.method_8320(pos).method_11654(BlockSafetyLight.POWERED), "still on");
        TestGame.tick(1);
        assertFalse(world.method_8320(pos).method_11654(BlockSafetyLight.POWERED));
    }

    @Test
    void batPolesOverAWayneFanCarryWhatIsInThemUpOrDown() {
        class_3218 world = TestGame.world();
        for (class_2248 fan : List.of(BlockRegistry.WAYNE_FAN_RISING, BlockRegistry.WAYNE_FAN_LOWERING)) {
            boolean rising = fan == BlockRegistry.WAYNE_FAN_RISING;
            class_2338 pos = Hands.spot();
            class_3222 player = Hands.playerAt(pos);
            Hands.place(player, fan, pos);
            // Poles stacked in the three cells above the fan.
            for (int y = 1; y <= 3; y++) Hands.place(player, BlockRegistry.BAT_POLE, pos.method_10086(y));
            // Six ticks let the fan's changes run up the stack.
            TestGame.tick(6);
            for (int y = 1; y <= 3; y++) {
                class_2680 cell = world.method_8320(pos.method_10086(y));
                assertSame(BlockRegistry.WIND_COLUMN, cell.method_26204(), fan + " " + y);
                // DRAG is false above a rising fan and true above a lowering one.
                assertEquals(!rising, cell.method_11654(BlockWindColumn.DRAG));
            }
            Hands.place(player, BlockRegistry.BAT_POLE, pos.method_10086(4));
            TestGame.tick(6);
            assertSame(BlockRegistry.WIND_COLUMN, world.method_8320(pos.method_10086(4)).method_26204(), "a pole added on top joins the column");

            // y + 3.2 lies in the third column cell; velocity is cleared so any vertical speed
            // after the small move comes from the column.
            player.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 3.2, pos.method_10260() + 0.5);
            player.method_18800(0, 0, 0);
            player.method_5784(class_1313.field_6308, new class_243(0, 0.01, 0));
            assertEquals(rising, player.method_18798().field_1351 > 0, fan.toString());

            // Breaking the fan and waiting six ticks turns every cell back to a pole, the one
            // added on top included.
            world.method_8651(pos, false, player);
            TestGame.tick(6);
            assertSame(BlockRegistry.BAT_POLE, world.method_8320(pos.method_10086(1)).method_26204(), "without its fan the column is poles again");
            assertSame(BlockRegistry.BAT_POLE, world.method_8320(pos.method_10086(4)).method_26204());
        }
    }
}
