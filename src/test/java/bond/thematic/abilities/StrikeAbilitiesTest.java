/*
 * Drives one-press melee strikes, dashes and teleports through an Arena and checks what each does
 * to a nearby mob or player. Each entry in rows builds an Arena in one of two ways: from a shipped
 * suit with shipped(suit, id), or from a bare ability with ability(id, options). The entry then
 * spawns a target some distance ahead and calls press. When the effect needs time, it advances the
 * game with move or TestGame.tick. It then asserts damage, status effects, position, velocity or
 * stored ability data. Two standalone tests cover a repeated charge and a press that should do
 * nothing, and pillar builds the block column the teleport rows aim at.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.LightningStunEntity;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1452;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;

import java.util.stream.Stream;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** One-shot strikes, dashes and teleports. */
class StrikeAbilitiesTest extends AbilityRows {
    /**
     * Each row pairs a label with a body whose order of press, move and tick matters, because the
     * assertions read the world at the exact tick count the body has reached, not after the
     * ability finishes.
     */
    static Stream<Arguments> rows() {
        return Stream.of(
                row("atomic_explosion", () -> {
                    Arena a = shipped("firestorm", "atomic_explosion");
                    class_1439 golem = a.spawn(class_1299.field_6147, 3);
                    // The player takes 7 damage before the press so the ability has stored damage
                    // to spend; atomicExplosionNeedsStoredDamage presses without this step and
                    // expects no fire and no cooldown.
                    a.player.method_5643(a.player.method_48923().method_48831(), 7);
                    a.press();
                    assertTrue(hurt(golem) > 0, "caught in the blast");
                    assertTrue(golem.method_20802() > 0, "target set on fire");
                    assertTrue(golem.method_18798().field_1350 > 0, "target knocked away");
                    // The stored "atomic_damage" value must read 0 after the blast, so the press
                    // consumes what was stored rather than leaving it for a second use.
                    assertEquals(0, AbilityUtils.getDouble(a.player, "atomic_damage"), "stored damage spent");
                }),
                row("battle_charge", () -> {
                    Arena a = ability("battle_charge", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    // move(10) gives the charge time to carry the player forward; the player's z
                    // must then exceed origin z by more than 1, so from origin z 0.5 it must be
                    // above 1.5.
                    a.move(10);
                    // Exact-damage rows compare hurt against a.damage for the same id within 0.01,
                    // so any change to how that ability scales its damage shows up here.
                    assertEquals(a.damage("battle_charge"), hurt(pig), 0.01);
                    assertTrue(a.player.method_23321() > a.origin.field_1350 + 1, "player charged forward");
                }),
                row("bite", () -> {
                    Arena a = ability("bite", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    // The bite is checked on both sides: the pig must carry CRIPPLE and the player
                    // must gain an effect of their own.
                    assertEquals(a.damage("bite"), hurt(pig), 0.01);
                    assertTrue(has(pig, ThematicStatusEffects.CRIPPLE));
                    assertTrue(has(a.player, class_1294.field_5924));
                }),
                row("bracelet_bash", () -> {
                    Arena a = shipped("wonder_woman", "bracelet_bash");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    // Read straight after the press, the pig must still be unhurt because the hit
                    // is delayed; 8 ticks at 20 ticks a second is 400 ms, just past the 380 ms
                    // delay, so the damage check below sees the landed hit.
                    assertEquals(0, hurt(pig), "lands 380 ms later");
                    TestGame.tick(8);
                    assertEquals(a.damage("bracelet_bash"), hurt(pig), 0.01);
                    // The pig started 2 ahead and must end more than 3 past origin z, for example
                    // above 3.5 from origin z 0.5, so the hit also moved it.
                    assertTrue(pig.method_23321() > a.origin.field_1350 + 3, "shoved along the look");
                }),
                row("choke", () -> {
                    Arena a = ability("choke", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    a.move(2);
                    // After two moves the pig must be held 0.8 ahead on z and 0.75 above origin
                    // height, each within 0.05, which pins the grip point, not just that it was
                    // lifted.
                    assertEquals(a.origin.field_1350 + 0.8, pig.method_23321(), 0.05, "held in front");
                    assertEquals(a.origin.field_1351 + 0.75, pig.method_23318(), 0.05);
                    assertTrue(hurt(pig) > 0);
                }),
                row("confuse", () -> {
                    Arena a = ability("confuse", "");
                    class_3222 target = a.other(4, "superman");
                    // lookAt points the player at the other player so the press finds it; the
                    // target wears "superman" so it has abilities whose cooldowns the last
                    // assertion can read.
                    a.lookAt(target);
                    a.press();
                    assertTrue(has(target, class_1294.field_5916), "nausea");
                    // Passes if at least one of the target's abilities shows a cooldown above 0
                    // after the press.
                    assertTrue(bond.thematic.api.util.ThematicHelper.getArmor(target).getAbilities().stream().anyMatch(x -> x.getCooldown(target) > 0), "target's abilities put on random cooldowns");
                }),
                row("flying_punch", () -> {
                    Arena a = shipped("superman", "flying_punch");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    // Six ticks pass before reading damage, giving the punch time to connect.
                    TestGame.tick(6);
                    // The expected hit is 80% of the configured damage, so a configured 10 must
                    // leave the pig down exactly 8.
                    assertEquals(a.damage("flying_punch") * 0.8, hurt(pig), 0.01);
                    // The action bar must also report a ground punch hit count of 1, matching the
                    // single pig.
                    assertTrue(a.player.actionBarMessages.stream().anyMatch(m -> m.getString().contains("ground punch hit 1")));
                }),
                row("ground_pound_power_dive", () -> {
                    Arena a = ability("ground_pound_power_dive", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    // Expected damage is 1.5 times the configured value, so 10 becomes 15; no
                    // ticks are needed, the hit lands on the press.
                    assertEquals(a.damage("ground_pound_power_dive") * 1.5, hurt(pig), 0.01);
                    assertTrue(has(pig, ThematicStatusEffects.STAGGER));
                }),
                row("hurricane_bow", () -> {
                    Arena a = shipped("green_arrow", "hurricane_bow");
                    // The bow item must be in hand before the press for the row to reach the
                    // damage and STUN checks.
                    a.hold("thematic:greenarrowbow");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    assertEquals(a.damage("hurricane_bow"), hurt(pig), 0.01);
                    assertTrue(has(pig, ThematicStatusEffects.STUN));
                }),
                row("kick_drop", () -> {
                    Arena a = shipped("black_canary", "kick_drop");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    // Six ticks let the kick land; the pig must then sit more than 2.5 past origin
                    // z, having started 2 ahead.
                    TestGame.tick(6);
                    assertEquals(a.damage("kick_drop"), hurt(pig), 0.01);
                    assertTrue(pig.method_23321() > a.origin.field_1350 + 2.5, "kicked forward");
                }),
                row("kitana_teleport", () -> {
                    Arena a = ability("kitana_teleport", "");
                    // With forward 10 and origin z 0.5, pillar's middle block is at z 10, so the
                    // player must arrive at z 9.5, half a block short of it, at the height of that
                    // block.
                    class_2338 wall = pillar(a, 10);
                    a.press();
                    assertEquals(wall.method_10260() - 0.5, a.player.method_23321(), 0.01);
                    assertEquals(wall.method_10264(), a.player.method_23318(), 0.01);
                }),
                row("raiden_teleport", () -> {
                    Arena a = ability("raiden_teleport", "");
                    class_2338 wall = pillar(a, 10);
                    a.press();
                    // Unlike kitana_teleport, the arrival is half a block beyond the column's z
                    // and 1.25 above its middle block; with the same pillar that is z 10.5.
                    assertEquals(wall.method_10260() + 0.5, a.player.method_23321(), 0.01);
                    assertEquals(wall.method_10264() + 1.25, a.player.method_23318(), 0.01);
                    // Exactly two LightningStunEntity must be found within 3, so the arrival
                    // spawns a fixed pair, not one per target.
                    assertEquals(2, a.around(LightningStunEntity.class, 3).size(), "lightning at the arrival");
                }),
                row("magic_shield", () -> {
                    Arena a = ability("magic_shield", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    a.move(3);
                    // move(3) lets the dome push; the pig started 2 ahead and must now be more
                    // than 2.5 past origin z.
                    assertTrue(pig.method_23321() > a.origin.field_1350 + 2.5, "pushed out of the dome");
                    assertTrue(has(a.player, class_1294.field_5907));
                }),
                row("green_sandwiches", () -> {
                    Arena a = ability("green_sandwiches", "");
                    class_3222 mate = a.other(2, SUIT);
                    a.press();
                    // The same two-effect check runs for the caster and the teammate, so the
                    // ability must reach an ally as well as the user.
                    for (var who : new net.minecraft.class_1309[]{a.player, mate}) {
                        assertTrue(has(who, class_1294.field_5924) && has(who, ThematicStatusEffects.RECHARGE));
                    }
                }),
                row("green_surge", () -> {
                    // The suit is assembled from two entries, green_surge bound to KEY and
                    // green_charge bound to key.thematic.ability_1, because the surge row also
                    // checks the offhand item afterwards.
                    Arena a = suit(entry("green_surge", KEY, ""), entry("green_charge", "key.thematic.ability_1", ""));
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    // Nine ticks pass before damage and effects are read, so the surge has time to
                    // reach the pig 3 ahead.
                    TestGame.tick(9);
                    assertEquals(a.damage("green_surge"), hurt(pig), 0.01);
                    assertTrue(has(pig, ThematicStatusEffects.GREEN_FLASHED));
                    assertTrue(has(a.player, ThematicStatusEffects.RECHARGE));
                    assertTrue(a.player.method_6079().method_7960(), "battery handed back");
                }),
                row("pressure_points", () -> {
                    Arena a = ability("pressure_points", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    // lookAt is needed here because the press acts on the entity being looked at.
                    a.lookAt(pig);
                    a.press();
                    assertTrue(has(pig, ThematicStatusEffects.DISABLE));
                    assertEquals(a.damage("pressure_points"), hurt(pig), 0.01);
                }),
                row("psionic_push", () -> {
                    Arena a = shipped("martian_manhunter", "psionic_push");
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    assertEquals(a.damage("psionic_push"), hurt(pig), 0.01);
                    // Vertical velocity must already exceed 1 right after the press, so the launch
                    // is applied on the press.
                    assertTrue(pig.method_18798().field_1351 > 1, "launched");
                }),
                row("psychic_invasion", () -> {
                    Arena a = shipped("martian_manhunter", "psychic_invasion");
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    assertTrue(has(pig, ThematicStatusEffects.INVADED) && has(pig, class_1294.field_38092));
                }),
                row("scorched_earth", () -> {
                    Arena a = ability("scorched_earth", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    // Sixty moves give the leap time to come down; the player's y must return to
                    // origin y within 0.01 before the landing damage is judged.
                    a.move(60);
                    assertEquals(a.origin.field_1351, a.player.method_23318(), 0.01, "landed");
                    // The pig must lose at least 6 health and be burning, both coming from the
                    // landing.
                    assertTrue(hurt(pig) >= 6 && pig.method_20802() > 0, "burnt on landing");
                }),
                row("shoulder_charge", () -> {
                    Arena a = ability("shoulder_charge", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    a.move(10);
                    assertEquals(a.damage("shoulder_charge"), hurt(pig), 0.01);
                }),
                row("staff_rush", () -> {
                    Arena a = ability("staff_rush", "");
                    a.hold("thematic:bostaff");
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    a.move(10);
                    assertTrue(hurt(pig) >= 6);
                }),
                row("tackle", () -> {
                    Arena a = shipped("black_canary", "tackle");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    TestGame.tick(5);
                    assertEquals(a.damage("tackle"), hurt(pig), 0.01);
                    assertTrue(has(pig, ThematicStatusEffects.STAGGER) && has(pig, ThematicStatusEffects.CRIPPLE));
                }),
                row("tail_sweep", () -> {
                    Arena a = ability("tail_sweep", "");
                    // The pig stands only 1.5 ahead, and the expected damage is a flat 6, not
                    // a.damage, so changing the configured damage does not affect this row.
                    class_1452 pig = a.spawn(class_1299.field_6087, 1.5);
                    a.press();
                    assertEquals(6, hurt(pig), 0.01, "a fixed 6");
                    assertTrue(has(pig, ThematicStatusEffects.STUN));
                }),
                row("thunder_clap", () -> {
                    Arena a = shipped("superman", "thunder_clap");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    a.press();
                    // Sixteen ticks let the clap travel; the pig, spawned 2 ahead, must end more
                    // than 6 past origin z.
                    TestGame.tick(16);
                    assertEquals(a.damage("thunder_clap"), hurt(pig), 0.01);
                    assertTrue(pig.method_23321() > a.origin.field_1350 + 6, "pushed far forward");
                }),
                row("thoratic_invasion", () -> {
                    Arena a = ability("thoratic_invasion", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 4);
                    a.lookAt(pig);
                    a.press();
                    // The player must end less than 1 block from the pig, which is 4 ahead, so the
                    // press moves the player onto it.
                    assertTrue(a.player.method_19538().method_1022(pig.method_19538()) < 1, "teleported into the target");
                    assertTrue(has(pig, ThematicStatusEffects.INVADED) && has(pig, ThematicStatusEffects.STUN) && has(pig, class_1294.field_5920));
                }),
                row("lightning_boom", () -> {
                    Arena a = shipped("shazam", "lightning_boom");
                    class_1452 pig = a.spawn(class_1299.field_6087, 3);
                    a.press();
                    // Sixty moves are needed because SHOCK is applied only when the slam lands,
                    // not on the press.
                    a.move(60);
                    assertTrue(has(pig, ThematicStatusEffects.SHOCK), "shocked when the slam lands");
                })
        );
    }

    @Test
    void aSecondShoulderChargeIsNotCutShort() {
        // The options fragment sets a cooldown of 5 for this ability.
        Arena a = ability("shoulder_charge", "\"cooldown\":\"5\"");
        a.press();
        a.move(10);
        // 120 ticks separate the first charge from the second press.
        TestGame.tick(120);
        a.press();
        // One move after the second press the charge must still be active; the test fails if the
        // new charge has already ended by then.
        a.move(1);
        assertTrue(AbilityUtils.isActive(a.player, "shoulder_charge"), "still charging");
    }

    @Test
    void atomicExplosionNeedsStoredDamage() {
        // Unlike the atomic_explosion row, the player is not hurt first, so there is nothing
        // stored to spend.
        Arena a = ability("atomic_explosion", "");
        class_1452 pig = a.spawn(class_1299.field_6087, 3);
        a.press();
        assertEquals(0, pig.method_20802());
        // A cooldown of 0 shows that the press was not counted as a use.
        assertEquals(0, AbilityUtils.getCooldown(a.player, "atomic_explosion"));
    }

    /**
     * Builds a three-block column forward blocks ahead of the origin and returns its middle
     * position for teleports to aim at.
     */
    private static class_2338 pillar(Arena a, int forward) {
        // x and z are floored from the origin and y is fixed at 64 whatever the origin height;
        // origin (3.7, y, 0.5) with forward 10 gives base (3, 64, 10).
        class_2338 base = new class_2338((int) Math.floor(a.origin.field_1352), 64, (int) Math.floor(a.origin.field_1350) + forward);
        // Places the same block state at offsets 0, 1 and 2 from base, directly in the player's
        // world.
        for (int y = 0; y < 3; y++) a.player.method_37908().method_8501(base.method_10086(y), class_2246.field_10340.method_9564());
        // Returns offset 1, the middle of the three positions, which the teleport assertions
        // measure against.
        return base.method_10086(1);
    }
}
