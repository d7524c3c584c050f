/*
 * Tests abilities whose press hands out status effects or stat bonuses to the wearer or to mobs
 * nearby. Each AbilityRows row builds an Arena with one ability, presses, and asserts at once or
 * after a few ticks. Two rows share statsWhileActive, which sets a +5 attack applied stat with
 * duration "1" and checks the bonus comes and goes. A row and an extra test pin the punch cooldown
 * at about 200 for a hit and about 50 for a miss.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.StatUtils;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1439;
import net.minecraft.class_1452;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;

import java.util.stream.Stream;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** Presses that hand out status effects, to the wearer or around. */
class StatusEffectAbilitiesTest extends AbilityRows {
    /**
     * An option fragment whose appliedStats value is itself escaped JSON giving
     * base_generic_attack 5. statsWhileActive appends the duration field after a comma.
     */
    private static final String PLUS_FIVE_ATTACK = "\"appliedStats\":\"{\\\"thematic:base_generic_attack\\\":5}\"";

    static Stream<Arguments> rows() {
        return Stream.of(
                row("status_effect_filter", () -> statsWhileActive("status_effect_filter")),
                row("status_effect_ultimate_ability_i", () -> statsWhileActive("status_effect_ultimate_ability_i")),
                row("berserker", () -> {
                    Arena a = ability("berserker", "");
                    // Read before the press: the press must give all four checked effects and at
                    // least 30 more attack.
                    int attack = attack(a);
                    a.press();
                    assertTrue(has(a.player, class_1294.field_5909) && has(a.player, ThematicStatusEffects.DEADLY)
                            && has(a.player, ThematicStatusEffects.LIFE_STEAL) && has(a.player, class_1294.field_5910));
                    assertTrue(attack(a) >= attack + 30);
                }),
                row("protective_rage", () -> {
                    Arena a = ability("protective_rage", "");
                    // At two blocks the golem is inside the ground pound, so right after the press
                    // it must be both staggered and hurt.
                    class_1439 golem = a.spawn(class_1299.field_6147, 2);
                    a.press();
                    assertTrue(has(a.player, class_1294.field_5904) && has(a.player, class_1294.field_5907) && has(a.player, ThematicStatusEffects.DEADLY));
                    assertTrue(has(golem, ThematicStatusEffects.STAGGER) && hurt(golem) > 0, "ground pound around");
                }),
                row("mangle", () -> {
                    Arena a = ability("mangle", "");
                    class_1439 golem = a.spawn(class_1299.field_6147, 2);
                    a.press();
                    // Four ticks give the flurry time to land.
                    TestGame.tick(4);
                    assertTrue(hurt(golem) > 0, "fists fly");
                    assertTrue(has(golem, class_1294.field_5909), "hits slow");
                }),
                row("upgraded_smoke_bomb", () -> {
                    Arena a = ability("upgraded_smoke_bomb", "");
                    // The pig three blocks out must get the checked effect while the wearer must
                    // not.
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    assertTrue(has(pig, class_1294.field_38092));
                    assertFalse(has(a.player, class_1294.field_38092));
                }),
                row("shadow_veil", () -> {
                    Arena a = ability("shadow_veil", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    assertTrue(has(pig, class_1294.field_5919) && has(pig, class_1294.field_38092));
                    // The wearer's effect amplifier must be exactly 7.
                    assertEquals(7, a.player.method_6112(class_1294.field_5905).method_5578());
                }),
                row("punch", () -> {
                    Arena a = ability("punch", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    // The pig must have taken exactly the ability's own damage value, within 0.01.
                    // The cooldown read right after must be 200, within 2.
                    assertEquals(a.damage("punch"), hurt(pig), 0.01);
                    assertEquals(200, AbilityUtils.getCooldown(a.player, "punch"), 2, "a hit costs the full cooldown");
                }),
                row("invisibility", () -> {
                    Arena a = ability("invisibility", "");
                    class_1439 golem = a.spawn(class_1299.field_6147, 2);
                    a.press();
                    assertTrue(has(a.player, class_1294.field_5905));
                    // One point of mob damage from the golem must strip the effect the press gave.
                    a.player.method_5643(a.player.method_48923().method_48812(golem), 1);
                    assertFalse(has(a.player, class_1294.field_5905), "broken by a hit");
                })
        );
    }

    @Test
    void punchingAtNothingCostsAQuarterCooldown() {
        // With nothing in reach, the press costs 50, a quarter of the 200 a hit costs, within 2.
        Arena a = ability("punch", "");
        a.press();
        assertEquals(50, AbilityUtils.getCooldown(a.player, "punch"), 2);
    }

    private static void statsWhileActive(String id) {
        // With duration "1", 25 ticks must be enough for the window to close and attack to fall
        // back to the value read before the press.
        Arena a = ability(id, PLUS_FIVE_ATTACK + ",\"duration\":\"1\"");
        int attack = attack(a);
        a.press();
        assertEquals(attack + 5, attack(a));
        TestGame.tick(25);
        assertEquals(attack, attack(a), "gone with the window");
    }

    private static int attack(Arena a) {
        // Same reading as the helper in the press-window tests: the attack stat for the chest-slot
        // stack and the player.
        return StatUtils.modifiedStat(Stats.ATTACK, a.player.method_6118(class_1304.field_6174), a.player);
    }
}
