/*
 * Each row pairs a scene spec (a suit marker with an ability, or an ability id with the key it is
 * bound to) with an action on that scene and the assertions that follow. rows() returns these
 * cases as Arguments built by row(...). The two standalone tests cover what a toggle does after it
 * is on: a second press turns size_change off, and turning intangibility off starts a cooldown
 * that refuses the third press. A hit from another player also switches intangibility off and
 * starts that cooldown.
 */
package bond.thematic.abilities;

import bond.thematic.api.util.AbilityUtils;
import net.minecraft.class_1294;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;
import virtuoel.pehkui.api.ScaleTypes;

import java.util.stream.Stream;

import static bond.thematic.abilities.Scene.has;
import static org.junit.jupiter.api.Assertions.*;

/** Abilities a key press switches on (and the next press off). */
class ToggleAbilitiesTest extends Rows {
    /**
     * This is the key id every row presses; specs that append it bind the named ability to this
     * key.
     */
    static final String K0 = "key.thematic.ability_0";

    /**
     * Each row has three parts: a scene spec string, an action run on the new Scene, and a check
     * run after that action.
     */
    static Stream<Arguments> rows() {
        return Stream.of(
                row("@hawkgirl flight", s -> {
                    s.at(70, 0);
                    // These two lines set the flag and sprint state that the check calls
                    // sprint-flying; the 12 ticks give the ability time to turn that into gliding.
                    s.player.method_31549().field_7479 = true;
                    s.player.method_5728(true);
                    s.tick(12);
                }, s -> {
                    assertTrue(s.player.method_6128(), "sprint-flying turns into gliding");
                    // The velocity component checked must exceed 0.1 after those 12 ticks; this is
                    // the boost along the look direction.
                    assertTrue(s.velocity().field_1350 > 0.1, "boosted along the look direction");
                }),
                row("@batman detective_work", s -> {
                    // Detective work is only checked after one tick has passed since the press;
                    // the rows that only press are asserted at once.
                    s.press(K0);
                    s.tick(1);
                }, s -> assertTrue(has(s.player, class_1294.field_38092))),
                row("red_detective_work " + K0, s -> {
                    s.press(K0);
                    s.tick(1);
                }, s -> assertTrue(has(s.player, class_1294.field_5925))),
                row("hunter_vision " + K0, s -> s.press(K0),
                        s -> assertTrue(AbilityUtils.isActive(class_310.method_1551().field_1724, "hunter_vision"), "the client sees it on and outlines entities")),
                row("@martian_manhunter intangibility", s -> s.press(K0), s -> assertTrue(s.active("intangibility"))),
                row("@the_atom size_change", s -> s.press(K0),
                        s -> assertEquals(0.25f, ScaleTypes.BASE.getScaleData(s.player).getTargetScale(), 0.001f)),
                row("toggle_bone " + K0, s -> s.press(K0), s -> assertTrue(s.active("toggle_bone") && AbilityUtils.getBoolean(s.player, "toggle_bone_toggled"))),
                row("toggle_claw " + K0, s -> {
                    // The reach scale is read one tick after the press and must reach 1.125,
                    // within 0.001.
                    s.press(K0);
                    s.tick(1);
                }, s -> assertEquals(1.125f, ScaleTypes.REACH.getScaleData(s.player).getTargetScale(), 0.001f))
        );
    }

    @Test
    void secondPressTurnsOffAndCoolingDownRefusesTheNext() {
        Scene s = new Scene("@the_atom size_change");
        // Two presses with no tick between them: the first turns size_change on and the second
        // turns it off, so the base scale returns to 1.
        s.press(K0);
        s.press(K0);
        assertFalse(s.active("size_change"));
        assertEquals(1f, ScaleTypes.BASE.getScaleData(s.player).getTargetScale(), 0.001f);

        Scene m = new Scene("@martian_manhunter intangibility");
        m.press(K0);
        m.press(K0);
        // Turning intangibility off starts a cooldown, so the third press must leave it off.
        assertTrue(m.cooldown("intangibility") > 0);
        m.press(K0);
        assertFalse(m.active("intangibility"), "no toggle while cooling down");
    }

    @Test
    void hitByAPlayerForcesIntangibilityOff() {
        Scene s = new Scene("@martian_manhunter intangibility");
        s.press(K0);
        // A second scene supplies another player who can be the attacker.
        Scene other = new Scene("luck");
        s.bring(other.player, 1.5);
        // The damage source comes from method_48802 with the other player as its argument, so this
        // is a hit from a player, for 1 damage.
        s.player.method_5643(s.world.method_48963().method_48802(other.player), 1);
        assertFalse(s.active("intangibility"));
        // A forced switch-off still leaves the ability cooling down.
        assertTrue(s.cooldown("intangibility") > 0);
    }
}
