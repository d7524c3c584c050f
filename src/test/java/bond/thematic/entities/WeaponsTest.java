/*
 * Tests the mod's weapons in a running game. A registry sweep checks weapon and shield ids and a
 * list of bows, and every other test opens a Field, puts a stack from stack() in hand, spawns mobs
 * at set distances, uses or swings, advances TestGame ticks, and asserts on health, effects,
 * velocity, inventory or thrown entities. Several health checks are exact, max health minus a
 * fixed number within 0.01, so any change to a weapon's damage or cooldown shows up here. Thrown
 * items such as the mace and cards are found by scanning field.world.entities() for their type and
 * owner.
 */
package bond.thematic.entities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ThematicShield;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.mod.entity.living.CardEntity;
import bond.thematic.mod.entity.living.NthMaceEntity;
import bond.thematic.mod.item.weapons.ThematicBowItem;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1439;
import net.minecraft.class_1538;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WeaponsTest {
    /**
     * Looks up thematic:<id> in the item registry and wraps it in a one-item stack; every test
     * gets its items by short name through this.
     */
    private static class_1799 stack(String id) {
        return new class_1799(class_7923.field_41178.method_10223(new class_2960("thematic", id)));
    }

    @Test
    void everyWeaponShieldAndBowIsRegisteredUnderItsName() {
        // The game is started first so the registries are filled before ItemRegistry.equips is
        // read.
        TestGame.start();
        int weapons = 0;
        for (class_1792 item : ItemRegistry.equips) {
            // Weapons and shields must both be registered under the identifier they report. Only
            // weapons are counted, and fewer than 95 fails the test.
            if (item instanceof ThematicWeapon weapon) {
                assertEquals(weapon.getIdentifier(), class_7923.field_41178.method_10221(weapon));
                weapons++;
            } else if (item instanceof ThematicShield shield) {
                assertEquals(shield.getIdentifier(), class_7923.field_41178.method_10221(shield));
            }
        }
        assertTrue(weapons >= 95);
        for (String bow : List.of("survivalist_bow", "greenarrowbow", "roybow", "blackbow", "shado_bow", "hawkeye_bow", "mcu_bow",
                "compound_bow", "red_compound_bow", "purple_compound_bow", "netherite_greenarrowbow")) {
            // Each listed bow id must resolve to a ThematicBowItem.
            assertInstanceOf(ThematicBowItem.class, stack(bow).method_7909());
        }
    }

    @Test
    void aRaisedShieldIsHeldUpToBlock() {
        Field field = Field.open();
        field.hold(stack("cap_shield"));
        field.use();
        // After use and 5 ticks, the player must still be using the shield, with the held stack's
        // use action equal to field_8949.
        TestGame.tick(5);
        assertTrue(field.player.method_6115());
        assertEquals(class_1839.field_8949, field.player.method_6030().method_7976());
    }

    @Test
    void theNekronScytheStrikesEveryoneAroundThenCoolsDown() {
        Field field = Field.open();
        // Villagers at distance 4 and 15 must each lose exactly 4 health, so the strike reaches at
        // least 15 blocks.
        class_1646 near = field.spawn(class_1299.field_6077, 4);
        class_1646 far = field.spawn(class_1299.field_6077, 15);
        field.hold(stack("nekron_scythe"));
        field.player.method_6033(10);
        field.use();
        assertEquals(near.method_6063() - 4, near.method_6032(), 0.01);
        assertEquals(far.method_6063() - 4, far.method_6032(), 0.01);
        assertTrue(near.method_6059(class_1294.field_5920));
        // The player starts at 10 health and must end at 10.02, a gain of 0.02 from the strike.
        assertEquals(10.02, field.player.method_6032(), 1.0E-4);

        // A second use straight after must not hit again: near stays at max minus 4 while the
        // cooldown runs.
        field.use();
        assertEquals(near.method_6063() - 4, near.method_6032(), 0.01);
    }

    /** An iron golem 6 blocks ahead that stays there (golems wander off at random). */
    private static class_1439 golem(Field field) {
        class_1439 golem = field.spawn(class_1299.field_6147, 6);
        // The always-true predicate removes every goal from field_6201.
        golem.field_6201.method_35113(goal -> true);
        return golem;
    }

    @Test
    void theNthMaceChargedLongEnoughIsThrownStrikesAndComesBack() {
        Field field = Field.open();
        class_1439 golem = golem(field);
        field.hold(stack("nthmace"));
        field.use();
        // A 3-tick charge released with method_6075 must leave the mace in hand: too short to
        // throw.
        TestGame.tick(3);
        field.player.method_6075();
        assertFalse(field.player.method_6047().method_7960());

        // A 12-tick charge must throw it, emptying the main hand; orElseThrow fails the test if no
        // mace owned by the player was spawned.
        field.use();
        TestGame.tick(12);
        field.player.method_6075();
        assertTrue(field.player.method_6047().method_7960());
        NthMaceEntity mace = (NthMaceEntity) field.world.entities().stream().filter(e -> e instanceof NthMaceEntity m && m.method_24921() == field.player).findFirst().orElseThrow();
        // Ticks up to 100 times until the mace is removed. It must have taken exactly 20 from the
        // golem and be back in the inventory.
        for (int i = 0; i < 100 && !mace.method_31481(); i++) TestGame.tick(1);
        assertEquals(golem.method_6063() - 20, golem.method_6032(), 0.01);
        assertTrue(mace.method_31481());
        assertTrue(field.player.method_31548().method_7379(stack("nthmace")));
    }

    @Test
    void theNthMaceBackAtItsOwnerIsTakenInOnce() {
        Field field = Field.open();
        NthMaceEntity mace = new NthMaceEntity(field.world, field.player, stack("nthmace"));
        // Places the mace half a block below the player's eye height and calls method_7433(true)
        // before one tick. It must then be in the inventory and removed from the world.
        mace.method_5814(field.player.method_23317(), field.player.method_23320() - 0.5, field.player.method_23321());
        mace.method_7433(true);
        mace.method_5773();
        assertTrue(field.player.method_31548().method_7379(stack("nthmace")));
        assertTrue(mace.method_31481(), "a mace back in the inventory leaves the world");
    }

    @Test
    void aMaceSavedAndLoadedStillHoldsTheMace() {
        Field field = Field.open();
        NthMaceEntity mace = new NthMaceEntity(field.world);
        // The mace is rebuilt from NBT saved by another mace made with the owner and stack, then
        // given the same pickup setup; the pickup shows the stack survived saving and loading.
        mace.method_5651(new NthMaceEntity(field.world, field.player, stack("nthmace")).method_5647(new class_2487()));
        mace.method_5814(field.player.method_23317(), field.player.method_23320() - 0.5, field.player.method_23321());
        mace.method_7433(true);
        mace.method_5773();
        assertTrue(field.player.method_31548().method_7379(stack("nthmace")));
    }

    @Test
    void theWonderWomanAxeRaisesItsShieldOnlyWhileHeld() {
        Field field = Field.open();
        field.hold(stack("ww_axe"));
        TestGame.tick(1);
        // One tick with ww_axe in hand must put a bn_shield in the off hand.
        assertEquals(stack("bn_shield").method_7909(), field.player.method_6079().method_7909());
        // Moving the selected hotbar slot to 1 takes the axe out of the main hand; one tick later
        // the off hand must be empty.
        field.player.method_31548().field_7545 = 1;
        TestGame.tick(1);
        assertTrue(field.player.method_6079().method_7960());
    }

    @Test
    void pairedBladesFillTheOffHandAndHookSwordsDragTheTargetIn() {
        Field field = Field.open();
        field.hold(stack("deadpool_katana"));
        TestGame.tick(1);
        // One tick with deadpool_katana in hand must place a katana in the off hand as well.
        assertEquals(stack("deadpool_katana").method_7909(), field.player.method_6079().method_7909());

        // The off hand is cleared first so the katana copy does not carry into the hook sword
        // part.
        field.player.method_6122(class_1268.field_5810, class_1799.field_8037);
        field.hold(stack("hook_sword"));
        class_1646 villager = field.spawn(class_1299.field_6077, 2);
        // 20 ticks pass before the swing. The villager must then move toward negative z faster
        // than 0.3 and lose at least 6 health.
        TestGame.tick(20);
        field.player.method_7324(villager);
        assertTrue(villager.method_18798().field_1350 < -0.3);
        assertTrue(villager.method_6032() <= villager.method_6063() - 6);
    }

    @Test
    void theOffHandCopyLastsOnlyBesideItsOriginal() {
        Field field = Field.open();
        class_1799 katana = field.hold(stack("deadpool_katana"));
        // The off-hand copy is moved to slot 5 and the off hand emptied; after one tick slot 5
        // must be empty.
        field.player.method_31548().method_5447(5, field.player.method_6079());
        field.player.method_6122(class_1268.field_5810, class_1799.field_8037);
        TestGame.tick(1);
        assertTrue(field.player.method_31548().method_5438(5).method_7960(), "a copy taken out of the off hand is gone");
        // The copy then goes to the main hand and the original to the off hand. After one tick the
        // original must still be in the off hand.
        field.player.method_6122(class_1268.field_5808, field.player.method_6079());
        field.player.method_6122(class_1268.field_5810, katana);
        TestGame.tick(1);
        assertEquals(katana, field.player.method_6079(), "swapping hands keeps the own weapon");
    }

    @Test
    void theWwAxeHitsWithItsAttackBonusInTheMainHand() {
        Field field = Field.open();
        class_1439 golem = field.spawn(class_1299.field_6147, 2);
        field.hold(stack("ww_axe"));
        TestGame.tick(20);
        field.player.method_7324(golem);
        // A golem at distance 2 and 20 ticks before the swing; one hit must take exactly 21.
        assertEquals(golem.method_6063() - 21, golem.method_6032(), 0.01);
    }

    @Test
    void aKryptoniteSwordWeakensOnlyThoseWeakToKryptonite() {
        // Three separate Fields: a player wearing weakness_kryptonite, a plain player and the
        // wielder. After one hit each, only the first gets field_5911 and field_5909, and it must
        // end more than 5 health below the plain one.
        Field kryptonian = Field.open().wearing(Field.ability("weakness_kryptonite"));
        Field human = Field.open();
        Field wielder = Field.open();
        wielder.hold(stack("wonderwomankryptsword"));
        wielder.player.method_7324(human.player);
        wielder.player.method_7324(kryptonian.player);
        assertFalse(human.player.method_6059(class_1294.field_5911));
        assertTrue(kryptonian.player.method_6059(class_1294.field_5911) && kryptonian.player.method_6059(class_1294.field_5909));
        assertTrue(kryptonian.player.method_6032() < human.player.method_6032() - 5);
    }

    @Test
    void theAquamanTridentRiptidesOrCallsLightningOnceCharged() {
        Field field = Field.open().wearing(Field.ability("toggle_trident"));
        field.hold(stack("aquamantrident"));
        // Pitch 30 then a 12-tick charge must bring a class_1538 within 10 blocks, at a greater z
        // than the player.
        field.player.method_36457(30);
        field.use();
        TestGame.tick(12);
        field.player.method_6075();
        class_1538 bolt = (class_1538) field.world.entities().stream().filter(e -> e instanceof class_1538 && e.method_5739(field.player) < 10).findFirst().orElseThrow();
        assertTrue(bolt.method_23321() > field.player.method_23321());

        // After field.press() and 60 ticks, the same kind of charge moves the player instead. A
        // 3-tick charge gives no z velocity, while a 12-tick charge gives more than 2.
        field.press();
        TestGame.tick(60);
        field.use();
        TestGame.tick(3);
        field.player.method_6075();
        assertEquals(0, field.player.method_18798().field_1350, 1.0E-6);
        field.use();
        TestGame.tick(12);
        field.player.method_6075();
        assertTrue(field.player.method_18798().field_1350 > 2);
    }

    @Test
    void kineticCardsAreThrownOneAtATimeAndCutWhatTheyHit() {
        Field field = Field.open();
        class_1799 cards = stack("kinetic_card");
        cards.method_7939(3);
        field.hold(cards);
        class_1439 golem = golem(field);
        // Two uses in a row must leave 2 cards in hand and only one owned CardEntity in the world,
        // so the second use does nothing while the first card is out.
        field.use();
        field.use();
        assertEquals(2, field.player.method_6047().method_7947());
        assertEquals(1, field.world.entities().stream().filter(e -> e instanceof CardEntity c && c.method_24921() == field.player).count());
        TestGame.tick(6);
        // After 6 ticks the golem must have lost exactly 12; a third use then throws again,
        // leaving 1 card.
        assertEquals(golem.method_6063() - 12, golem.method_6032(), 0.01);
        field.use();
        assertEquals(1, field.player.method_6047().method_7947());
    }

    @Test
    void theGoldenLassoHoldsAWrappedPlayerForAWhileThenBreaks() {
        Field field = Field.open();
        class_3222 wrapped = field.player;
        // The lasso in the head slot gains about one damage point per tick, 50 after 50 ticks
        // within 1. After 55 more ticks the slot must be empty, so it breaks between 50 and 105
        // ticks.
        wrapped.method_5673(class_1304.field_6169, stack("gold_lasso"));
        TestGame.tick(50);
        assertEquals(50, wrapped.method_6118(class_1304.field_6169).method_7919(), 1);
        TestGame.tick(55);
        assertTrue(wrapped.method_6118(class_1304.field_6169).method_7960());
    }
}
