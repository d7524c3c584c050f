/*
 * Tests the items an ability puts in the player's offhand. A suit grants the single ability,
 * pressing its key produces the item, and using the item must affect villagers or players by their
 * distance. given() does the grant and the key press and checks the item id. Each test then uses
 * the item through Field.use. Two of the tests also tick past the point where the offhand must be
 * empty again.
 */
package bond.thematic.entities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AbilityItemsTest {
    /**
     * Wears a suit with only the named ability and presses its key. It then asserts that the
     * offhand holds thematic:<item> and returns that stack.
     */
    private static class_1799 given(Field field, String ability, String item) {
        field.wearing(Field.ability(ability));
        field.press();
        class_1799 stack = field.player.method_6079();
        assertEquals(class_7923.field_41178.method_10223(new class_2960("thematic", item)), stack.method_7909());
        return stack;
    }

    @Test
    void theBoxingGlovePunchesEveryoneAroundOnceAndFallsApartASecondLater() {
        Field field = Field.open();
        class_1646 near = field.spawn(class_1299.field_6077, 2);
        class_1646 far = field.spawn(class_1299.field_6077, 14);
        class_1799 glove = given(field, "boxing_glove", "boxing_glove");
        // A copy of the glove is also used from the client player's offhand. near's health is then
        // checked unchanged, so the client-side use alone must hurt no one.
        class_746 client = class_310.method_1551().field_1724;
        client.method_6122(class_1268.field_5810, glove.method_7972());
        client.method_6079().method_7913(class_310.method_1551().field_1687, client, class_1268.field_5810);
        assertEquals(near.method_6063(), near.method_6032());
        field.use(class_1268.field_5810);
        float hurt = near.method_6032();
        assertTrue(hurt < near.method_6063());
        assertTrue(near.method_6059(ThematicStatusEffects.BLEED) && near.method_6059(ThematicStatusEffects.STUN));
        // near's z-velocity must be exactly 0.5, within 1e-6, and far, 14 ahead, must be unharmed.
        assertEquals(0.5, near.method_18798().field_1350, 1.0E-6);
        assertEquals(far.method_6063(), far.method_6032());

        // near's effects are cleared before the second use. STUN still being absent afterward
        // shows the glove does not punch again.
        near.method_6012();
        field.use(class_1268.field_5810);
        assertFalse(near.method_6059(ThematicStatusEffects.STUN));
        // 22 ticks is a little more than the one second of 20 ticks, after which the offhand must
        // be empty.
        TestGame.tick(22);
        assertTrue(field.player.method_6079().method_7960());
    }

    @Test
    void theCameraFlashesWhoIsInRangeAndSlowsOnlyMobs() {
        Field field = Field.open();
        class_1646 villager = field.spawn(class_1299.field_6077, 3);
        given(field, "deploy_camera", "camera");
        class_3222 friend = TestGame.player();
        // The second player stands 3 blocks to -x, within range. The flash must reach that player
        // and the villager, but the second effect must reach only the villager, and the user must
        // not be flashed.
        friend.method_5808(field.player.method_23317() - 3, 64, field.player.method_23321(), 0, 0);
        field.use(class_1268.field_5810);
        assertTrue(villager.method_6059(ThematicStatusEffects.FLASHED) && villager.method_6059(class_1294.field_5909));
        assertTrue(friend.method_6059(ThematicStatusEffects.FLASHED));
        assertFalse(friend.method_6059(class_1294.field_5909));
        assertFalse(field.player.method_6059(ThematicStatusEffects.FLASHED));
        TestGame.tick(22);
        assertTrue(field.player.method_6079().method_7960());
    }

    @Test
    void theTaserShocksOnlyTheNearestTarget() {
        Field field = Field.open();
        // Villagers stand at 2 and 5 ahead. Only the one at 2 may lose health or gain SHOCK.
        class_1646 nearest = field.spawn(class_1299.field_6077, 2);
        class_1646 next = field.spawn(class_1299.field_6077, 5);
        given(field, "deploy_taser", "taser");
        field.use(class_1268.field_5810);
        assertTrue(nearest.method_6032() < nearest.method_6063());
        assertTrue(nearest.method_6059(ThematicStatusEffects.SHOCK));
        assertFalse(next.method_6059(ThematicStatusEffects.SHOCK));
        assertEquals(next.method_6063(), next.method_6032());
    }
}
