/*
 * Checks abilities that become active for a while after a key press. `rows()` supplies table cases
 * to the `Rows` base: a spec string naming the ability, its key and options such as range or
 * amplifier, a setup that builds a `Scene` (spawning a mob at an offset, ticking, pressing the
 * key), and a check on the result. Specs starting with "@" name a suit and one of its abilities,
 * and their setup presses the key that ability sits on. The four `@Test` methods cover the failure
 * and lifecycle cases a single row cannot express: no target in range, no target at all, a stunned
 * player, and a cooldown that spans taking the suit off and on. Static helpers read registry
 * items, the head slot and a normalized yaw, and reset the weather after the storm rows.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.ConstructJetEntity;
import bond.thematic.mod.entity.living.GrenadeAbstractEntity;
import bond.thematic.mod.entity.living.LightningStunEntity;
import bond.thematic.mod.entity.living.LightningThrowEntity;
import bond.thematic.mod.entity.living.MirageBombardEntity;
import bond.thematic.mod.entity.living.MirageWithAIEntity;
import bond.thematic.mod.entity.living.UnleashBeamEntity;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;
import virtuoel.pehkui.api.ScaleTypes;

import java.util.stream.Stream;

import static bond.thematic.abilities.Scene.amplifier;
import static bond.thematic.abilities.Scene.has;
import static org.junit.jupiter.api.Assertions.*;

/** A press makes the ability active for its duration, then it cools down. */
class ActiveWindowAbilitiesTest extends Rows {
    /**
     * Key bindings `Scene.press` fires: five ability slots and the ultimate.
     */
    static final String K0 = "key.thematic.ability_0", K1 = "key.thematic.ability_1", K2 = "key.thematic.ability_2",
            K3 = "key.thematic.ability_3", K4 = "key.thematic.ability_4", ULT = "key.thematic.ultimate";

