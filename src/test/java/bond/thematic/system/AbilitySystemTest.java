/*
 * Drives abilities end to end in the test game. Key presses go through TestGame, abilities run on
 * the server player, and results are read back as status effects, cooldowns, active flags and
 * scales. Site.player() and Site.wear set up the wearer and suit. Tests that change the shared
 * ability values component undo the change with reloadFromLiveData in a finally block, so later
 * tests see the data defaults. Cooldown counts depend on TestGame.tick advancing whole server
 * ticks.
 */
package bond.thematic.system;

import bond.thematic.TestGame;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ScoreboardComponents;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1551;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import virtuoel.pehkui.api.ScaleTypes;

import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

class AbilitySystemTest {
    @Test
    void pressHoldAndToggleKeysRunTheirAbilityOnTheServer() {
        class_3222 player = Site.player();
        Site.wear(player, "superman");
        TestGame.press("key.thematic.ability_4");
        // ability_4 on superman is thunder_clap, as the next test shows, and it gives field_5909
        // with method_5578 at 100.
        assertEquals(100, player.method_6112(class_1294.field_5909).method_5578());

        TestGame.key("key.thematic.ability_0", true);
        // After three held ticks heat_vision counts as held down with a cooldown of at least 3;
        // releasing the key ends the held state at once.
        TestGame.tick(3);
        assertTrue(AbilityUtils.isHeldDown(player, "heat_vision"));
        assertTrue(AbilityUtils.getCooldown(player, "heat_vision") >= 3);
        TestGame.key("key.thematic.ability_0", false);
        assertFalse(AbilityUtils.isHeldDown(player, "heat_vision"));
        // ability_3 toggles: the first press applies field_5925 and the second turns x_ray off.
        TestGame.press("key.thematic.ability_3");
        assertTrue(player.method_6059(class_1294.field_5925));
        TestGame.press("key.thematic.ability_3");
        assertFalse(AbilityUtils.isActive(player, "x_ray"));

        Site.wear(player, "batman");
        TestGame.press("key.thematic.ability_0");
        assertTrue(AbilityUtils.isActive(player, "detective_work"));
        assertTrue(player.method_6059(ThematicStatusEffects.field_38092));
        // The second press turns detective_work off and starts a cooldown above 0.
        TestGame.press("key.thematic.ability_0");
        assertFalse(AbilityUtils.isActive(player, "detective_work"));
        assertTrue(AbilityUtils.getCooldown(player, "detective_work") > 0);
    }

    @Test
    void aCoolingDownOrDisabledAbilityDoesNotRun() {
        class_3222 player = Site.player();
        Site.wear(player, "superman");
        // A cooldown of 40 blocks the press, so no field_5909 appears.
        AbilityUtils.setCooldown(player, 40, "thunder_clap");
        TestGame.press("key.thematic.ability_4");
        assertFalse(player.method_6059(class_1294.field_5909));

        AbilityUtils.setCooldown(player, 0, "thunder_clap");
        AbilityOptionsComponent values = values();
        // Disabling the ability in the shared options component blocks it even with no cooldown;
        // once reloadFromLiveData drops the change, the same press works.
        values.setDisabled(new class_2960("thematic", "thunder_clap"));
        try {
            TestGame.press("key.thematic.ability_4");
            assertFalse(player.method_6059(class_1294.field_5909));
        } finally {
            values.reloadFromLiveData();
        }
        TestGame.press("key.thematic.ability_4");
        assertTrue(player.method_6059(class_1294.field_5909));
    }

    @Test
    void anUltimateLocksTheOtherAbilityKeysForItsDuration() {
        class_3222 player = Site.player();
        Site.wear(player, "batman");
        TestGame.press("key.thematic.ultimate");
        double duration = ThematicHelper.getAbility(player, "batswarm").duration(player);
        // Each locked ability's cooldown must be within 2 ticks of batswarm's duration, while
        // select_gadget stays at 0.
        for (String id : List.of("detective_work", "grapple", "bat_vehicles")) assertEquals(duration, AbilityUtils.getCooldown(player, id), 2, id);
        assertEquals(0, AbilityUtils.getCooldown(player, "select_gadget"));
        TestGame.press("key.thematic.ability_0");
        assertFalse(AbilityUtils.isActive(player, "detective_work"));
    }

