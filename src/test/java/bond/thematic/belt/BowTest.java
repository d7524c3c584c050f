/*
 * Checks how the belt bow picks what it fires. The selected quiver arrow goes first, then the next
 * one, and then plain arrows. A toggled grapple ability keeps only one live hook. Without a quiver
 * the bow does not draw, and holding a trick arrow alone only produces an action-bar message. Each
 * test builds a player through Belt, shoots with Belt.shoot and reads the shooter's arrows back
 * through Belt.arrows.
 */
package bond.thematic.belt;

import bond.thematic.TestGame;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.mod.arrows.ThematicArrows;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class BowTest {
    @AfterAll
    static void shippedSuitsAgain() {
        Launcher.reloadData();
    }

    @Test
    void releasingADrawnBowFiresTheSelectedQuiverArrowThenTheNextThenThePlainArrow() {
        // The double_arrow ability is enabled, and the quiver holds a kryptonite arrow followed by
        // a bola arrow.
        class_3222 player = Belt.archer("double_arrow");
        Belt.quiver(player, ThematicArrows.KRYPTONITE_ARROW.getItem(), ThematicArrows.BOLA_ARROW.getItem());

        Belt.shoot(player, 20);
        List<ThematicArrowEntity> shot = Belt.arrows(player);
        assertEquals(1, shot.size());
        ThematicArrowEntity arrow = shot.get(0);
        assertEquals(ThematicArrows.KRYPTONITE_ARROW.getEntityType(), arrow.method_5864());
        // The arrow spawns 0.1 below the shooter's eye height.
        assertEquals(player.method_23320() - 0.1, arrow.method_23318(), 1e-6);
        assertEquals(5.0, arrow.method_18798().field_1350, 0.3);
        // Cooldown progress is 1.0 straight after the shot. Progress falls linearly, so dropping
        // to 0.9 after 90 ticks means a cooldown of about 900 ticks.
        assertEquals(1.0f, player.method_7357().method_7905(ThematicArrows.KRYPTONITE_ARROW.getItem(), 0));
        TestGame.tick(90);
        assertEquals(0.9f, player.method_7357().method_7905(ThematicArrows.KRYPTONITE_ARROW.getItem(), 0), 1e-3);

        Belt.shoot(player, 5);
        // The earlier kryptonite arrow is still in the world, so the second shot is found by
        // excluding it.
        ThematicArrowEntity second = Belt.arrows(player).stream().filter(a -> a != arrow).findFirst().orElseThrow();
        assertEquals(ThematicArrows.BOLA_ARROW.getEntityType(), second.method_5864());
        // A 5-tick draw gives the bola arrow 0.1875 of the full-draw speed of 5.0, which is about
        // 0.94.
        assertEquals(5.0 * 0.1875, second.method_18798().method_1033(), 0.3);
        assertTrue(player.method_7357().method_7904(ThematicArrows.BOLA_ARROW.getItem()));

        // After the ability key press and a full draw, exactly two plain ARROW entities must
        // exist.
        TestGame.press("key.thematic.ability_0");
        Belt.shoot(player, 20);
        List<ThematicArrowEntity> plain = Belt.arrows(player).stream().filter(a -> a.method_5864() == ThematicArrows.ARROW.getEntityType()).toList();
        assertEquals(2, plain.size());
    }

    @Test
    void withGrappleToggledTheBowFiresOneHookAtATime() {
        class_3222 player = Belt.archer("grapple");
        TestGame.press("key.thematic.ability_0");
        Belt.shoot(player, 20);
        ThematicArrowEntity hook = Belt.arrows(player).get(0);
        assertEquals(ThematicArrows.GRAPPLE_ARROW.getEntityType(), hook.method_5864());
        // A second grapple shot must leave exactly one hook, a new one, with the first removed.
        Belt.shoot(player, 20);
        List<ThematicArrowEntity> hooks = Belt.arrows(player);
        assertEquals(1, hooks.size());
        assertNotSame(hook, hooks.get(0));
        assertTrue(hook.method_31481());
    }

    @Test
    void withoutAQuiverTheBowWillNotDrawAndAnArrowAloneOnlyExplains() {
        class_3222 player = TestGame.player();
        player.method_6122(class_1268.field_5808, new class_1799(Belt.bow()));
        // A bow used without a quiver returns class_1269.field_5811 and starts no use.
        assertEquals(class_1269.field_5811, player.method_6047().method_7913(TestGame.world(), player, class_1268.field_5808).method_5467());
        assertFalse(player.method_6115());

        player.method_6122(class_1268.field_5808, new class_1799(ThematicArrows.FIRE_ARROW.getItem()));
        player.method_6047().method_7913(TestGame.world(), player, class_1268.field_5808);
        // Using a lone fire arrow adds exactly one action-bar message, the arrow_error translation
        // key.
        assertEquals(List.of(class_2561.method_43471("message.thematic.arrow_error")), player.actionBarMessages);
    }
}
