/*
 * Supplies three ability rows that AbilityRows runs one at a time, with Arena.closeAll after each.
 * batswarm uses the batman suit's shipped data and key. green_bat_swarm and darkest_knight are put
 * on the test suit with a quarter-second duration. Each row presses the ability key once, then
 * checks bats within 3 blocks, effects on a mob two blocks ahead, or data stored on the bats.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.living.AngryBatEntity;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1452;
import org.junit.jupiter.params.provider.Arguments;

import java.util.List;
import java.util.stream.Stream;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** Bat swarms hurting everything around, with a finisher when they end. */
class AreaAbilitiesTest extends AbilityRows {
    /**
     * A JSON member, not a whole object; ability() puts it under options.fields, with the duration
     * given as a string.
     */
    private static final String SHORT = "\"duration\":\"0.25\"";

    static Stream<Arguments> rows() {
        return Stream.of(
                row("batswarm", () -> {
                    Arena a = shipped("batman", "batswarm");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    assertTrue(a.around(AngryBatEntity.class, 3).size() >= 5, "bats released");
                    assertTrue(hurt(pig) > 0);
                    assertTrue(has(pig, ThematicStatusEffects.STUN) && has(pig, class_1294.field_38092) && has(pig, class_1294.field_5909));
                    // After 97 ticks the golem is spawned fresh, so any effects it has can only
                    // come from the finisher.
                    TestGame.tick(97);
                    class_1439 tough = a.spawn(class_1299.field_6147, 2);
                    // A 100-tick effect at amplifier 4 is given to the golem before the last 4
                    // ticks, during which the swarm ends.
                    tough.method_6092(new class_1293(class_1294.field_5907, 100, 4));
                    TestGame.tick(4);
                    assertTrue(has(tough, ThematicStatusEffects.STAGGER) && has(tough, class_1294.field_5919), "finisher when the swarm ends");
                }),
                row("green_bat_swarm", () -> {
                    Arena a = ability("green_bat_swarm", SHORT);
                    a.press();
                    List<AngryBatEntity> bats = a.around(AngryBatEntity.class, 3);
                    assertFalse(bats.isEmpty());
                    // Reads the bat's persistent data compound; both the prefix and the owner's
                    // UUID are stored as strings.
                    var data = EntityComponents.PERSISTENT_DATA_COMPONENT.get(bats.get(0));
                    assertEquals("green", data.get("prefix").method_10714());
                    assertEquals(a.player.method_5845(), data.get("ownerUUID").method_10714());
                }),
                row("darkest_knight", () -> {
                    Arena a = ability("darkest_knight", SHORT);
                    class_1439 golem = a.spawn(class_1299.field_6147, 2);
                    a.press();
                    // The laugh effect is checked on the golem right after the single press,
                    // before the bat count.
                    assertTrue(has(golem, ThematicStatusEffects.LAUGHING));
                    assertTrue(a.around(AngryBatEntity.class, 3).size() >= 5, "then the swarm");
                })
        );
    }
}
