/*
 * Tests abilities where a press opens a window of effect that the ability ends on its own. It uses
 * Arena and the AbilityRows harness, whose rows take a no-argument lambda that builds its own
 * Arena and asserts inline. Rows press, check the effect while active, and where timing matters
 * tick past the window and check again. Helpers count the arrows from one full bow draw, read the
 * modified attack stat from the chest item, and find an item in the hotbar.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.StatUtils;
import bond.thematic.mod.item.ConstructItems;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1439;
import net.minecraft.class_1452;
import bond.thematic.mod.arrows.ThematicArrows;
import net.minecraft.class_1799;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;

import java.util.stream.Stream;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** A press opens an active window the ability keeps itself. */
class PressWindowAbilitiesTest extends AbilityRows {
    static Stream<Arguments> rows() {
        return Stream.of(
                row("double_arrow", () -> {
                    // Each shoot call spends 20 ticks drawing, so the window must outlast the
                    // first draw. The 85 ticks that follow are expected to close it.
                    Arena a = shipped("green_arrow", "double_arrow");
                    a.press();
                    assertEquals(2, shoot(a), "two arrows while active");
                    TestGame.tick(85);
                    assertEquals(1, shoot(a), "one once the window closed");
                }),
                row("deadly_aim", () -> {
                    Arena a = ability("deadly_aim", "");
                    // The pig stands six blocks along +x and lookAt turns the player to it before
                    // the press locks on. Yaw is then reset to 0 and must come back to about -90,
                    // the yaw that faces +x.
                    a.hold("thematic:greenarrowbow");
                    class_1452 pig = a.spawnAt(class_1299.field_6087, a.origin.method_1031(6, 0, 0));
                    a.lookAt(pig);
                    a.press();
                    a.player.method_36456(0);
                    TestGame.tick(3);
                    assertEquals(-90, a.player.method_36454(), 1, "turned back onto the locked target");
                }),
                row("brightest_day", () -> {
                    // The suit gets brightest_day on KEY and green_charge on the ability_1 key.
                    // Favoriting the chainsaw construct first is what the press should hand out: a
                    // chainsaw tagged with prefix "green", plus 15 attack.
                    Arena a = suit(entry("brightest_day", KEY, ""), entry("green_charge", "key.thematic.ability_1", ""));
                    EntityComponents.CONSTRUCT_FAVORITES.get(a.player).toggleFavorite("chainsaw_construct");
                    int attack = attack(a);
                    a.press();
                    class_1799 given = find(a, ConstructItems.CHAINSAW);
                    assertEquals("green", given.method_7969().method_10558("prefix"));
                    assertEquals(attack + 15, attack(a));
                }),
                row("willpower_armor", () -> {
                    Arena a = ability("willpower_armor", "");
                    // Attack is read before the press. The +15 must be gone 110 ticks later, so
                    // the window is shorter than that.
                    int attack = attack(a);
                    a.press();
                    assertEquals(attack + 15, attack(a));
                    TestGame.tick(110);
                    assertEquals(attack, attack(a), "back once the window closed");
                }),
                row("reflect", () -> {
                    // A pig five blocks out owns the arrow. The arrow starts four blocks along z
                    // from the origin and one block up, moving 1.5 blocks per tick back toward it,
                    // so six ticks is enough to arrive. Health staying at 20 shows it never hit.
                    Arena a = ability("reflect", "");
                    a.press();
                    class_1452 archer = a.spawn(class_1299.field_6087, 5);
                    ThematicArrowEntity arrow = new ThematicArrowEntity(ThematicArrows.ARROW.getEntityType(), a.player.method_37908(), archer, new class_1799(ThematicArrows.ARROW.getItem()), ThematicArrows.ARROW);
                    arrow.method_5814(a.origin.field_1352, a.origin.field_1351 + 1, a.origin.field_1350 + 4);
                    arrow.method_18800(0, 0, -1.5);
                    a.player.method_37908().method_8649(arrow);
                    TestGame.tick(6);
                    assertEquals(20, a.player.method_6032(), "not hit");
                    assertTrue(arrow.method_18798().field_1350 > 0, "sent back");
                    assertSame(a.player, arrow.method_24921());
                }),
                row("staff_fury", () -> {
                    Arena a = ability("staff_fury", "");
                    // The ability needs the bo staff in hand. The golem three blocks out is faced,
                    // and after 15 ticks hurt(golem) must be at least 0.5.
                    a.hold("thematic:bostaff");
                    class_1439 golem = a.spawn(class_1299.field_6147, 3);
                    a.lookAt(golem);
                    a.press();
                    TestGame.tick(15);
                    assertTrue(hurt(golem) >= 0.5f, "struck while active");
                }),
                row("whirlwind", () -> {
                    Arena a = shipped("red_tornado", "whirlwind");
                    // At 1.5 blocks the golem is inside the spin. Three ticks after the press it
                    // must be hurt and carry both effects, and the player must carry the effect
                    // the check calls spinning fast.
                    class_1439 golem = a.spawn(class_1299.field_6147, 1.5);
                    a.press();
                    TestGame.tick(3);
                    assertTrue(hurt(golem) > 0);
                    assertTrue(has(golem, class_1294.field_5911) && has(golem, ThematicStatusEffects.CONFUSION));
                    assertTrue(has(a.player, class_1294.field_5904), "spinning fast");
                }),
                row("wing_evade", () -> {
                    Arena a = shipped("hawkgirl", "wing_evade");
                    a.press();
                    // Checked straight after the press with no tick between: the amplifier must be
                    // at least 99, and z velocity must be -7 within 0.5.
                    assertTrue(a.player.method_6112(class_1294.field_5907).method_5578() >= 99);
                    assertEquals(-7, a.player.method_18798().field_1350, 0.5, "dashed backwards");
                })
        );
    }

    @Test
    void deadlyAimWithoutABowDoesNotAim() {
        // Same setup as the deadly_aim row but with no bow held. Yaw reset to 0 must stay within
        // 0.01 of 0 after three ticks.
        Arena a = ability("deadly_aim", "");
        class_1452 pig = a.spawnAt(class_1299.field_6087, a.origin.method_1031(6, 0, 0));
        a.lookAt(pig);
        a.press();
        a.player.method_36456(0);
        TestGame.tick(3);
        assertEquals(0, a.player.method_36454(), 0.01);
    }

    private static class_1799 find(Arena a, net.minecraft.class_1792 item) {
        // Scans slots 0 to 8 and returns the first stack of the item. fail throws, and its generic
        // return type lets it stand in the return statement.
        for (int i = 0; i < 9; i++) if (a.player.method_31548().method_5438(i).method_31574(item)) return a.player.method_31548().method_5438(i);
        return fail("not in the hotbar: " + item);
    }

    private static int attack(Arena a) {
        // The attack value StatUtils gives for the chest-slot stack and the player; rows compare
        // it before and after a press.
        return StatUtils.modifiedStat(Stats.ATTACK, a.player.method_6118(class_1304.field_6174), a.player);
    }

    private static int shoot(Arena a) {
        a.hold("thematic:greenarrowbow");
        // Starts using the main-hand bow, draws for 20 ticks, then method_6075 lets go. Arrows
        // within 4 blocks are counted, then passed to method_31472 so a later call counts only its
        // own.
        a.player.method_6047().method_7913(a.player.method_37908(), a.player, class_1268.field_5808);
        TestGame.tick(20);
        a.player.method_6075();
        int count = a.around(ThematicArrowEntity.class, 4).size();
        a.around(ThematicArrowEntity.class, 4).forEach(net.minecraft.class_1297::method_31472);
        return count;
    }
}