    /**
     * Each row pairs a setup lambda with a check lambda that runs after it, so the checks read
     * `s.target` and `s.player` as the setup left them.
     */
    static Stream<Arguments> rows() {
        return Stream.of(
                row("arm_wrap " + K0 + " range=6", s -> {
                    s.mob(class_1299.field_6123, 0, 2);
                    s.tick(1);
                    s.press(K0);
                }, s -> assertEquals(item("thematic:arm_wrap"), head(s.target))),
                row("construct_claw " + K0 + " range=6", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.press(K0);
                }, s -> assertEquals(item("thematic:grab_construct"), head(s.target))),
                row("construct_grab " + K0, s -> {
                    // The mob starts with an item on its head, and exactly one item entity must
                    // appear afterwards: the ability swaps its own item in, and the old helmet
                    // falls to the ground instead of being deleted.
                    s.mob(class_1299.field_6123, 0, 3).method_5673(class_1304.field_6169, new class_1799(class_1802.field_8283));
                    s.press(K0);
                }, s -> assertEquals(1, s.count(class_1542.class), "the helmet is dropped, not lost")),
                row("demolition_expert " + K0, s -> s.press(K0), s -> assertEquals(12, s.count(GrenadeAbstractEntity.class))),
                row("demon_dash " + K0, s -> s.press(K0), s -> {
                    assertEquals(10, amplifier(s.player, class_1294.field_5904));
                    assertTrue(has(s.player, class_1294.field_5918));
                }),
                row("embrace_fear " + K0 + " range=6, green_charge", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.press(K0);
                }, s -> {
                    assertEquals(item("thematic:embrace_fear"), head(s.target));
                    assertTrue(has(s.target, class_1294.field_5902), "levitated");
                }),
                row("embrace_fear " + K0 + " range=6, green_charge", s -> {
                    s.mob(class_1299.field_6123, 0, 3).method_5673(class_1304.field_6169, new class_1799(class_1802.field_8283));
                    s.press(K0);
                }, s -> assertEquals(1, s.count(class_1542.class), "the helmet is dropped, not lost")),
                row("@the_flash enhanced_reflexes", s -> {
                    s.mob(class_1299.field_6123, 0, 6);
                    s.press(K3);
                    for (int i = 1; i <= 3; i++) {
                        s.at(64, -i);
                        s.tick(1);
                    }
                }, s -> assertTrue(has(s.target, ThematicStatusEffects.SPEED_STUN), "everyone else slows down")),
                row("entity_vision " + K0, s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.tick(1);
                    s.press(K0);
                    // The 21 ticks after the press give the drain time to lower the mob's health
                    // below its maximum.
                    s.tick(21);
                }, s -> {
                    assertEquals(99, amplifier(s.player, class_1294.field_5907));
                    assertTrue(s.target.method_6032() < s.target.method_6063(), "the target is drained");
                }),
                row("group_disarm " + K1 + " range=6, demolition_expert " + K0, s -> {
                    // Two scenes share the same entries: the victim activates demolition_expert,
                    // and the attacker is brought within 1.5 of it before pressing group_disarm.
                    // `s.target` is repointed at the victim so the check reads the disarmed
                    // player.
                    Scene victim = new Scene(s.entries);
                    victim.press(K0);
                    Scene attacker = new Scene(s.entries);
                    attacker.bring(victim.player, 1.5);
                    s.target = victim.player;
                    attacker.press(K1);
                    attacker.tick(1);
                }, s -> {
                    assertTrue(has(s.target, class_1294.field_5911));
                    assertFalse(AbilityUtils.isActive(s.target, "demolition_expert"), "its given items are taken away");
                }),
                row("hold_the_line " + K0, s -> s.press(K0), s -> assertTrue(has(s.player, ThematicStatusEffects.DEADLY))),
                row("hulk_smash " + K0, s -> s.press(K0), s -> assertEquals(2, amplifier(s.player, ThematicStatusEffects.LIFE_STEAL))),
                row("katana_blitz " + K0 + " range=4", s -> {
                    s.holding("thematic:katana_sword");
                    s.mob(class_1299.field_6123, 0, 2);
                    s.press(K0);
                }, s -> assertTrue(s.target.method_6032() < s.target.method_6063(), "struck by the blitz")),
                row("latch " + K0, s -> {
                    s.mob(class_1299.field_6123, 0, 2);
                    s.tick(1);
                    s.press(K0);
                }, s -> {
                    // `method_5854` must return the very mob that was spawned, showing the player
                    // is riding it.
                    assertSame(s.target, s.player.method_5854(), "rides the target");
                    assertTrue(has(s.target, ThematicStatusEffects.BLEED));
                }),
                row("laughing_gas " + K0 + " range=5", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.press(K0);
                }, s -> assertTrue(has(s.target, ThematicStatusEffects.LAUGHING))),
                row("@vixen leaping", s -> s.press(K1), s -> {
                    // Leaping doubles both the jump-height and fall scales to a target of 2.
                    assertEquals(2f, ScaleTypes.JUMP_HEIGHT.getScaleData(s.player).getTargetScale(), 0.001f);
                    assertEquals(2f, ScaleTypes.FALLING.getScaleData(s.player).getTargetScale(), 0.001f);
                }),
                row("lightning_barrage " + K0, s -> {
                    s.press(K0);
                    s.tick(5);
                }, s -> assertTrue(s.count(LightningThrowEntity.class) > 0)),
                row("mace_overcharge " + K0, s -> {
                    // The check reads the main-hand stack, so the mace must be held before the
                    // press.
                    s.holding("thematic:nthmace");
                    s.press(K0);
                }, s -> assertTrue(s.player.method_6047().method_7942(), "the mace is enchanted")),
                row("mace_twirl " + K0 + " amplifier=100", s -> {
                    s.holding("thematic:nthmace");
                    s.mob(class_1299.field_6123, 0, 4);
                    s.press(K0);
                }, s -> {
                    assertTrue(has(s.target, ThematicStatusEffects.SHOCK));
                    assertTrue(s.target.method_6032() < s.target.method_6063());
                }),
                row("malleability " + K0, s -> s.press(K0), s -> {
                    assertEquals(1.75f, ScaleTypes.REACH.getScaleData(s.player).getTargetScale(), 0.001f);
                    assertEquals(2f, ScaleTypes.BLOCK_REACH.getScaleData(s.player).getTargetScale(), 0.001f);
                }),
                row("maximum_effort " + K0, s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.press(K0);
                    s.tick(12);
                }, s -> {
                    assertEquals(5, amplifier(s.player, class_1294.field_5907));
                    assertTrue(has(s.target, ThematicStatusEffects.CRIPPLE), "crippled by the blast");
                }),
                row("mine_mine_mine " + K0 + " range=5", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.press(K0);
                    s.tick(20);
                }, s -> assertTrue(s.target.method_6032() < s.target.method_6063())),
                row("mirage_bombard " + K0, s -> {
                    s.press(K0);
                    s.tick(15);
                }, s -> assertTrue(s.count(MirageBombardEntity.class) >= 1)),
                row("@hal_jordan green_jet", s -> {
                    s.mob(class_1299.field_6123, 0, 4);
                    s.tick(1);
                    s.press(K4);
                }, s -> assertEquals(3, s.count(ConstructJetEntity.class))),
                row("@hal_jordan green_shield", s -> {
                    s.press(K0);
                    s.tick(1);
                }, s -> assertTrue(has(s.player, class_1294.field_5907))),
                row("@hal_jordan green_unleash", s -> {
                    s.press(ULT);
                    s.tick(12);
                }, s -> assertTrue(s.count(UnleashBeamEntity.class) >= 1)),
                row("power_up " + K0, s -> {
                    s.mob(class_1299.field_6123, 0, 2);
                    s.press(K0);
                    // Health is dropped to 10 after activation and an attack follows; any heal
                    // from that hit lifts health above 10.
                    s.player.method_6033(10);
                    s.player.method_7324(s.target);
                }, s -> assertTrue(s.player.method_6032() > 10, "heals from the damage dealt")),
                row("@the_flash quantum_tunneling", s -> {
                    // The ability stores the ground block's Y under "intangibilityGroundBlockY",
                    // and it must read 63 one tick after the press.
                    s.press(K2);
                    s.tick(1);
                }, s -> assertEquals(63, AbilityUtils.getInteger(s.player, "intangibilityGroundBlockY"), "pinned to the ground block")),
                row("rampage " + K0 + " range=3", s -> {
                    s.mob(class_1299.field_6123, 0, 2);
                    s.press(K0);
                }, s -> {
                    // The charge shows in the player's velocity component `field_1350`, which must
                    // be 1.2 within 0.01.
                    assertEquals(1.2, s.velocity().field_1350, 0.01, "charges forward");
                    assertTrue(has(s.target, ThematicStatusEffects.STUN));
                }),
                row("rapid_onslaught " + K0 + " range=6", s -> {
                    s.mob(class_1299.field_6123, 0, 1.2);
                    s.press(K0);
                }, s -> {
                    assertTrue(has(s.target, ThematicStatusEffects.STAGGER));
                    assertTrue(has(s.target, ThematicStatusEffects.CONFUSION));
                }),
                row("@aquaman roaring_seas", s -> s.press(ULT), s -> {
                    // The storm is cleared only after the asserts pass.
                    assertTrue(s.world.method_8546(), "a thunderstorm");
                    assertTrue(s.count(LightningStunEntity.class) >= 2);
                    clearWeather(s);
                }),
                row("@red_tornado roaring_skies", s -> {
                    s.mob(class_1299.field_6123, 0, 6);
                    s.press(ULT);
                }, s -> {
                    assertTrue(s.world.method_8546(), "a thunderstorm");
                    assertEquals(2, amplifier(s.target, class_1294.field_5909), "caught in a tornado");
                    clearWeather(s);
                }),
                row("second_wind " + K0 + " amplifier=2", s -> {
                    s.player.method_6033(10);
                    s.press(K0);
                    s.tick(5);
                }, s -> assertTrue(s.player.method_6032() > 10)),
                row("seeing_red " + K0, s -> {
                    s.mob(class_1299.field_6123, 0, 4);
                    s.tick(1);
                    s.press(K0);
                    s.tick(1);
                }, s -> assertTrue(s.target.method_5809(), "burnt by the laser")),
                row("smokescreen " + K0 + " range=5", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.press(K0);
                }, s -> {
                    assertTrue(has(s.target, class_1294.field_5899));
                    assertEquals(10, amplifier(s.player, class_1294.field_5905));
                }),
                row("@the_flash speed_drain", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.press(K0);
                }, s -> {
                    // The current value must equal a tenth of the base, so a base of 0.25 must
                    // read 0.025.
                    var speed = s.target.method_5996(class_5134.field_23719);
                    assertEquals(speed.method_6201() * 0.1, speed.method_6194(), 1e-6, "90% of its speed drained");
                    assertTrue(has(s.target, class_1294.field_5920));
                }),
                row("@the_flash speed_mirages", s -> s.press(ULT), s -> assertEquals(2, s.count(MirageWithAIEntity.class))),
                row("st_dumas " + K0 + " range=5", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.press(K0);
                }, s -> {
                    assertTrue(s.target.method_5809());
                    assertTrue(has(s.player, ThematicStatusEffects.LIFE_STEAL));
                }),
                row("fist_fury " + K0, s -> {
                    s.mob(class_1299.field_6123, 0, 2);
                    s.press(K0);
                    // After attacking, `method_7261(0.5f)` must be exactly 1.0, meaning the swing
                    // meter is already full again.
                    s.player.method_7324(s.target);
                }, s -> assertEquals(1.0f, s.player.method_7261(0.5f), "the next swing needs no recharge")),
                row("supercharged " + K0, s -> {
                    s.mob(class_1299.field_6123, 0, 2);
                    s.press(K0);
                    s.player.method_7324(s.target);
                }, s -> {
                    assertEquals(3, amplifier(s.target, class_1294.field_5909));
                    assertEquals(1, s.count(LightningThrowEntity.class));
                }),
                row("survivalist " + K0, s -> {
                    s.holding("thematic:survivalist_bow");
                    s.press(K0);
                }, s -> assertEquals(2, amplifier(s.player, ThematicStatusEffects.LIFE_STEAL))),
                row("sword_blitz " + K0 + " range=4", s -> {
                    s.holding("thematic:katana_sword");
                    s.mob(class_1299.field_6123, 0, 2);
                    s.press(K0);
                    s.tick(5);
                }, s -> {
                    assertEquals(2, amplifier(s.player, class_1294.field_5904));
                    assertTrue(s.target.method_6032() < s.target.method_6063());
                }),
                row("taunt " + K0 + " range=6", s -> {
                    // The mob faces yaw 0 and sits on the second axis. Turning to the player flips
                    // it to ±180, so the check compares the absolute value with a tolerance of 1.
                    s.mob(class_1299.field_6123, 0, 3).method_36456(0);
                    s.tick(1);
                    s.press(K0);
                }, s -> {
                    assertEquals(180, Math.abs(yaw(s.target)), 1, "the target turns to the player");
                    assertEquals(3, amplifier(s.player, class_1294.field_5910));
                }),
                row("taunt_no_target " + K0 + " range=6", s -> {
                    // Here the mob sits at offset 3 on the first axis, so turning toward the
                    // player gives a yaw of 90.
                    s.mob(class_1299.field_6123, 3, 0).method_36456(0);
                    s.press(K0);
                }, s -> assertEquals(90, yaw(s.target), 1, "every target nearby turns to the player")),
                row("the_answer " + K0 + " range=5", s -> {
                    s.mob(class_1299.field_6123, 0, 3);
                    s.press(K0);
                }, s -> assertTrue(has(s.target, ThematicStatusEffects.QUESTIONING))),
                row("trident_rush " + K0 + " range=4", s -> {
                    s.holding("thematic:aquamantrident");
                    s.mob(class_1299.field_6123, 0, 2);
                    s.press(K0);
                }, s -> assertEquals(10, amplifier(s.target, ThematicStatusEffects.BLEED))),
                row("@red_tornado whirlwind_ambush", s -> {
                    s.mob(class_1299.field_6123, 0, 4);
                    s.tick(1);
                    s.press(K1);
                }, s -> {
                    assertTrue(s.target.method_18798().field_1351 > 0, "lifted by the tornado");
                    assertTrue(s.target.method_6032() < s.target.method_6063());
                }),
                row("@hawkgirl wing_flap", s -> s.press(K0), s -> assertTrue(s.velocity().field_1351 >= 1, "launched upwards"))
        );
    }

    @Test
    void armWrapNeedsATargetInRange() {
        Scene s = new Scene("arm_wrap " + K0 + " range=6");
        s.mob(class_1299.field_6123, 0, 2).method_36456(0);
        s.at(64, -10.5);
        s.tick(1);
        s.press(K0);
        assertFalse(s.active("arm_wrap"));
        assertEquals(0, s.cooldown("arm_wrap"));
        assertEquals(class_1802.field_8162, head(s.target));
    }

    @Test
    void entityVisionWithNoTargetGivesNoResistance() {
        // With no mob spawned the press finds no target, so neither the effect nor the active
        // state may appear.
        Scene s = new Scene("entity_vision " + K0);
        s.press(K0);
        assertFalse(has(s.player, class_1294.field_5907));
        assertFalse(s.active("entity_vision"));
    }

    @Test
    void aStunnedPlayerCannotStartIt() {
        Scene s = new Scene("second_wind " + K0);
        // A 100-tick `STUN` is applied before the press, and the ability must not become active.
        s.player.method_6092(new class_1293(ThematicStatusEffects.STUN, 100, 0));
        s.press(K0);
        assertFalse(s.active("second_wind"));
    }

    @Test
    void theCooldownOutlastsTakingTheSuitOffAndOn() {
        // The spec sets cooldown=10. The suit slot is emptied for a tick and the suit worn again,
        // and more than 100 must still remain on the cooldown afterwards.
        Scene s = new Scene("second_wind " + K0 + " cooldown=10");
        s.press(K0);
        s.player.method_5673(class_1304.field_6174, class_1799.field_8037);
        s.tick(1);
        TestGame.wear(s.player, Scene.SUIT);
        s.tick(1);
        assertTrue(s.cooldown("second_wind") > 100, "still cooling down");
    }

    /**
     * Looks an item up by its namespaced id in the item registry.
     */
    static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(new class_2960(id));
    }

    /**
     * Returns the item in the entity's head slot, not the stack itself.
     */
    static class_1792 head(class_1309 entity) {
        return entity.method_6118(class_1304.field_6169).method_7909();
    }

    /** Yaw in -180..180. */
    static double yaw(class_1309 entity) {
        // Adding 540 before the second modulo keeps negative inputs positive: 270 → 810 % 360 = 90
        // → -90, and -90 → 450 % 360 = 90 → -90.
        return ((entity.method_36454() % 360) + 540) % 360 - 180;
    }

    static void clearWeather(Scene s) {
        // Sets clear weather for 6000 ticks with rain and thunder off.
        s.world.method_27910(6000, 0, false, false);
    }
}
