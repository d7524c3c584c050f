/*
 * Checks how the mod's eight gun weapons resolve with and without the Point Blank mod present. The
 * probes guns and gunPlay are static and return plain lists, so SecondGame can run them inside a
 * second game whose class path adds a folder with a pointblank fabric.mod.json.
 * withoutPointBlankTheGunsAreAir calls guns directly in the ordinary test game. Each probe calls
 * TestGame.start() itself because it may be running in a fresh class loader.
 */
package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.Thematic;
import com.vicmatskiv.pointblank.block.entity.PrinterBlockEntity;
import com.vicmatskiv.pointblank.item.GunItem;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PointBlankTest {
    /**
     * Weapon ids under the thematic namespace; the expected lists in both tests follow this order.
     */
    private static final String[] GUNS = {"dc15s", "penguinumbrella", "tommygun", "peacemakerdeagle", "joker_revolver", "ee3carbine", "dc17single", "westar34single"};

    // Runs in the game it is loaded into: what each of the mod's gun weapons turns out to be.
    static List<String> guns() {
        TestGame.start();
        List<String> guns = new ArrayList<>();
        for (String name : GUNS) {
            class_1792 item = ItemRegistry.getWeapon(new class_2960("thematic", name)).method_8389();
            // A magazine size is appended only when the item is a GunItem, so without Point Blank
            // each entry is just the registry id.
            String magazine = item instanceof GunItem ? " " + GunItem.getFireModeInstance(new class_1799(item)).getMaxAmmoCapacity() : "";
            guns.add(class_7923.field_41178.method_10221(item) + magazine);
        }
        // Counts every registered id in the pointblank namespace: 8 with the mod, 0 without.
        guns.add(class_7923.field_41178.method_10235().stream().filter(id -> id.method_12836().equals("pointblank")).count() + " pointblank items");
        // Launcher.failures is added to the result so that a start failure inside the second game
        // shows in the compared list.
        guns.add("start failures " + Launcher.failures);
        return guns;
    }

    // Runs in a game with Point Blank: what a hit does by a player with a gun in hand and one without, the
    // magazines of an ability's gun and a plain one after they have been carried for a tick, and whether the
    // printer starts a craft while the config disables its recipes.
    static List<Float> gunPlay() {
        TestGame.start();
        class_3222 player = TestGame.player();
        class_1792 gun = ItemRegistry.getWeapon(new class_2960("thematic", "tommygun")).method_8389();
        List<Float> seen = new ArrayList<>();
        // The same hit of 10 is made twice on a new villager each time, first holding the tommygun
        // and then the empty stack field_8037; each entry is max health minus health, rounded to
        // two decimals, expected as 3.3 with the gun against 10 without.
        for (class_1799 held : List.of(new class_1799(gun), class_1799.field_8037)) {
            player.method_6122(class_1268.field_5808, held);
            class_1646 villager = class_1299.field_6077.method_5883(TestGame.world());
            TestGame.world().method_8649(villager);
            villager.method_5643(player.method_48923().method_48802(player), 10);
            seen.add(Math.round((villager.method_6063() - villager.method_6032()) * 100) / 100f);
        }
        class_1799 given = new class_1799(gun), plain = new class_1799(gun);
        // Only the given stack carries the give_gun ThematicComponentTypePerm string, so after one
        // tick its ammo of 50 against the plain stack's 0 shows that only ability guns come
        // loaded.
        given.method_7948().method_10582("ThematicComponentTypePerm", "give_gun");
        player.method_31548().method_5447(1, given);
        player.method_31548().method_5447(2, plain);
        TestGame.tick(1);
        for (class_1799 stack : List.of(given, plain)) seen.add((float) GunItem.getAmmo(stack, GunItem.getFireModeInstance(stack)));
        boolean recipes = Thematic.config.disablePointBlankRecipes();
        // The previous value is kept and restored in finally, because Thematic.config is static
        // and outlives this probe.
        Thematic.config.disablePointBlankRecipes(true);
        try {
            // A printer at the player's position, with null as the second argument, is asked to
            // craft pointblank:tommygun; 1 means a craft started, and the test expects 0 while
            // recipes are disabled.
            seen.add(new PrinterBlockEntity(player.method_24515(), null).tryCrafting(player, new class_2960("pointblank", "tommygun"), (by, id) -> { }) ? 1f : 0f);
        } finally {
            Thematic.config.disablePointBlankRecipes(recipes);
        }
        return seen;
    }

    @Test
    void withoutPointBlankTheGunsAreAir() {
        List<String> expected = new ArrayList<>();
        // Without Point Blank every weapon resolves to minecraft:air, which is no GunItem, so no
        // magazine size is appended.
        for (String ignored : GUNS) expected.add("minecraft:air");
        expected.add("0 pointblank items");
        expected.add("start failures []");
        assertEquals(expected, guns());
    }

    @Test
    void withPointBlankInstalledItsGunsAreRegistered() throws Exception {
        // A temporary folder holding only a fabric.mod.json with id pointblank, added to each
        // second game's class path.
        Path mod = Files.createTempDirectory("pointblank");
        Files.writeString(mod.resolve("fabric.mod.json"), "{\"schemaVersion\": 1, \"id\": \"pointblank\", \"version\": \"1.0.0\"}");
        assertEquals(List.of("pointblank:dc15s 50", "pointblank:penguinumbrella 6", "pointblank:tommygun 50", "pointblank:peacemakerdeagle 7",
                "pointblank:joker_revolver 6", "pointblank:ee3carbine 30", "pointblank:dc17single 25", "pointblank:westar34single 20", "8 pointblank items", "start failures []"),
                SecondGame.run(List.of(mod), PointBlankTest.class, "guns"));
        // Each probe runs in its own second game over the same folder; the five numbers are damage
        // with the gun, damage without it, the given gun's ammo, the plain gun's ammo and the
        // printer result.
        assertEquals(List.of(3.3f, 10f, 50f, 0f, 0f), SecondGame.run(List.of(mod), PointBlankTest.class, "gunPlay"), "the gunDamageModifier rule scales gun hits, ability guns come loaded, the config closes the printer");
        // The file goes first because the folder must be empty before it can be deleted.
        Files.delete(mod.resolve("fabric.mod.json"));
        Files.delete(mod);
    }
}
