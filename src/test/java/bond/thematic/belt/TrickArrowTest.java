/*
 * Checks each trick arrow's effect on hit: damage, status effects with their durations and
 * amplifiers, block changes, knockback or pull, capture, and block-update packets. Most tests
 * shoot with Belt.fire at a villager that Belt.villager places ahead, or use Belt.fireDown at the
 * shooter's own position, and then assert on the world. hitVillager and assertEffect are shared by
 * most tests. Villagers start at 20 health, so expected values are written as 20 minus or plus the
 * damage.
 */
package bond.thematic.belt;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.entity.living.SmokeScreenEntity;
import bond.thematic.mod.gadgets.ThematicGadgets;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2626;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TrickArrowTest {
    @AfterAll
    static void shippedSuitsAgain() {
        Launcher.reloadData();
    }

    /** Shoots the arrow at a villager 8 blocks ahead and waits for the hit. */
    private static class_1646 hitVillager(class_3222 player, String arrow) {
        // The arrow is looked up by its string id through Belt.arrow.
        class_1646 villager = Belt.villager(player, 0, 8);
        Belt.fire(player, Belt.arrow(arrow), 0);
        // The wait also ends if the villager is removed, so a capturing arrow that removes the
        // target does not leave the loop waiting forever.
        Belt.until(() -> villager.field_6235 > 0 || villager.method_31481());
        return villager;
    }

    private static void assertEffect(class_1309 entity, class_1291 effect, int duration, int amplifier) {
        class_1293 instance = entity.method_6112(effect);
        assertNotNull(instance, "no " + effect.method_5567() + " on " + entity);
        // The duration may be off by up to 1 tick; the amplifier must match exactly.
        assertEquals(duration, instance.method_5584(), 1);
        assertEquals(amplifier, instance.method_5578());
    }

    @ParameterizedTest
    @CsvSource({"arrow, 7.7", "arrow_nth, 50"})
    void basicProjectileHitsWithItsDamageAndGrazesWhoeverStandsNear(String arrow, float damage) {
        class_3222 player = Belt.archer();
        class_1646 tough = Belt.villager(player, 0, 8);
        // The target's max health is raised to 100 and its health set to 100, so the 50-damage row
        // cannot kill it.
        tough.method_5996(class_5134.field_23716).method_6192(100);
        tough.method_6033(100);
        class_1646 bystander = Belt.villager(player, 1, 8);
        Belt.fire(player, Belt.arrow(arrow), 0);
        Belt.until(() -> tough.field_6235 > 0);
        // The target must lose between the row's damage and one point more. For the 7.7 row, its
        // health must end between 91.3 and 92.3.
        assertTrue(tough.method_6032() <= 100 - damage && tough.method_6032() >= 99 - damage, "target at " + tough.method_6032());
        // A bystander one block to the side takes exactly 1 damage.
        assertEquals(19, bystander.method_6032(), 1e-4);
    }

    @Test
    void bindingBolaSlowsWeakensAndHelmetsTheBareHeaded() {
        class_3222 player = Belt.archer();
        class_1646 helmeted = Belt.villager(player, 1, 8);
        // The helmeted villager one block aside gets the same effects, but its helmet is not
        // replaced.
        helmeted.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8283));
        class_1646 villager = hitVillager(player, "arrow_bola");
        for (class_1646 target : List.of(villager, helmeted)) {
            assertEffect(target, class_1294.field_5909, 120, 1);
            assertEffect(target, class_1294.field_5911, 120, 1);
        }
        class_1799 bola = villager.method_6118(class_1304.field_6169);
        assertSame(ItemRegistry.getItem(new class_2960("thematic", "bola_armor")), bola.method_7909());
        // The bola_armor item placed on the bare-headed villager carries class_1893.field_9113 at
        // level 1.
        assertEquals(1, class_1890.method_8225(class_1893.field_9113, bola));
        assertSame(class_1802.field_8283, helmeted.method_6118(class_1304.field_6169).method_7909());
    }

    @Test
    void riotArrowEncasesTheEntityItHitsNotTheShooter() {
        class_3222 rioter = Belt.archer();
        class_1646 villager = hitVillager(rioter, "arrow_riot");
        // The block above the hit villager becomes class_2246.field_10529, while the space above
        // the shooter stays air.
        assertSame(class_2246.field_10529, TestGame.world().method_8320(villager.method_24515().method_10084()).method_26204());
        assertTrue(TestGame.world().method_8320(rioter.method_24515().method_10084()).method_26215(), "the shooter stays free");
    }

    @Test
    void utilityArrowsKnockBackLatchOnWallInAndCut() {
        class_3222 boxer = Belt.archer();
        class_1646 punched = hitVillager(boxer, "arrow_boxing_glove");
        // The punched villager must be moving more than 0.8 along +z, away from the shooter.
        assertTrue(punched.method_18798().field_1350 > 0.8, "pushed only " + punched.method_18798());

        class_3222 climber = Belt.archer();
        Belt.wall(climber, 10);
        // A wall 10 blocks ahead gives the hook something to attach to, and one tick later the
        // climber is pulled along +z at more than 0.5.
        Belt.fire(climber, ThematicArrows.GRAPPLE_ARROW, 3);
        ThematicArrowEntity hook = Belt.arrows(climber).get(0);
        assertTrue(hook.method_5841().method_12789(ThematicArrowEntity.ATTACHED));
        TestGame.tick(1);
        assertTrue(climber.method_18798().field_1350 > 0.5, "pulled only " + climber.method_18798());

        class_3222 rioter = Belt.archer();
        Belt.fireDown(rioter, ThematicArrows.RIOT_ARROW);
        class_2338 head = rioter.method_24515().method_10084();
        // Firing at the rioter's own feet fills the block above the feet, one block to the +x
        // side, and a block 2 up and 1 back. A block 2 to the +x side stays air, which marks the
        // edge of the fill.
        for (class_2338 pos : List.of(head, head.method_10069(1, 0, 0), head.method_10069(0, 2, -1)))
            assertSame(class_2246.field_10529, TestGame.world().method_8320(pos).method_26204(), pos.toString());
        assertTrue(TestGame.world().method_8320(head.method_10069(2, 0, 0)).method_26215());

        class_3222 sawyer = Belt.archer();
        // The log sits 6 blocks ahead and one up, in the saw arrow's path, and the shot removes
        // it.
        class_2338 log = sawyer.method_24515().method_10069(0, 1, 6);
        TestGame.world().method_8501(log, class_2246.field_23985.method_9564());
        Belt.fire(sawyer, ThematicArrows.SAW_ARROW, 3);
        assertTrue(TestGame.world().method_8320(log).method_26215());
        class_1646 cut = hitVillager(sawyer, "arrow_saw");
        assertEffect(cut, ThematicStatusEffects.BLEED, 120, 1);
        // The saw arrow bleeds the villager but leaves its health at 20 on the hit.
        assertEquals(20, cut.method_6032(), 1e-4);
    }

    @Test
    void cryonicFreezesAndIcesTheGroundAround() {
        class_3222 player = Belt.archer();
        // The villager stands 1.5 blocks to the side of the shooter, within reach of a shot at the
        // shooter's feet.
        class_1646 villager = Belt.villager(player, 1.5, 0);
        Belt.fireDown(player, ThematicArrows.CRYONIC_ARROW);
        assertEffect(villager, ThematicStatusEffects.FROZEN, 119, 1);
        assertNull(player.method_6112(ThematicStatusEffects.FROZEN));
        // Ice forms 2 blocks along x, but not at (2, 0, 1) relative to the shooter.
        assertSame(BlockRegistry.ICY_BLOCK, TestGame.world().method_8320(player.method_24515().method_10069(2, 0, 0)).method_26204());
        assertTrue(TestGame.world().method_8320(player.method_24515().method_10069(2, 0, 1)).method_26215());
    }

    @Test
    void electricShocksAndHurts() {
        class_3222 player = Belt.archer();
        class_1646 villager = hitVillager(player, "arrow_electric");
        assertEffect(villager, ThematicStatusEffects.SHOCK, 120, 1);
        // The electric arrow does the base 7.7 plus 1 more, ending at 11.3.
        assertEquals(20 - 7.7f - 1, villager.method_6032(), 0.01);
    }

    @Test
    void empPutsTheVictimsQuiverAndGadgetsOnCooldown() {
        class_3222 player = Belt.archer();
        class_3222 victim = Belt.archer();
        Belt.quiver(victim, ThematicArrows.FIRE_ARROW.getItem());
        Belt.gadgets(victim, ThematicGadgets.BATARANG.getItem());
        // The victim is placed 8.5 along z with yaw 180, which faces negative z, back toward the
        // shooter.
        victim.method_5808(player.method_23317(), 65, 8.5, 180, 0);
        Belt.fire(player, ThematicArrows.EMP_ARROW, 0);
        Belt.until(() -> victim.field_6235 > 0);
        assertTrue(victim.method_7357().method_7904(ThematicArrows.FIRE_ARROW.getItem()));
        assertTrue(victim.method_7357().method_7904(ThematicGadgets.BATARANG.getItem()));
        // Only the victim's belt items go on cooldown; the shooter's own fire arrow does not.
        assertFalse(player.method_7357().method_7904(ThematicArrows.FIRE_ARROW.getItem()));
    }

    @ParameterizedTest
    @CsvSource({"arrow_explosive", "arrow_more_explosive"})
    void explosiveBlastsWhoeverStandsNearButLeavesTheGround(String arrow) {
        class_3222 player = Belt.archer();
        class_1646 bystander = Belt.villager(player, 1.5, 0);
        Belt.fireDown(player, Belt.arrow(arrow));
        // The blast must hurt the bystander 1.5 blocks away, leave the block under the shooter in
        // place, and keep the shooter at 20.
        assertTrue(bystander.method_6032() < 20, "bystander untouched");
        assertFalse(TestGame.world().method_8320(player.method_24515().method_10074()).method_26215());
        assertEquals(20, player.method_6032());
    }

    @Test
    void fireSetsTheTargetAlight() {
        class_3222 player = Belt.archer();
        assertTrue(hitVillager(player, "arrow_fire").method_5809());
    }

    @Test
    void flashBlindsOnAnEntityHitAndOnAWallHit() {
        class_3222 player = Belt.archer();
        assertEffect(hitVillager(player, "arrow_flash"), ThematicStatusEffects.FLASHED, 120, 3);

        class_3222 other = Belt.archer();
        Belt.wall(other, 10);
        // The bystander stands at 9.2, just in front of the wall at 10, so only the wall impact
        // can reach it. Its effect has 118 ticks left, with 1 tick of slack.
        class_1646 bystander = Belt.villager(other, 1, 9.2);
        Belt.fire(other, ThematicArrows.FLASH_ARROW, 3);
        assertEffect(bystander, ThematicStatusEffects.FLASHED, 118, 3);
        assertNull(other.method_6112(ThematicStatusEffects.FLASHED));
    }

    @Test
    void statusArrowsMarkDrugAndPoisonWithKryptonite() {
        // Every shooter in this test has the weakness_kryptonite ability.
        class_3222 player = Belt.archer("weakness_kryptonite");
        assertEffect(hitVillager(player, "arrow_seeker"), class_1294.field_5912, 120, 1);

        class_1646 drugged = hitVillager(player, "arrow_tranq");
        assertEffect(drugged, class_1294.field_5909, 120, 1);
        assertEffect(drugged, class_1294.field_5916, 60, 1);
        assertEffect(drugged, ThematicStatusEffects.STAGGER, 60, 1);

        class_1646 villager = hitVillager(player, "arrow_kryptonite");
        // The kryptonite arrow does 7.7 plus 6 to a normal villager, leaving it at 6.3.
        assertEquals(20 - 7.7f - 6, villager.method_6032(), 0.01);
        class_3222 kryptonian = Belt.archer("weakness_kryptonite");
        class_3222 shooter = Belt.archer("weakness_kryptonite");
        // This is the same face-to-face setup as the EMP test, with the target also a
        // weakness_kryptonite wearer.
        kryptonian.method_5808(shooter.method_23317(), 65, 8.5, 180, 0);
        Belt.fire(shooter, ThematicArrows.KRYPTONITE_ARROW, 0);
        Belt.until(() -> kryptonian.field_6235 > 0);
        assertTrue(kryptonian.method_29504(), "a kryptonian takes ten times the damage");
        assertEffect(kryptonian, ThematicStatusEffects.BLEED, 160, 2);
    }

    @Test
    void smokeLeavesACloudAndTearGasChokes() {
        class_3222 player = Belt.archer();
        Belt.fireDown(player, ThematicArrows.SMOKE_ARROW);
        // Exactly one cloud exists within 3 blocks of the shooter, and the shooter owns it.
        List<SmokeScreenEntity> clouds = TestGame.world().method_8390(SmokeScreenEntity.class, player.method_5829().method_1014(3), e -> true);
        assertEquals(1, clouds.size());
        assertSame(player, clouds.get(0).method_24921());

        class_1646 gassed = hitVillager(Belt.archer(), "arrow_tear_gas");
        assertEffect(gassed, class_1294.field_5916, 60, 1);
        assertEffect(gassed, class_1294.field_5909, 120, 2);
    }

    @Test
    void magnetHandsItsOwnerTheLootWhereItLands() {
        class_3222 player = Belt.archer();
        // The dropped item lies half a block to the side at y 65, near the impact. The magnet
        // removes it and puts the item in the shooter's inventory.
        class_1542 loot = new class_1542(TestGame.world(), player.method_23317() + 0.5, 65, player.method_23321(), new class_1799(class_1802.field_8477));
        TestGame.world().method_8649(loot);
        Belt.fireDown(player, ThematicArrows.MAGNET_ARROW);
        assertTrue(loot.method_31481());
        assertTrue(player.method_31548().method_7379(new class_1799(class_1802.field_8477)));
    }

    @Test
    void drillMinesTheBlockItHitsAndWeakensWhoItHits() {
        class_3222 player = Belt.archer();
        class_2338 below = player.method_24515().method_10074();
        // Shooting down removes the block under the shooter's feet.
        Belt.fireDown(player, ThematicArrows.DRILL_ARROW);
        assertTrue(TestGame.world().method_8320(below).method_26215());

        class_1646 drilled = hitVillager(player, "arrow_drill");
        assertEffect(drilled, class_1294.field_5911, 120, 1);
        assertEffect(drilled, class_1294.field_5909, 120, 1);
        assertEffect(drilled, ThematicStatusEffects.BLEED, 120, 1);
    }

    @Test
    void boomerangComesBackToItsThrower() {
        class_3222 player = Belt.archer();
        Belt.fire(player, ThematicArrows.BOOMERANG_ARROW, 15);
        ThematicArrowEntity boomerang = Belt.arrows(player).get(0);
        // Soon after release the boomerang is already past z 25.
        assertTrue(boomerang.method_23321() > 25, "only at " + boomerang.method_19538());
        // The first wait ends when the boomerang reverses along z. The second wait ends when it is
        // removed, and at that point it must be within 3 blocks of the thrower.
        Belt.until(() -> boomerang.method_31481() || boomerang.method_18798().field_1350 < 0);
        Belt.until(boomerang::method_31481);
        assertTrue(boomerang.method_5739(player) < 3, "gone at " + boomerang.method_19538());
    }

    @Test
    void antidoteCuresAndHeals() {
        class_3222 player = Belt.archer();
        class_1646 villager = Belt.villager(player, 0, 8);
        villager.method_6092(new class_1293(class_1294.field_5911, 400));
        Belt.fire(player, ThematicArrows.ANTIDOTE_ARROW, 0);
        Belt.until(() -> villager.field_6235 > 0);
        assertTrue(villager.method_6026().isEmpty(), villager.method_6026().toString());
        // The antidote arrow clears every effect and leaves health at 20 - 7.7 + 1, which is 13.3.
        assertEquals(20 - 7.7f + 1, villager.method_6032(), 0.01);
    }

    @Test
    void balloonLifts() {
        assertEffect(hitVillager(Belt.archer(), "arrow_balloon"), class_1294.field_5902, 120, 1);
    }

    @Test
    void parachuteFloatsFreeOfGrounding() {
        class_3222 player = Belt.archer();
        class_1646 villager = Belt.villager(player, 0, 8);
        villager.method_6092(new class_1293(ThematicStatusEffects.GROUNDED, 400));
        Belt.fire(player, ThematicArrows.PARACHUTE_ARROW, 0);
        Belt.until(() -> villager.field_6235 > 0);
        assertEffect(villager, class_1294.field_5906, 120, 1);
        // Two ticks after the hit, the grounding effect applied beforehand is gone.
        TestGame.tick(2);
        assertNull(villager.method_6112(ThematicStatusEffects.GROUNDED));
    }

    @Test
    void extinguisherPutsOutBurningMobsAndFire() {
        class_3222 player = Belt.archer();
        class_1646 villager = Belt.villager(player, 1.5, 0);
        // The villager is set burning, and a fire block is placed one block diagonal from the
        // shooter. The extinguisher clears both and applies class_1294.field_5918.
        villager.method_5639(10);
        class_2338 fire = player.method_24515().method_10069(-1, 0, 1);
        TestGame.world().method_8501(fire, class_2246.field_10036.method_9564());
        Belt.fireDown(player, ThematicArrows.EXTINGUISHER_ARROW);
        assertFalse(villager.method_5809());
        assertEffect(villager, class_1294.field_5918, 119, 1);
        assertTrue(TestGame.world().method_8320(fire).method_26215());
    }

    @Test
    void flareRedFlashesAndLightsTheAirForItsDuration() {
        class_3222 player = Belt.archer();
        assertEffect(hitVillager(player, "arrow_flare"), ThematicStatusEffects.RED_FLASHED, 120, 1);
        // These are the block-update packets sent to the shooter whose state is
        // class_2246.field_31037. The first one must carry 15 for class_2741.field_12538.
        List<class_2626> lit = player.field_13987.sentPackets.stream().filter(p -> p instanceof class_2626 u && u.method_11308().method_27852(class_2246.field_31037)).map(p -> (class_2626) p).toList();
        assertFalse(lit.isEmpty());
        assertEquals(15, lit.get(0).method_11308().method_11654(class_2741.field_12538));
        class_2338 spot = lit.get(0).method_11309();
        // After 125 ticks, longer than the 120-tick effect, an update for the same spot must
        // report air.
        TestGame.tick(125);
        assertTrue(player.field_13987.sentPackets.stream().anyMatch(p -> p instanceof class_2626 u && u.method_11309().equals(spot) && u.method_11308().method_26215()));
    }

    @Test
    void harpoonBleedsAndReelsTheTargetIn() {
        class_3222 player = Belt.archer();
        class_1646 villager = hitVillager(player, "arrow_harpoon");
        assertEffect(villager, ThematicStatusEffects.BLEED, 120, 1);
        assertEffect(villager, ThematicStatusEffects.CONFUSION, 120, 1);
        TestGame.tick(4);
        // The target starts 8 blocks ahead, and four ticks later it has been pulled closer than z
        // 5.
        assertTrue(villager.method_23321() < 5, "still at " + villager.method_19538());
    }

    @Test
    void netCapturesAMobIntoTheArrowAndReleasesItOnTheNextShot() {
        class_3222 player = Belt.archer();
        class_1646 villager = hitVillager(player, "arrow_net");
        assertTrue(villager.method_31481());
        class_1799 net = EntityComponents.INVENTORIES.get(player).getInventory("quiver").method_5438(0);
        // The captured villager's id is stored in the first quiver stack's data under
        // StoredEntity.
        assertEquals("minecraft:villager", net.method_7969().method_10562("StoredEntity").method_10558("id"));

        // A pitch of 90 aims straight down, so the released villager lands within 2 blocks of the
        // shooter.
        player.method_36457(90);
        Belt.shoot(player, 20);
        TestGame.tick(1);
        assertFalse(net.method_7969().method_10545("StoredEntity"));
        assertEquals(1, TestGame.world().method_8390(class_1646.class, player.method_5829().method_1014(2), e -> true).size());

        class_3222 visitor = Belt.archer();
        // With field_7476 cleared on this archer, the capture is refused. The villager survives,
        // and the first action-bar message is the red cant_capture text.
        visitor.field_7503.field_7476 = false;
        class_1646 spared = Belt.villager(visitor, 0, 8);
        Belt.fire(visitor, ThematicArrows.NET_ARROW, 0);
        Belt.until(() -> !visitor.actionBarMessages.isEmpty());
        assertFalse(spared.method_31481());
        assertEquals(class_2561.method_43471("message.thematic.cant_capture").method_27692(class_124.field_1061), visitor.actionBarMessages.get(0));
    }

    @Test
    void sonicKeepsThoseNearTheImpactGrounded() {
        class_3222 player = Belt.archer();
        class_1646 villager = hitVillager(player, "arrow_sonic");
        Belt.until(() -> villager.method_6059(ThematicStatusEffects.GROUNDED));
        // The sonic arrow grounds the hit villager at amplifier 5 and does not ground the shooter.
        assertEquals(5, villager.method_6112(ThematicStatusEffects.GROUNDED).method_5578());
        assertFalse(player.method_6059(ThematicStatusEffects.GROUNDED));
    }

    @Test
    void multishotSplitsInFlight() {
        class_3222 player = Belt.archer();
        // A pitch of -10 aims slightly upward, and the multishot arrow must split into exactly
        // three arrows.
        player.method_36457(-10);
        Belt.fire(player, ThematicArrows.MULTISHOT_ARROW, 8);
        assertEquals(3, Belt.arrows(player).size());
    }

    @Test
    void usbPressesAnAbilityOfASuitedPlayerAndPowersABlockForASecond() {
        class_3222 player = Belt.archer();
        class_3222 victim = TestGame.player();
        // The victim wears a suit whose double_arrow ability is bound to ability_0, and the USB
        // hit must make that ability active.
        TestGame.suitData("batman", "{\"abilities\":[{\"id\":\"double_arrow\",\"key\":\"key.thematic.ability_0\"}]}");
        TestGame.wear(victim, "batman");
        victim.method_5808(player.method_23317(), 65, 8.5, 180, 0);
        Belt.fire(player, ThematicArrows.USB_ARROW, 0);
        Belt.until(() -> victim.field_6235 > 0);
        assertTrue(AbilityUtils.isActive(victim, "double_arrow"));

        class_2338 candle = player.method_24515();
        // A candle is placed at the shooter's feet. The USB shot sets class_2741.field_12548 to
        // true on it, and the value is false again after 21 ticks.
        TestGame.world().method_8501(candle, class_2246.field_27099.method_9564());
        Belt.fireDown(player, ThematicArrows.USB_ARROW);
        assertTrue(TestGame.world().method_8320(candle).method_11654(class_2741.field_12548));
        TestGame.tick(21);
        assertFalse(TestGame.world().method_8320(candle).method_11654(class_2741.field_12548));
    }
}
