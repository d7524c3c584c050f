/*
 * Runs abilities that act while their key stays pressed, through a Scene built from a spec string
 * that names the ability, often with a key and settings such as range, damage or cooldown. Each
 * row of rows() pairs that spec with a setup lambda and a check lambda. The setup presses a key
 * with down, spawns a target or incoming projectile, and ticks the world. The check asserts on
 * what the setup left behind: the target from mob, the projectile from incoming, or counts of
 * spawned entities. Two standalone tests pin the damage a configured flame deals and the beam's
 * empty-hand rule and heat limit.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.WebLineEntity;
import bond.thematic.mod.entity.living.BeamEntity;
import bond.thematic.mod.entity.living.BulletEntity;
import bond.thematic.mod.entity.living.FireBreathEntity;
import bond.thematic.mod.entity.living.UnleashBeamEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1687;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;

import java.util.stream.Stream;

import static bond.thematic.abilities.Scene.has;
import static org.junit.jupiter.api.Assertions.*;

/** Abilities that run while their key is held down. */
class HoldAbilitiesTest extends Rows {
    /**
     * Key binding names for ability slots 0, 1 and 4; most rows hold slot 0, while reflect and
     * super breath use slot 1 and royal protection uses slot 4.
     */
    static final String K0 = "key.thematic.ability_0", K1 = "key.thematic.ability_1", K4 = "key.thematic.ability_4";

