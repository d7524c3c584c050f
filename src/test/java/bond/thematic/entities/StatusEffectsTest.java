/*
 * Applies thematic status effects to freshly spawned mobs and advances the game with TestGame.tick
 * to check what each effect does over time. The checks cover presence during and absence after the
 * duration, a lowered and then restored movement attribute, health loss, and the special behaviour
 * of bleed, frozen, stun, gambit, life steal and deadly knuckles. Most tests share one Field,
 * opened on first use through field(), and spawn at distance 4 or 1. Each test except the gambit
 * one ends by calling method_31472 on its mob.
 */
package bond.thematic.entities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1646;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StatusEffectsTest {
    /**
     * Opened lazily by field() and reused by every test that calls it.
     */
    private static Field shared;

    private static Field field() {
        if (shared == null) shared = Field.open();
        return shared;
    }

    @ParameterizedTest
    @ValueSource(strings = {"grounded", "cripple", "anim", "stun", "shock", "frozen", "blur", "speed_blur", "speed_stun", "bleed",
            "flashed", "red_flashed", "green_flashed", "yellow_flashed", "motion", "laughing", "questioning", "confusion", "invaded",
            "disable", "life_steal", "deadly_knuckles", "scramble", "suffocate", "gambit", "recharge", "speed_force", "stagger"})
    void everyEffectAppliesUnderItsNameAndEndsWhenItRunsOut(String name) {
        TestGame.start();
        // Looks up thematic:<name>; each name in the list must match a registered path.
        class_1291 effect = class_7923.field_41174.method_10223(new class_2960("thematic", name));
        assertNotNull(effect, name);
        class_1646 villager = field().spawn(class_1299.field_6077, 4);
        // A length of 10 ticks is what the two checks below straddle.
        villager.method_6092(new class_1293(effect, 10, 0));
        // After 5 ticks the effect is still present.
        TestGame.tick(5);
        assertTrue(villager.method_6059(effect));
        // 11 ticks in total, past the length of 10, so the effect must be gone.
        TestGame.tick(6);
        assertFalse(villager.method_6059(effect));
        villager.method_31472();
    }

    @ParameterizedTest
    @ValueSource(strings = {"stun", "shock", "frozen", "cripple", "speed_stun", "motion", "stagger"})
    void slowingEffectsLowerMovementSpeedOnlyWhileTheyLast(String name) {
        class_1291 effect = class_7923.field_41174.method_10223(new class_2960("thematic", name));
        class_1646 villager = field().spawn(class_1299.field_6077, 4);
        // Baseline read before the effect is applied.
        double speed = villager.method_26825(class_5134.field_23719);
        villager.method_6092(new class_1293(effect, 10, 0));
        // A single tick is enough for the slowdown to show.
        TestGame.tick(1);
        assertTrue(villager.method_26825(class_5134.field_23719) < speed);
        TestGame.tick(10);
        // 11 ticks in total: the attribute must return to the baseline within 1e-9, so no part of
        // the slowdown may linger.
        assertEquals(speed, villager.method_26825(class_5134.field_23719), 1.0E-9);
        villager.method_31472();
    }

    @ParameterizedTest
    @ValueSource(strings = {"shock", "suffocate", "invaded"})
    void hurtingEffectsWoundWhileTheyLast(String name) {
        class_1291 effect = class_7923.field_41174.method_10223(new class_2960("thematic", name));
        class_1646 villager = field().spawn(class_1299.field_6077, 4);
        // Damage is judged only as current health below maximum after the full 40 ticks.
        villager.method_6092(new class_1293(effect, 40, 1));
        TestGame.tick(40);
        assertTrue(villager.method_6032() < villager.method_6063(), name);
        villager.method_31472();
    }

    @Test
    void bleedDealsItsAmplifierEachTickUntilItEnds() {
        class_1646 villager = field().spawn(class_1299.field_6077, 4);
        // Length 5 with amplifier 2.
        villager.method_6092(new class_1293(ThematicStatusEffects.BLEED, 5, 2));
        TestGame.tick(10);
        // The test name says bleed deals its amplifier each tick: 5 ticks × 2 = 10. Ticking 10
        // also shows nothing more is dealt once it ends.
        assertEquals(villager.method_6063() - 10, villager.method_6032(), 0.01);
        villager.method_31472();
    }

    @Test
    void frozenSlowsAndFreezesHarderTheLongerItLasts() {
        class_1646 villager = field().spawn(class_1299.field_6077, 4);
        double speed = villager.method_26825(class_5134.field_23719);
        // Applied with a value of 0 and a length of 200.
        villager.method_6092(new class_1293(ThematicStatusEffects.FROZEN, 200, 0));
        TestGame.tick(2);
        // After 2 ticks method_5578 reads 3, up from the 0 applied, and method_32312 reads 42.
        assertEquals(3, villager.method_6112(ThematicStatusEffects.FROZEN).method_5578());
        assertTrue(villager.method_26825(class_5134.field_23719) < speed);
        assertEquals(42, villager.method_32312());
        // 202 ticks in total, past the length, so the effect is gone and speed is back within
        // 1e-6.
        TestGame.tick(200);
        assertFalse(villager.method_6059(ThematicStatusEffects.FROZEN));
        assertEquals(speed, villager.method_26825(class_5134.field_23719), 1.0E-6);
        villager.method_31472();
    }

    @Test
    void stunHoldsAMobInPlaceAndMakesItForgetItsTarget() {
        Field field = field();
        class_1452 pig = field.spawn(class_1299.field_6087, 4);
        // The pig is given the player as target before the stun.
        pig.method_5980(field.player);
        pig.method_6092(new class_1293(ThematicStatusEffects.STUN, 40, 0));
        // A velocity is set just before the tick so the test can see the stun cancel it: x and z
        // must be 0 afterwards.
        pig.method_18800(1, 0, 1);
        TestGame.tick(1);
        assertNull(pig.method_5968());
        assertEquals(0, pig.method_18798().field_1352);
        assertEquals(0, pig.method_18798().field_1350);
        pig.method_31472();
    }

    @Test
    void gambitBlowsUpWhenItEndsHurtingWhatIsNear() {
        // Opens its own Field rather than the shared one.
        Field field = Field.open();
        class_1646 carrier = field.spawn(class_1299.field_6077, 4);
        // Two villagers at offsets of +8 and -15 on x from ahead(4); only the one at +8 must be
        // hurt.
        class_1646 near = field.spawn(class_1299.field_6077, field.ahead(4).method_1031(8, 0, 0));
        class_1646 far = field.spawn(class_1299.field_6077, field.ahead(4).method_1031(-15, 0, 0));
        carrier.method_6092(new class_1293(ThematicStatusEffects.GAMBIT, 5, 0));
        TestGame.tick(3);
        // At 3 of 5 ticks the effect has not ended, so nothing is hurt yet.
        assertEquals(near.method_6063(), near.method_6032());
        TestGame.tick(5);
        // After 8 ticks the effect has ended: near and carrier each lost 1 health, far lost none.
        assertEquals(near.method_6063() - 1, near.method_6032(), 0.01);
        assertEquals(carrier.method_6063() - 1, carrier.method_6032(), 0.01);
        assertEquals(far.method_6063(), far.method_6032());
    }

    @Test
    void lifeStealHealsTheAttackerOnEveryHit() {
        Field field = field();
        class_1646 villager = field.spawn(class_1299.field_6077, 1);
        // The player is set to 10 health; one plain hit must leave it there.
        field.player.method_6033(10);
        field.player.method_7324(villager);
        assertEquals(10, field.player.method_6032());
        field.player.method_6092(new class_1293(ThematicStatusEffects.LIFE_STEAL, 100, 49));
        field.player.method_7324(villager);
        // With amplifier 49, one hit heals 0.15.
        assertEquals(10.15, field.player.method_6032(), 1.0E-4);
        // Removes the effect and refills health, because later tests share this player.
        field.player.method_6016(ThematicStatusEffects.LIFE_STEAL);
        field.player.method_6033(20);
        villager.method_31472();
    }

    @Test
    void deadlyKnucklesMakeSomeHitsBleedOnlyWhileTheyLast() {
        Field field = field();
        class_1646 villager = field.spawn(class_1299.field_6077, 1);
        // 40 hits without the effect must never cause bleeding.
        for (int i = 0; i < 40; i++) hitUnhurt(field, villager);
        assertFalse(villager.method_6059(ThematicStatusEffects.BLEED));
        field.player.method_6092(new class_1293(ThematicStatusEffects.DEADLY, 100, 0));
        // Hits until the first bleed or 40 hits, whichever comes first.
        for (int i = 0; i < 40 && !villager.method_6059(ThematicStatusEffects.BLEED); i++) hitUnhurt(field, villager);
        assertEquals(1, villager.method_6112(ThematicStatusEffects.BLEED).method_5578());
        // Removed because later tests share the player.
        field.player.method_6016(ThematicStatusEffects.DEADLY);
        villager.method_31472();
    }

    /**
     * Refills the villager after each hit so that long runs of hits never kill it.
     */
    private static void hitUnhurt(Field field, class_1646 villager) {
        field.player.method_7324(villager);
        villager.method_6033(villager.method_6063());
    }
}
