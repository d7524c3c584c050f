/*
 * Tests passive abilities that act without a held key, by building a Scene from a spec string,
 * changing the player or world, ticking, and asserting on effects, health, scale targets or stored
 * ability data. The changes include height through at, blocks around the player, time of day,
 * weather, health and sneaking. Some rows also press a key once to toggle a companion ability such
 * as claws, luck or unstoppable. Rows go to the inherited Rows runner; extra tests cover the speed
 * key on both client and server players, climbing with the claws in, and stealth surviving a fall
 * but ending on a hit.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2481;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;
import virtuoel.pehkui.api.ScaleTypes;

import java.util.stream.Stream;

import static bond.thematic.abilities.Scene.amplifier;
import static bond.thematic.abilities.Scene.has;
import static org.junit.jupiter.api.Assertions.*;

/** Passive abilities that act while the suit is worn and the world ticks. */
class PassiveAbilitiesTest extends Rows {
    static final String K0 = "key.thematic.ability_0";

    static Stream<Arguments> rows() {
        return Stream.of(
                row("acrobatics level=2", s -> {
                    // The first argument of at sets height, so 70 puts the player in the air,
                    // where a jump input counts as a second jump.
                    s.at(70, 0);
                    class_746 client = class_310.method_1551().field_1724;
                    // The jump flag is set on the client player's input and cleared after one
                    // tick, so the pressed state does not last past this row.
                    client.field_3913.field_3904 = true;
                    s.tick(1);
                    client.field_3913.field_3904 = false;
                }, s -> assertTrue(class_310.method_1551().field_1724.method_18798().field_1351 > 0.3, "second jump in mid-air")),
                row("animal_healer amplifier=3 range=6 cooldown=0", s -> {
                    // The target starts at 2 health; with amplifier=3 and cooldown=0, one tick
                    // must bring it to exactly 5, a gain of 3.
                    s.mob(class_1299.field_6087, 0, 3).method_6033(2);
                    s.tick(1);
                }, s -> assertEquals(5, s.target.method_6032(), 0.01)),
                row("aura range=6 amplifier=2", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    // The aura gets 301 ticks before the mob must carry field_5909 at amplifier 2,
                    // the same number as amplifier=2. In the luck row, amplifier=1 with level=2
                    // expects amplifier 2 instead.
                    s.tick(301);
                }, s -> assertEquals(2, amplifier(s.target, class_1294.field_5909))),
                row("climbing, toggle_claw " + K0, s -> {
                    // K0 is pressed first to bring the claws out; the three stones at z 1 from dy
                    // 1 to 3 form the wall. noClimbingWithTheClawsIn below repeats this without
                    // the press and expects no climbing entry.
                    s.press(K0);
                    for (int dy = 1; dy <= 3; dy++) s.block(0, dy, 1, class_2246.field_10340);
                    s.at(65, 0);
                    s.tick(2);
                }, s -> assertEquals(class_2481.field_21027, AbilityUtils.data(s.player).get("climbing"))),
                row("diamond_timer", s -> {
                    // Sneaking for two ticks is the only trigger given before the inventory must
                    // hold a field_8477 stack.
                    s.player.method_5660(true);
                    s.tick(2);
                }, s -> assertTrue(s.player.method_31548().method_7379(new class_1799(class_1802.field_8477)))),
                row("@aquaman enhanced_swimming", s -> {
                    // Two field_10382 blocks at feet and head plus method_5728(true) set up the
                    // swimming state; after two ticks the z velocity must be positive.
                    s.block(0, 0, 0, class_2246.field_10382);
                    s.block(0, 1, 0, class_2246.field_10382);
                    s.player.method_5728(true);
                    s.tick(2);
                }, s -> assertTrue(s.velocity().field_1350 > 0, "pushed along the look direction")),
                row("luck " + K0 + " level=2 amplifier=1", s -> s.press(K0),
                        s -> assertEquals(2, amplifier(s.player, class_1294.field_5926))),
                row("lunar_absorption " + K0 + " duration=1 cooldown=10", s -> {
                    // Time 1000 serves as daylight and 18000 as dark. With duration=1, the 25
                    // ticks let the ability end and start cooling before the first cooldown
                    // reading.
                    s.world.method_29199(1000);
                    s.press(K0);
                    s.tick(25);
                    double cooling = s.cooldown("lunar_absorption");
                    s.tick(5);
                    // Five more daylight ticks must leave the sampled cooldown unchanged; any drop
                    // would mean recharging in the light.
                    assertEquals(cooling, s.cooldown("lunar_absorption"), "no recharge in daylight");
                    // A block over the head plus night time gives darkness for five ticks. Time
                    // then goes back to 1000, so the check reads a cooldown under 200 with the
                    // ability inactive.
                    s.block(0, 3, 0, class_2246.field_10340);
                    s.world.method_29199(18000);
                    s.tick(5);
                    s.world.method_29199(1000);
                }, s -> assertTrue(s.cooldown("lunar_absorption") < 200 && !s.active("lunar_absorption"), "recharges in the dark")),
                row("magnetic_personality range=10", s -> {
                    // The pig spawns 8 away, inside range=10; after 25 ticks it must be closer
                    // than 7.
                    s.mob(class_1299.field_6087, 0, 8);
                    s.tick(25);
                }, s -> assertTrue(s.target.method_5739(s.player) < 7, "the pig walks to the player")),
                row("night_vision", s -> {
                    // A stone three blocks above the player shades it, the condition night_vision
                    // is expected to react to within two ticks.
                    s.block(0, 3, 0, class_2246.field_10340);
                    s.tick(2);
                }, s -> assertTrue(has(s.player, class_1294.field_5925))),
                row("propelled_flight cooldown=3", s -> {
                    // One tick at height 70 starts the cooldown; cooldown=3 must read as exactly
                    // 60, twenty times the setting.
                    s.at(70, 0);
                    s.tick(1);
                }, s -> assertEquals(60, s.cooldown("propelled_flight"), 0.01)),
                row("@the_flash super_speed", s -> {
                    // Three steps along the second coordinate at height 64, one tick each, keep
                    // the player moving before the step height scale must target 2.
                    for (int i = 1; i <= 3; i++) {
                        s.at(64, i);
                        s.tick(1);
                    }
                }, s -> assertEquals(2f, ScaleTypes.STEP_HEIGHT.getScaleData(s.player).getTargetScale(), 0.001f)),
                row("swift_sneak amplifier=2", s -> {
                    s.player.method_5660(true);
                    s.tick(1);
                }, s -> assertEquals(2, amplifier(s.player, class_1294.field_5904))),
                row("tenacity", s -> {
                    // Health set to half of max is the trigger; one tick later the attack scale
                    // must target 1.5.
                    s.player.method_6033(s.player.method_6063() / 2);
                    s.tick(1);
                }, s -> assertEquals(1.5f, ScaleTypes.ATTACK.getScaleData(s.player).getTargetScale(), 0.001f)),
                row("@green_arrow trickshot", s -> {
                    // The bow is fetched from the item registry as thematic:greenarrowbow and put
                    // in use with method_6019 while in the air at height 70; the player must then
                    // have field_5906.
                    s.player.method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.method_10223(new class_2960("thematic", "greenarrowbow"))));
                    s.player.method_6019(class_1268.field_5808);
                    s.at(70, 0);
                    s.tick(1);
                }, s -> assertTrue(has(s.player, class_1294.field_5906))),
                row("@aquaman water_breathing", s -> {
                    // Uses the same two water blocks as enhanced_swimming but without method_5728;
                    // field_5917 must reach amplifier 3.
                    s.block(0, 0, 0, class_2246.field_10382);
                    s.block(0, 1, 0, class_2246.field_10382);
                    s.tick(2);
                }, s -> assertEquals(3, amplifier(s.player, class_1294.field_5917))),
                row("weather_adaptive", s -> {
                    // The weather call is the only change; one tick later field_5904 must be at
                    // amplifier 1, the same effect swift_sneak expects at 2.
                    s.world.method_27910(6000, 0, false, false);
                    s.tick(1);
                }, s -> assertEquals(1, amplifier(s.player, class_1294.field_5904))),
                row("@batman stealth", s -> {
                    // A roof block plus sneaking must give field_5905 at amplifier 6 within one
                    // tick.
                    s.block(0, 3, 0, class_2246.field_10340);
                    s.player.method_5660(true);
                    s.tick(1);
                }, s -> assertEquals(6, amplifier(s.player, class_1294.field_5905))),
                row("unstoppable " + K0, s -> {
                    // The player first gets field_5899 for 200 ticks; pressing K0 and ticking once
                    // must remove it.
                    s.player.method_6092(new class_1293(class_1294.field_5899, 200, 0));
                    s.press(K0);
                    s.tick(1);
                }, s -> assertFalse(has(s.player, class_1294.field_5899)))
        );
    }

    @Test
    void theSpeedKeyTopsOutAtAFullShareOnBothSides() {
        Scene s = new Scene("@the_flash super_speed");
        // Holding raise_speed for 60 ticks must drive the modifier to its top value of 100. It is
        // read from both the server player and the client player, so the value has to reach both
        // sides.
        TestGame.key("key.thematic.raise_speed", true);
        s.tick(60);
        TestGame.key("key.thematic.raise_speed", false);
        assertEquals(100, EntityComponents.SPEED.get(s.player).getModifier());
        assertEquals(100, EntityComponents.SPEED.get(class_310.method_1551().field_1724).getModifier());
    }

    @Test
    void noClimbingWithTheClawsIn() {
        // Same wall and height as the climbing row, but K0 is never pressed, so the claws stay in
        // and no climbing entry may be stored.
        Scene s = new Scene("climbing", "toggle_claw " + K0);
        for (int dy = 1; dy <= 3; dy++) s.block(0, dy, 1, class_2246.field_10340);
        s.at(65, 0);
        s.tick(2);
        assertNull(AbilityUtils.data(s.player).get("climbing"));
    }

    @Test
    void stealthOutlastsALandingButBreaksWhenHit() {
        Scene s = new Scene("@batman stealth");
        // Roof plus one sneaking tick turns stealth on; sneaking is then switched off so the
        // landing below happens while standing.
        s.block(0, 3, 0, class_2246.field_10340);
        s.player.method_5660(true);
        s.tick(1);
        s.player.method_5660(false);
        // The moves a fall's packets make on the server: a block a move, 6 blocks down onto the floor.
        s.at(70, 2);
        // Seven one-block moves down through method_5784 with field_6305 from height 70. The
        // landing must cost health, below 20, yet keep stealth active.
        for (int i = 0; i < 7; i++) s.player.method_5784(class_1313.field_6305, new class_243(0, -1, 0));
        assertTrue(s.player.method_6032() < 20, "hurt by the landing");
        assertTrue(s.active("stealth"), "a landing keeps stealth");
        // A hit of 1 from a mob must end stealth and set its cooldown to exactly the value the
        // ability's cooldown(s.player) returns.
        s.player.method_5643(s.world.method_48963().method_48812(s.mob(class_1299.field_6123, 0, 1)), 1);
        assertFalse(s.active("stealth"));
        assertEquals(ThematicHelper.getAbility(s.player, "stealth").cooldown(s.player), s.cooldown("stealth"), 0.01);
        s.at(64, 0);
        s.player.method_5660(true);
        // Back at height 64 and sneaking under the roof, one tick must not restart stealth while
        // that cooldown runs.
        s.tick(1);
        assertFalse(s.active("stealth"), "sneaking in the dark again waits for the cooldown");
    }
}