    /**
     * Setup and check must stay together in one row call, since every check reads state that only
     * its own setup created.
     */
    static Stream<Arguments> rows() {
        return Stream.of(
                row("@wonder_woman bracelet_reflect", s -> {
                    // Slot 1 is held before the projectile is sent in, so the reflect is already
                    // up when it arrives.
                    s.down(K1);
                    s.incoming();
                    s.tick(2);
                }, s -> {
                    // Positive z velocity is taken as the projectile having been sent back, the
                    // owner switch shows the player now owns it, and reflect_amount counts exactly
                    // one reflection.
                    assertTrue(s.projectile.method_18798().field_1350 > 0, "sent back");
                    assertSame(s.player, s.projectile.method_24921());
                    assertEquals(1, AbilityUtils.getInteger(s.player, "reflect_amount"));
                }),
                row("web_swing " + K0 + " range=12", s -> {
                    // Builds a six-block column of field_10340 at z 6, from dy -1 to 4, well
                    // inside range=12, so the line has a wall to anchor on.
                    for (int dy = -1; dy <= 4; dy++) s.block(0, dy, 6, class_2246.field_10340);
                    s.player.method_5660(true);
                    s.down(K0);
                    s.tick(1);
                }, s -> {
                    assertEquals(1, s.count(WebLineEntity.class), "web line anchored on the wall");
                    // After one tick the player's z velocity must already exceed 1, a pull toward
                    // the wall placed at positive z.
                    assertTrue(s.velocity().field_1350 > 1, "zips to the anchor");
                }),
                row("green_wither_skull_barrage " + K0, s -> {
                    s.down(K0);
                    // Six held ticks, with >= 2 in the check, so extra skulls never fail the row.
                    s.tick(6);
                }, s -> assertTrue(s.count(class_1687.class) >= 2)),
                row("hand_beam " + K0, s -> {
                    // The target is spawned at offset (0, 4) from the player, where the beam must
                    // reach it within two ticks.
                    s.mob(class_1299.field_6123, 0, 4);
                    s.down(K0);
                    s.tick(2);
                }, s -> assertTrue(s.target.method_5809(), "the beam sets the target alight")),
                row("@mera water_beam", s -> {
                    // The target is set burning first with method_5639(10), so the false
                    // method_5809 check shows the water beam cleared that state.
                    s.mob(class_1299.field_6123, 0, 4).method_5639(10);
                    s.down(K0);
                    s.tick(2);
                }, s -> assertFalse(s.target.method_5809(), "the water puts the target out")),
                row("ice_vision " + K0, s -> {
                    s.mob(class_1299.field_6123, 0, 4);
                    s.down(K0);
                    s.tick(2);
                }, s -> assertTrue(has(s.target, ThematicStatusEffects.FROZEN))),
                row("@firestorm flamethrower", s -> {
                    s.down(K0);
                    // No target is needed; the check counts FireBreathEntity instances after two
                    // held ticks and accepts two or more.
                    s.tick(2);
                }, s -> assertTrue(s.count(FireBreathEntity.class) >= 2)),
                row("flower_spray " + K0, s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.down(K0);
                    s.tick(1);
                }, s -> {
                    assertTrue(has(s.target, class_1294.field_5899));
                    assertTrue(has(s.target, class_1294.field_5901));
                }),
                row("@superman super_breath", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    // Super breath sits on slot 1, and one tick must give the target at offset (0,
                    // 3) a z velocity above 0.1.
                    s.down(K1);
                    s.tick(1);
                }, s -> assertTrue(s.target.method_18798().field_1350 > 0.1, "blown away from the player")),
                row("minigun_mount " + K0, s -> {
                    s.down(K0);
                    s.tick(4);
                }, s -> assertTrue(s.count(BulletEntity.class) >= 2)),
                row("green_unleash_hold " + K0, s -> {
                    s.down(K0);
                    // The unleash beam is given a twelve-tick hold, far longer than the other
                    // rows, before at least one UnleashBeamEntity must exist.
                    s.tick(12);
                }, s -> assertTrue(s.count(UnleashBeamEntity.class) >= 1)),
                row("@mera water_shield", s -> {
                    s.down(K1);
                    s.tick(1);
                    // The shield is raised for a tick before 4 damage is dealt from a source tied
                    // to a fresh mob at offset (0, 1); health must still equal max health within
                    // 0.001.
                    s.player.method_5643(s.world.method_48963().method_48812(s.mob(class_1299.field_6123, 0, 1)), 4);
                }, s -> assertEquals(s.player.method_6063(), s.player.method_6032(), 0.001, "no damage while the shield is up")),
                row("@wonder_woman royal_protection", s -> {
                    s.down(K4);
                    s.tick(4);
                    // The slot 4 ability is held four ticks before a mob at offset (0, 1) attacks
                    // the player; that mob is the target checked for STUN, and the player must
                    // gain field_5910.
                    s.mob(class_1299.field_6123, 0, 1).method_6121(s.player);
                }, s -> {
                    assertTrue(has(s.target, ThematicStatusEffects.STUN), "the attacker is countered");
                    assertTrue(has(s.player, class_1294.field_5910));
                })
        );
    }

    @Test
    void theFlameHitsWithTheDamageItWasGiven() {
        // With damage=0.1 the target must end exactly 1 below max health after three ticks, so
        // this test fixes how the setting maps to health lost; changing the scaling means changing
        // the expected 1.
        Scene s = new Scene("flamethrower " + K0 + " damage=0.1 cooldown=100");
        s.mob(class_1299.field_6123, 0, 3);
        s.down(K0);
        // The key is released right after the press, so only what that single press emitted can
        // reach the target during the three ticks.
        TestGame.key(K0, false);
        s.tick(3);
        assertEquals(s.target.method_6063() - 1, s.target.method_6032(), 0.01);
    }

    @Test
    void beamIsBlockedWithSomethingInHandAndStopsAtItsHeatLimit() {
        Scene s = new Scene("hand_beam " + K0 + " duration=1");
        // With a diamond in the main hand the beam must not fire at all, so no BeamEntity exists
        // two ticks later.
        s.holding("minecraft:diamond");
        s.down(K0);
        s.tick(2);
        assertEquals(0, s.count(BeamEntity.class));
        // Emptying the main hand lets the still-pressed key fire; with duration=1, ten more ticks
        // must leave isHeldDown false.
        s.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        s.tick(10);
        assertFalse(AbilityUtils.isHeldDown(s.player, "hand_beam"), "overheated after its duration");
        // K0 stays pressed through the overheat check and is released only after it, so the false
        // isHeldDown comes from the duration limit, not from letting go.
        TestGame.key(K0, false);
    }
}
