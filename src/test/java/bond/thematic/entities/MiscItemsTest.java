/*
 * Tests the miscellaneous items, currency, spawn eggs, batnoculars, wallet, loot box and fishing
 * loot. Some tests only read the registries or the loot tables after TestGame.start(). The others
 * open a Field, hold an item and use it, then count what ends up in the inventory. count() sums an
 * item across all slots for those checks.
 */
package bond.thematic.entities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.item.ItemCurrency;
import bond.thematic.mod.block.ComicCovers;
import bond.thematic.mod.block.decoration.ComicCover;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.ThematicServerItems;
import bond.thematic.mod.item.currency.ItemWallet;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_746;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_83;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MiscItemsTest {
    private static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(new class_2960("thematic", id));
    }

    /**
     * Sums the stack sizes of the item across every inventory slot, giving 0 when none is held.
     */
    private static int count(Field field, class_1792 item) {
        int count = 0;
        for (int slot = 0; slot < field.player.method_31548().method_5439(); slot++) {
            class_1799 stack = field.player.method_31548().method_5438(slot);
            if (stack.method_31574(item)) count += stack.method_7947();
        }
        return count;
    }

    @Test
    void theMiscItemsCurrencyAndLootBoxAreInTheGame() {
        TestGame.start();
        // Each id must map back to the same id, which fails if the lookup returns a fallback item
        // instead.
        for (String id : List.of("batnoculars", "ice_ball", "comms_device", "wallet", "lootbox")) {
            assertEquals(new class_2960("thematic", id), class_7923.field_41178.method_10221(item(id)));
        }
        assertEquals(1, item("ice_ball").method_7882());
        assertEquals(1, item("comms_device").method_7882());
        // Notes are named by their value. Each must report that value, stack to 64 and belong to
        // CURRENCIES, and the three coins must belong to it as well.
        for (int value : new int[]{1, 5, 10, 20, 50, 100}) {
            ItemCurrency note = (ItemCurrency) item(String.valueOf(value));
            assertEquals(value, note.getAmount());
            assertEquals(64, note.method_7882());
            assertTrue(ThematicServerItems.CURRENCIES.contains(note));
        }
        for (String coin : List.of("lexcoin", "waynecoin", "queencoin")) assertTrue(ThematicServerItems.CURRENCIES.contains(item(coin)));
    }

    static Stream<Arguments> eggs() {
        TestGame.start();
        return Stream.of(Arguments.of("sentinel_spawn_egg", ThematicEntities.SENTINEL_ENTITY_TYPE),
                Arguments.of("manhunter_spawn_egg", ThematicEntities.MANHUNTER_ENTITY_TYPE),
                Arguments.of("arkillo_spawn_egg", ThematicEntities.ARKILLO_ENTITY_TYPE),
                Arguments.of("scientist_spawn_egg", ThematicEntities.SCIENTIST_ENTITY_ENTITY_TYPE),
                Arguments.of("old_man_flash_spawn_egg", ThematicEntities.OLD_FLASH_ENTITY_TYPE));
    }

    @ParameterizedTest
    @MethodSource("eggs")
    void aSpawnEggUsedOnTheGroundSpawnsItsEntityThere(String egg, class_1299<?> type) {
        Field field = Field.open();
        // Two eggs are held, and the click hits the top face of the floor block 3 ahead. Exactly
        // one entity of the type must appear in the block above it, with one egg left.
        class_1799 eggs = field.hold(new class_1799(item(egg), 2));
        class_2338 ground = field.floor.method_10069(0, 0, 3);
        eggs.method_7981(new class_1838(field.player, class_1268.field_5808, new class_3965(class_243.method_24953(ground), class_2350.field_11036, ground, false)));
        List<class_1297> spawned = field.world.entities().stream().filter(e -> e.method_5864() == type && e.method_24515().equals(ground.method_10084())).toList();
        assertEquals(1, spawned.size());
        assertEquals(1, field.player.method_6047().method_7947());
    }

    @Test
    void lookingThroughBatnocularsZoomsTheClientInUntilLetGo() {
        Field field = Field.open();
        class_746 client = class_310.method_1551().field_1724;
        // The FOV option is read before use so it can be checked back at this value after release.
        // While zoomed it must read 30.
        int fov = class_310.method_1551().field_1690.method_41808().method_41753();
        client.method_6122(class_1268.field_5808, new class_1799(item("batnoculars")));
        client.method_6047().method_7913(class_310.method_1551().field_1687, client, class_1268.field_5808);
        TestGame.tick(1);
        assertEquals(30, class_310.method_1551().field_1690.method_41808().method_41753());
        client.method_6021();
        TestGame.tick(1);
        assertEquals(fov, class_310.method_1551().field_1690.method_41808().method_41753());
        assertTrue(field.player.method_5805());
    }

    @Test
    void theWalletTakesInEveryNoteAndCoinAndPaysTheBalanceBackOut() {
        Field field = Field.open();
        class_1799 wallet = field.hold(new class_1799(item("wallet")));
        // 3 fives plus 2 lexcoins give a balance of 17, so each lexcoin counts as 1. Both items
        // must leave the inventory entirely.
        field.player.method_7270(new class_1799(item("5"), 3));
        field.player.method_7270(new class_1799(item("lexcoin"), 2));
        field.use();
        assertEquals(17, ItemWallet.getBalance(field.player.method_6047()));
        assertEquals(0, count(field, item("5")) + count(field, item("lexcoin")));

        field.player.method_5660(true);
        // A sneaking use pays the 17 back out as one 10, one 5 and two 1s, and leaves the balance
        // at 0.
        field.use();
        field.player.method_5660(false);
        assertEquals(0, ItemWallet.getBalance(wallet));
        assertEquals(1, count(field, item("10")));
        assertEquals(1, count(field, item("5")));
        assertEquals(2, count(field, item("1")));
    }

    @Test
    void fishingLootRollsTheModsFishTableOnce() {
        // The vanilla fish table must have exactly one pool that refers to thematic:fishing/fish,
        // and that pool must hold one entry. The junk table must have no pools.
        class_52 fish = TestGame.start().method_3857().method_367(new class_2960("minecraft", "gameplay/fishing/fish"));
        List<class_55> injected = fish.getPools().stream()
                .filter(pool -> pool.getEntries().stream().anyMatch(e -> e instanceof class_83 table && table.getId().equals(new class_2960("thematic", "fishing/fish"))))
                .toList();
        assertEquals(1, injected.size());
        assertEquals(1, injected.get(0).getEntries().size());
        assertEquals(0, TestGame.start().method_3857().method_367(new class_2960("minecraft", "gameplay/fishing/junk")).getPools().size());
    }

    @Test
    void theModsFishTableGivesTheLobsterThermidor() {
        List<class_55> pools = TestGame.start().method_3857().method_367(new class_2960("thematic", "fishing/fish")).getPools();
        assertEquals(1, pools.size());
        class_2960 lobster = new class_2960("thematic", "lobster_thermidor");
        // The thematic table's only pool must hold exactly one entry, the lobster item, and that
        // item must be registered.
        assertEquals(List.of(lobster), pools.get(0).getEntries().stream().map(e -> ((class_77) e).getItem()).toList());
        assertTrue(class_7923.field_41178.method_10250(lobster), "a registered item");
    }

    @Test
    void aLootBoxOpensIntoAComicCover() {
        Field field = Field.open();
        // Two boxes are held. One use must leave one box and exactly one comic cover across the
        // whole inventory.
        field.hold(new class_1799(item("lootbox"), 2));
        field.use();
        assertEquals(1, field.player.method_6047().method_7947());
        long covers = ComicCovers.comicCovers().stream().map(ComicCover::getItem).mapToInt(cover -> count(field, cover)).sum();
        assertEquals(1, covers);
    }
}
