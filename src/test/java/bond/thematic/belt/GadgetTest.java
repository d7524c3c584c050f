/*
 * Checks belt gadgets thrown with the utility key. A thrown gadget flies, hits and applies its own
 * effect, and then goes on cooldown. The antidote is consumed by the wearer rather than thrown,
 * and a player without a suit cannot throw at all. Each gadget is selected with Belt.gadgets and
 * aimed at a villager that Belt.villager places 8 blocks ahead. Belt.until then waits until the
 * villager's field_6235 turns positive.
 */
package bond.thematic.belt;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.entity.living.SmokeScreenEntity;
import bond.thematic.mod.gadgets.ThematicGadgets;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class GadgetTest {
    @AfterAll
    static void shippedSuitsAgain() {
        Launcher.reloadData();
    }

    /** Selects the gadget on the belt and throws it with the utility key at a villager 8 blocks ahead. */
    private static class_1646 throwAt(class_3222 player, ThematicGadget gadget) {
        // The villager is created before the key press, so it is already in the path when the
        // gadget is thrown.
        class_1646 villager = Belt.villager(player, 0, 8);
        Belt.gadgets(player, gadget.getItem());
        TestGame.press("key.thematic.utility");
        Belt.until(() -> villager.field_6235 > 0);
        return villager;
    }

    @Test
    void thrownGadgetsFlyHitAndApplyTheirEffect() {
        class_3222 player = Belt.archer();
        class_1646 target = Belt.villager(player, 0, 8);
        Belt.gadgets(player, ThematicGadgets.BATARANG.getItem());
        // The key is held down, so the batarang can be inspected in flight before the key is
        // released further down.
        TestGame.key("key.thematic.utility", true);
        // This takes the first throwable within 6 blocks of the player's box, which is the only
        // one thrown so far.
        ThrowableEntity batarang = TestGame.world().method_8390(ThrowableEntity.class, player.method_5829().method_1014(6), e -> true).get(0);
        assertSame(ThematicGadgets.BATARANG.getEntityType(), batarang.method_5864());
        assertSame(player, batarang.method_24921());
        // A z velocity above 3.5 shows the batarang was thrown forward along +z, toward the target
        // 8 blocks away.
        assertTrue(batarang.method_18798().field_1350 > 3.5, "thrown at " + batarang.method_18798());
        TestGame.key("key.thematic.utility", false);
        Belt.until(() -> target.field_6235 > 0);
        // The target starts at 20 and ends at 16: 3 from the batarang plus 1 more.
        assertEquals(20 - 3 - 1, target.method_6032(), 1e-4);
        assertTrue(batarang.method_31481());

        class_3222 grenadier = Belt.archer();
        assertTrue(throwAt(grenadier, ThematicGadgets.FLASH_GRENADE).method_6059(ThematicStatusEffects.FLASHED));
        // The flash grenade's cooldown is active straight after the throw, and it has run out once
        // 50 more ticks pass.
        assertTrue(grenadier.method_7357().method_7904(ThematicGadgets.FLASH_GRENADE.getItem()));
        TestGame.tick(50);
        assertFalse(grenadier.method_7357().method_7904(ThematicGadgets.FLASH_GRENADE.getItem()));

        class_3222 ninja = Belt.archer();
        class_1646 smoked = throwAt(ninja, ThematicGadgets.SMOKE_PELLET_GADGET);
        // The smoke pellet leaves exactly two smoke screens within 4 blocks of the villager it
        // hit.
        assertEquals(2, TestGame.world().method_8390(SmokeScreenEntity.class, smoked.method_5829().method_1014(4), e -> true).size());

        class_3222 hunter = Belt.archer();
        class_1646 bound = throwAt(hunter, ThematicGadgets.BOLA_GADGET);
        // The bola applies class_1294.field_5909 at amplifier 2 and puts the bola_armor item in
        // the villager's class_1304.field_6169 slot.
        assertEquals(2, bound.method_6112(class_1294.field_5909).method_5578());
        assertSame(ItemRegistry.getItem(new class_2960("thematic", "bola_armor")), bound.method_6118(class_1304.field_6169).method_7909());
    }

    @Test
    void theAntidoteIsTakenNotThrownAndOnlyBySuitWearers() {
        class_3222 player = Belt.archer();
        // The health value and the food value are both set to 10 before use, so the antidote's
        // gains are measured from known values.
        player.method_6033(10);
        player.method_7344().method_7580(10);
        player.method_6092(new class_1293(class_1294.field_5911, 400));
        Belt.gadgets(player, ThematicGadgets.ANTIDOTE.getItem());
        TestGame.press("key.thematic.utility");
        assertTrue(player.method_6026().isEmpty());
        // Health rises from 10 to 10.4, and the food level from 10 to 12.
        assertEquals(10.4f, player.method_6032(), 1e-4);
        assertEquals(12, player.method_7344().method_7586());
        // Nothing is thrown within 40 blocks, because the antidote is taken.
        assertTrue(TestGame.world().method_8390(ThrowableEntity.class, player.method_5829().method_1014(40), e -> true).isEmpty());

        class_3222 civilian = TestGame.player();
        civilian.method_6122(class_1268.field_5808, new class_1799(ThematicGadgets.BATARANG.getItem()));
        // A civilian using a batarang gets class_1269.field_5811, and no throwable appears.
        assertEquals(class_1269.field_5811, civilian.method_6047().method_7913(TestGame.world(), civilian, class_1268.field_5808).method_5467());
        assertTrue(TestGame.world().method_8390(ThrowableEntity.class, civilian.method_5829().method_1014(40), e -> true).isEmpty());
    }
}