    @Test
    void abilitiesTickWhileTheSuitIsWornAndStopWhenItComesOff() {
        class_3222 player = Site.player();
        Site.wear(player, "batman");
        TestGame.press("key.thematic.ability_0");
        AbilityUtils.setCooldown(player, 40, "grapple");
        // Ten ticks take grapple's cooldown from 40 to 30, and the effect's method_5584 reads 40
        // within 1.
        TestGame.tick(10);
        assertEquals(30, AbilityUtils.getCooldown(player, "grapple"));
        assertEquals(40, player.method_6112(ThematicStatusEffects.field_38092).method_5584(), 1);

        // Taking the suit off ends detective_work at once; grapple's cooldown still reads 30 after
        // 41 more ticks, so it counts down only while the suit is worn.
        Site.wear(player, (ThematicArmor) null);
        assertFalse(AbilityUtils.isActive(player, "detective_work"));
        TestGame.tick(41);
        assertEquals(30, AbilityUtils.getCooldown(player, "grapple"));
        assertFalse(player.method_6059(ThematicStatusEffects.field_38092));
    }

    @Test
    void abilityDefaultsComeFromTheDataAndAStoredOverrideWins() {
        class_3222 player = Site.player();
        Site.wear(player, "the_flash");
        ThematicAbility drain = ThematicHelper.getAbility(player, "speed_drain");
        double utility = ThematicHelper.getUtility(player);
        // With no override, speed_drain's cooldown is 30 seconds × 20 ticks × the player's
        // utility, and its duration is 5 × 20 = 100 ticks.
        assertEquals(30 * 20 * utility, drain.cooldown(player), 1e-6);
        assertEquals(5 * 20, drain.duration(player), 1e-6);

        AbilityOptionsComponent values = values();
        // An override of 7 gives 7 × 20 × utility, and the duration stays at 100.
        values.setCooldown(new class_2960("thematic", "speed_drain"), 7);
        try {
            assertEquals(7 * 20 * utility, drain.cooldown(player), 1e-6);
            assertEquals(5 * 20, drain.duration(player), 1e-6);
            // The scoreboard copy is written off-thread, as a world save would find it later.
            ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.SECONDS);
            class_2487 saved = new class_2487();
            values.writeToNbt(saved);
            assertTrue(saved.toString().contains("thematic:speed_drain"), saved.toString());
        } finally {
            values.reloadFromLiveData();
        }
        // After reloadFromLiveData the override is gone and the data default returns.
        assertEquals(30 * 20 * utility, drain.cooldown(player), 1e-6);
    }

    @Test
    void eventsTheModFiresReachTheAbilitiesThatListen() {
        class_3222 player = Site.player();
        Site.wear(player, ArmorRegistry.getAlt("batman_zur"));
        class_1551 drowned = drowned(player);

        // damage: a living attacker's hit grounds a flyer
        drowned.method_6121(player);
        assertTrue(player.method_6059(ThematicStatusEffects.GROUNDED));
        // the player damage hook: taking a hit breaks stealth
        AbilityUtils.setActive(player, "stealth", 0, true);
        drowned.method_6121(player);
        assertFalse(AbilityUtils.isActive(player, "stealth"));
        // tick: a choke hurts its target on each of the wearer's ticks
        TestGame.press("key.thematic.ability_1");
        float health = drowned.method_6032();
        TestGame.tick(1);
        assertTrue(drowned.method_6032() < health);
        // The choked drowned is removed and a new one is spawned, so the leap's confusion check
        // starts from a drowned with no earlier effects.
        drowned.method_31472();
        drowned = drowned(player);
        // fall: landing while leaping slams everything around
        TestGame.press("key.thematic.ability_0");
        // These steps place the player at height 66, falling, then move it once, so the leaping
        // landing happens within this call.
        player.method_5814(player.method_23317(), 66, player.method_23321());
        player.method_18800(0, -3, 0);
        player.field_6017 = 4;
        player.method_6091(class_243.field_1353);
        assertTrue(drowned.method_6059(ThematicStatusEffects.CONFUSION));
        // jump: a speed-stunned entity cannot jump
        player.method_6092(new class_1293(ThematicStatusEffects.SPEED_STUN, 40));
        player.method_18800(0, 0, 0);
        // With SPEED_STUN on and motion zeroed, a jump must leave the vertical motion at 0.
        player.method_6043();
        assertEquals(0, player.method_18798().field_1351);
        // hit: a hit below one health fires the ultimate instead of landing
        player.method_6033(0.5f);
        drowned.method_6121(player);
        assertEquals(0.5f, player.method_6032());
        assertTrue(AbilityUtils.isActive(player, "batswarm"));
        // breathing: water breathing lets its wearer breathe underwater
        Site.wear(player, "aquaman");
        // Sets the player's block and the one above it to field_10382; after 5 ticks the player is
        // submerged and method_5669 reads 300.
        for (int y = 64; y <= 65; y++) TestGame.world().method_8501(player.method_24515().method_10086(y - 64), class_2246.field_10382.method_9564());
        TestGame.tick(5);
        assertTrue(player.method_5869());
        assertEquals(300, player.method_5669());
    }

    private static class_1551 drowned(class_3222 near) {
        class_1551 drowned = class_1299.field_6123.method_5883(TestGame.world());
        // Placed 1.5 blocks along x from the given entity, at height 64, with zero rotation.
        drowned.method_5808(near.method_23317() + 1.5, 64, near.method_23321(), 0, 0);
        TestGame.world().method_8649(drowned);
        return drowned;
    }

    @Test
    void serverTimerRunsTasksAfterTheirDelayInServerTicks() {
        TestGame.start();
        int[] runs = new int[2];
        // The one-shot task waits 5 ticks and the repeating one fires every 3: after 4 ticks only
        // the repeater has run, once; after 9 the counts are 1 and 3 (ticks 3, 6 and 9).
        ServerTimer.INSTANCE.schedule("systest:once", 5, server -> runs[0]++);
        ServerTimer.INSTANCE.scheduleRepeating("systest:every", 3, server -> runs[1]++);
        TestGame.tick(4);
        assertArrayEquals(new int[]{0, 1}, runs);
        TestGame.tick(5);
        assertArrayEquals(new int[]{1, 3}, runs);
        // cancel returns true for a scheduled key, and 6 more ticks add no runs.
        assertTrue(ServerTimer.INSTANCE.cancel("systest:every"));
        TestGame.tick(6);
        assertArrayEquals(new int[]{1, 3}, runs);
    }

    @Test
    void aSizeChangeIsStoredSyncedAndReset() {
        class_3222 player = Site.player();
        Site.wear(player, "the_atom");
        TestGame.press("key.thematic.ability_0");
        // size_change sets the target scale to 0.25; the client player holds the same scale under
        // size_change_size_change, and the server saves it under temporaryScales.
        assertEquals(0.25f, ScaleTypes.BASE.getScaleData(player).getTargetScale());
        assertEquals(0.25f, EntityComponents.SCALE.get(class_310.method_1551().field_1724).getTemporaryScales().get("size_change_size_change").getScale());
        class_2487 saved = new class_2487();
        EntityComponents.SCALE.get(player).writeToNbt(saved);
        assertTrue(saved.method_10562("temporaryScales").method_10545("size_change_size_change"));

        // A second press restores 1.0 and empties the client's scales; clearing the cooldown lets
        // a third press shrink again, and taking the suit off resets the scale to 1.0.
        TestGame.press("key.thematic.ability_0");
        assertEquals(1.0f, ScaleTypes.BASE.getScaleData(player).getTargetScale());
        assertTrue(EntityComponents.SCALE.get(class_310.method_1551().field_1724).getTemporaryScales().isEmpty());
        AbilityUtils.setCooldown(player, 0, "size_change");
        TestGame.press("key.thematic.ability_0");
        assertEquals(0.25f, ScaleTypes.BASE.getScaleData(player).getTargetScale());
        Site.wear(player, (ThematicArmor) null);
        assertEquals(1.0f, ScaleTypes.BASE.getScaleData(player).getTargetScale());
    }

    private static AbilityOptionsComponent values() {
        // The ability values live in a scoreboard component on the server, so every player and
        // every test shares them.
        return ScoreboardComponents.ABILITY_VALUES.get(TestGame.start().method_3845());
    }
}
