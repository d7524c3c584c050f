/*
 * Tests the behaviour of the construct items when the player holds and uses them against
 * villagers, blocks and arrows. Each test opens a fresh Field, equips an item with Field.hold, and
 * either attacks, uses it through Field.use, ends the use after a set number of ticks, or calls
 * the item's block-use directly. It then checks health, effects, blocks and the item's damage
 * value. block() and arrows() are lookups shared by the tests.
 */
package bond.thematic.entities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.mod.item.ConstructItems;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConstructItemsTest {
    /**
     * Looks up a thematic block by id and returns its default state. The tree test uses it for the
     * log and wood blocks.
     */
    private static class_2680 block(String id) {
        return class_7923.field_41175.method_10223(new class_2960("thematic", id)).method_9564();
    }

    @Test
    void theBladeScytheCutsAndKnocksBackOnHitAndReapsAroundOnUseUntilItCoolsDown() {
        Field field = Field.open();
        class_1646 struck = field.spawn(class_1299.field_6077, 2);
        field.hold(new class_1799(ConstructItems.SCYTHE));
        // Twenty ticks pass between equipping the scythe and attacking.
        TestGame.tick(20);
        field.player.method_7324(struck);
        // The hit must take at least 8 health, raise z-velocity above 0.4 and cost exactly 1
        // durability.
        assertTrue(struck.method_6032() <= struck.method_6063() - 8);
        assertTrue(struck.method_18798().field_1350 > 0.4);
        assertEquals(1, field.player.method_6047().method_7919());
        // The struck villager is discarded, so it is not caught by the area use that follows.
        struck.method_31472();

        class_1646 near = field.spawn(class_1299.field_6077, 3);
        class_1646 far = field.spawn(class_1299.field_6077, 10);
        field.use();
        // near, 3 ahead, must lose exactly 7 health, and far, 10 ahead, none. A second use right
        // away must leave near at -7, which is how the cooldown is checked.
        assertEquals(near.method_6063() - 7, near.method_6032(), 0.01);
        assertTrue(near.method_6059(class_1294.field_5920) && near.method_6059(ThematicStatusEffects.BLEED));
        assertEquals(far.method_6063(), far.method_6032());
        assertTrue(field.player.method_6059(ThematicStatusEffects.LIFE_STEAL));
        field.use();
        assertEquals(near.method_6063() - 7, near.method_6032(), 0.01);
    }

    @Test
    void theMiningChainsawCutsTheLogItIsHeldToAndBleedsAMobAndTheFireAxeFellsAWholeTree() {
        Field field = Field.open();
        class_1646 villager = field.spawn(class_1299.field_6077, 2);
        field.hold(new class_1799(ConstructItems.CHAINSAW));
        field.use();
        TestGame.tick(10);
        assertTrue(villager.method_6032() < villager.method_6063());
        assertTrue(villager.method_6059(ThematicStatusEffects.BLEED));
        villager.method_31472();
        // The log sits 1 up and 2 ahead. Ten ticks later the use is ended; the log must then be
        // air and the chainsaw must have at least 2 damage.
        class_2338 log = field.player.method_24515().method_10069(0, 1, 2);
        field.world.method_8501(log, block("willow_log"));
        TestGame.tick(10);
        field.player.method_6075();
        assertTrue(field.world.method_8320(log).method_26215());
        assertTrue(field.player.method_6047().method_7919() >= 2);

        // The trunk is 5 logs tall at floor +4,+1,+4, with one wood block beside its top. A plain
        // click leaves the trunk standing, while a sneaking click must clear all six blocks for 1
        // durability.
        class_2338 trunk = field.floor.method_10069(4, 1, 4);
        for (int y = 0; y < 5; y++) field.world.method_8501(trunk.method_10086(y), block("willow_log"));
        field.world.method_8501(trunk.method_10069(1, 4, 0), block("willow_wood"));
        class_1799 axe = field.hold(new class_1799(ConstructItems.FIRE_AXE));
        // The click aims at the centre of the bottom trunk block, on its north face.
        class_1838 click = new class_1838(field.player, class_1268.field_5808, new class_3965(class_243.method_24953(trunk), class_2350.field_11043, trunk, false));
        axe.method_7981(click);
        assertFalse(field.world.method_8320(trunk).method_26215());
        field.player.method_5660(true);
        axe.method_7981(click);
        field.player.method_5660(false);
        for (int y = 0; y < 5; y++) assertTrue(field.world.method_8320(trunk.method_10086(y)).method_26215());
        assertTrue(field.world.method_8320(trunk.method_10069(1, 4, 0)).method_26215());
        assertEquals(1, axe.method_7919());
    }

    @Test
    void theRangedBowFiresAnArrowOnlyWhenDrawnFarEnough() {
        Field field = Field.open();
        field.hold(new class_1799(ConstructItems.BOW));
        // A draw released after 2 ticks must fire nothing. A 20-tick draw must fire one arrow with
        // z-speed above 4 and cost 1 durability.
        field.use();
        TestGame.tick(2);
        field.player.method_6075();
        assertTrue(arrows(field).isEmpty());

        field.use();
        TestGame.tick(20);
        field.player.method_6075();
        List<ThematicArrowEntity> shot = arrows(field);
        assertEquals(1, shot.size());
        assertTrue(shot.get(0).method_18798().field_1350 > 4);
        assertEquals(1, field.player.method_6047().method_7919());
    }

    private static List<ThematicArrowEntity> arrows(Field field) {
        // Keeps only thematic arrows whose owner is this field's player, so arrows from any other
        // shooter are ignored.
        return field.world.entities().stream().filter(e -> e instanceof ThematicArrowEntity a && a.method_24921() == field.player).map(e -> (ThematicArrowEntity) e).toList();
    }

    @Test
    void theUtilityFlamethrowerSetsWhatIsInFrontAlightWhileHeld() {
        Field field = Field.open();
        class_1646 villager = field.spawn(class_1299.field_6077, 3);
        // behind is 3 blocks to -z, behind the player, and must not catch fire.
        class_1646 behind = field.spawn(class_1299.field_6077, -3);
        field.hold(new class_1799(ConstructItems.FLAMETHROWER));
        field.use();
        TestGame.tick(5);
        assertTrue(villager.method_5809());
        assertTrue(villager.method_6032() < villager.method_6063());
        assertFalse(behind.method_5809());
        // The damage after 5 ticks must be 5 give or take 1, about one point per tick.
        assertEquals(5, field.player.method_6047().method_7919(), 1);
    }
}
