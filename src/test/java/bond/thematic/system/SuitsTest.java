/*
 * System tests that run against the live test game to check registered suits, suit data reloads,
 * attributes and scales on the wearer, status-effect hooks and the suit bench. Every test but the
 * reload one gets a player on a fresh floor from Site and puts suits on and off through Site.wear.
 * SUITS lists the seventeen suit ids that the registry and reload tests walk. Some tests change
 * shared state: stderr, a game rule and registered suit data. The stderr and game-rule changes are
 * undone in finally blocks, so later tests see the normal setup.
 */
package bond.thematic.system;

import bond.thematic.TestGame;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorCodec;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.armors.attribute.AttributeRegistry;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.item.SuitIngredients;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;
import bond.thematic.mod.world.ThematicGameRules;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import virtuoel.pehkui.api.ScaleTypes;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class SuitsTest {
    static final List<String> SUITS = List.of("superman", "batman", "wonder_woman", "the_flash", "hal_jordan", "aquaman", "hawkgirl",
            "martian_manhunter", "green_arrow", "black_canary", "shazam", "the_atom", "firestorm", "mr_terrific", "mera", "vixen", "red_tornado");

    @Test
    void startRegistersEveryJusticeLeagueSuitAndAlternate() {
        class_3222 player = Site.player();
        ThematicArmor superman = ArmorRegistry.getArmor("superman");
        // Superman's collection must hold exactly the seventeen ids in SUITS. They are compared as
        // sets, so order does not matter.
        assertEquals(Set.copyOf(SUITS), superman.getCollection().getIncludedArmors().stream().map(ThematicArmor::getArmorId).collect(Collectors.toSet()));
        int alts = 0;
        for (String id : SUITS) {
            ThematicArmor armor = ArmorRegistry.getArmor(id);
            // Each suit must be the very object the item registry holds under thematic:<id>, and
            // it must go in the class_1304.field_6174 slot.
            assertSame(armor, class_7923.field_41178.method_10223(new class_2960("thematic", id)), id);
            assertEquals(class_1304.field_6174, armor.method_7685());
            // Every alternate must be the same object found by its alt id in ArmorRegistry and in
            // the item registry, and it must point back to the suit it is listed under.
            for (ThematicArmorAlt alt : armor.getAlts()) {
                assertSame(alt, ArmorRegistry.getAlt(alt.getAltID()));
                assertSame(alt, class_7923.field_41178.method_10223(new class_2960("thematic", alt.getAltID())), alt.getAltID());
                assertSame(armor, alt.getParent());
                alts++;
            }
        }
        // Total alternates over all seventeen suits; adding or removing an alternate anywhere
        // changes this count.
        assertEquals(223, alts);
        // Wearing an alternate must report the alternate itself, not its parent suit; the second
        // wear checks that a plain suit then replaces it.
        Site.wear(player, ArmorRegistry.getAlt("ray_palmer"));
        assertSame(ArmorRegistry.getAlt("ray_palmer"), ThematicHelper.getArmor(player));
        Site.wear(player, ArmorRegistry.getArmor("mera"));
        assertSame(ArmorRegistry.getArmor("mera"), ThematicHelper.getArmor(player));
    }

    @Test
    void dataLoadAppliesSuitFilesInheritsParentsAndSkipsBrokenFiles() {
        TestGame.start();
        // Reload errors go to stderr, so stderr is swapped for a buffer during the reload only;
        // the finally restores the real stream even if the reload throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            Launcher.reloadData();
        } finally {
            System.setErr(err);
        }
        // After the reload every suit must be finished (not WIP), have at least one ability and
        // carry a recipe id equal to thematic:<suit id>.
        for (String id : SUITS) {
            ThematicArmor armor = ArmorRegistry.getArmor(id);
            assertFalse(armor.isWip(), id);
            assertFalse(armor.getAbilities().isEmpty(), id);
            assertEquals(new class_2960("thematic", id), armor.getRecipe());
        }
        ThematicArmor superman = ArmorRegistry.getArmor("superman");
        assertEquals("heat_vision", superman.getKeys().get("key.thematic.ability_0").getId());
        assertEquals(ArmorCodec.ArmorFlight.NO_HANDS, superman.getArmorFlight());
        // Ability options are read back as strings, so the size is compared as the text 0.25.
        assertEquals("0.25", ArmorRegistry.getArmor("the_atom").getAbility("size_change").options().getString("newSize"));
        // An alternate without a file of its own carries its parent's data.
        assertEquals(ids(ArmorRegistry.getArmor("shazam")), ids(ArmorRegistry.getAlt("billy_batson")));

        // superman_beyond has superman's abilities in the same order, but its own tier 3,
        // BOTH_HANDS flight and an attack of 100, while superman has no stats at all.
        ThematicArmorAlt beyond = ArmorRegistry.getAlt("superman_beyond");
        assertEquals(ids(superman), ids(beyond));
        assertFalse(beyond.isWip());
        assertEquals(3, beyond.getTier());
        assertEquals(ArmorCodec.ArmorFlight.BOTH_HANDS, beyond.getArmorFlight());
        assertEquals(100, beyond.getStats().get(Stats.ATTACK));
        assertTrue(superman.getStats().isEmpty());

        String errors = log.toString();
        // Both broken files are named in the captured log, yet mera and vixen keep their full
        // ability lists in this order, so a broken file is skipped rather than emptying the suit.
        assertTrue(errors.contains("systest:armors/mera.json"), errors);
        assertTrue(errors.contains("systest:armors/vixen.json"), errors);
        assertEquals(List.of("water_beam", "water_shield", "water_breathing", "enhanced_swimming"), ids(ArmorRegistry.getArmor("mera")));
        assertEquals(List.of("summon_wolf", "leaping", "animal_whisperer"), ids(ArmorRegistry.getArmor("vixen")));
    }

    @Test
    void wornSuitStatsSetTheWearersAttributesUntilItComesOff() {
        class_3222 player = Site.player();
        // Speed is read before the suit goes on, so the check after it comes off can demand the
        // exact same value.
        double speed = player.method_26825(class_5134.field_23719);
        Site.wear(player, ArmorRegistry.getAlt("superman_beyond"));
        // Stat values of 100 (the top of 1..100) give each stat's max; utility is inverted and gets its min.
        assertEquals(1 + 8.0, player.method_26825(AttributeRegistry.ATTACK), 1e-6);
        assertEquals(1 + 78.0, player.method_26825(AttributeRegistry.DEFENSE), 1e-6);
        assertEquals(1 + 19.0, player.method_26825(AttributeRegistry.UTILITY), 1e-6);
        // Speed is checked as a ratio to the captured base: this suit multiplies it by 1.5.
        assertEquals(speed * 1.5, player.method_26825(class_5134.field_23719), 1e-6);
        // Wearing null puts the empty stack in the slot; attack and utility return to 1.0, the
        // base the expected values above add onto.
        Site.wear(player, (ThematicArmor) null);
        assertEquals(1.0, player.method_26825(AttributeRegistry.ATTACK), 1e-6);
        assertEquals(1.0, player.method_26825(AttributeRegistry.UTILITY), 1e-6);
        assertEquals(speed, player.method_26825(class_5134.field_23719), 1e-6);
    }

    @Test
    void aWornSuitsAttributesAndItsTagsAreSetOnTheWearerUntilItComesOff() {
        class_3222 player = Site.player();
        // The data gives addon_suit the spidey tag and two attributes, one with an id that does
        // not exist, which must not stop the other from applying.
        TestGame.suitData("addon_suit", "{\"tags\":[\"spidey\"],\"attributes\":[{\"id\":\"minecraft:generic.armor\",\"value\":4},{\"id\":\"minecraft:no_such\",\"value\":1}]}");
        Site.wear(player, "addon_suit");
        // The data sets no scale, so jump 1.7 and falling -1 must come from the spidey tag; once
        // the suit is off, both scales go back to 1 and the value 4 goes back to 0.
        assertEquals(1.7f, ScaleTypes.JUMP_HEIGHT.getScaleData(player).getTargetScale());
        assertEquals(-1f, ScaleTypes.FALLING.getScaleData(player).getTargetScale());
        assertEquals(4, player.method_26825(class_5134.field_23724), 1e-6);
        Site.wear(player, (ThematicArmor) null);
        assertEquals(1f, ScaleTypes.JUMP_HEIGHT.getScaleData(player).getTargetScale());
        assertEquals(1f, ScaleTypes.FALLING.getScaleData(player).getTargetScale());
        assertEquals(0, player.method_26825(class_5134.field_23724), 1e-6);
    }

    @Test
    void aSuitOfAttributesAloneKeepsThemForAPlayerWhoJoinsLater() {
        // The data is registered before Site.player places the player; an expected 24 means the
        // value 4 was added on top of the player's base.
        TestGame.suitData("addon_suit", "{\"attributes\":[{\"id\":\"minecraft:generic.max_health\",\"value\":4}]}");
        class_3222 player = Site.player();
        Site.wear(player, "addon_suit");
        assertEquals(24, player.method_6063(), 1e-6);
    }

    @Test
    void suitWearersGetTheStatusEffectHooksChanges() {
        class_3222 player = Site.player();
        class_3222 plain = Site.player();
        Site.wear(player, "superman");
        // regen is the unit for the checks below: starting at 10, the wearer gains regen *
        // (argument + 1) per call, so 3 * regen at argument 2 and one more at 0, while the plain
        // player gains a flat 1.
        float regen = ThematicHelper.getRegen(player);
        player.method_6033(10);
        plain.method_6033(10);
        class_1294.field_5924.method_5572(player, 2);
        class_1294.field_5924.method_5572(plain, 2);
        assertEquals(10 + regen * 3, player.method_6032(), 1e-4);
        assertEquals(11, plain.method_6032(), 1e-4);
        class_1294.field_5924.method_5572(player, 0);
        assertEquals(10 + regen * 4, player.method_6032(), 1e-4, "regeneration I heals too");
        // This call takes the wearer from 10 + 4 * regen down to 2 + 4 * regen, a loss of 8 with
        // no regen factor in it.
        class_1294.field_5899.method_5572(player, 0);
        assertEquals(2 + regen * 4, player.method_6032(), 1e-4);
        // This call, with 1.0 as its last argument, adds regen * 4, which brings the total to 2 +
        // 8 * regen.
        class_1294.field_5915.method_5564(null, null, player, 0, 1.0);
        assertEquals(2 + regen * 8, player.method_6032(), 1e-4);

        // With OLD_STATUS_EFFECTS on, the same call gives the wearer the plain player's flat +1
        // instead of the scaled gain; the finally turns the rule back off for later tests.
        TestGame.world().method_8450().method_20746(ThematicGameRules.OLD_STATUS_EFFECTS).method_20758(true, null);
        try {
            class_1294.field_5924.method_5572(player, 2);
            assertEquals(3 + regen * 8, player.method_6032(), 1e-4);
        } finally {
            TestGame.world().method_8450().method_20746(ThematicGameRules.OLD_STATUS_EFFECTS).method_20758(false, null);
        }
    }

    @Test
    void suitBenchCraftsTheChosenSuitOnlyFromItsRecipesInputs() {
        class_3222 player = Site.player();
        // Offset (0, -1, 2) from the player at y 64 lands on the stone Site laid at y 63, inside
        // its 13 by 13 floor; clicking it with the bench item places the bench on top, at pos.
        class_2338 floor = player.method_24515().method_10069(0, -1, 2);
        Site.click(player, new class_1799(BlockRegistry.SUIT_BENCH), floor);
        class_2338 pos = floor.method_10084();
        assertSame(BlockRegistry.SUIT_BENCH, TestGame.world().method_8320(pos).method_26204());
        // An empty-hand click on the bench must make its screen the player's open handler.
        Site.click(player, class_1799.field_8037, pos);
        SuitBenchScreenHandler bench = assertInstanceOf(SuitBenchScreenHandler.class, player.field_7512);
        bench.method_7611(0).method_7673(new class_1799(SuitIngredients.HARDENED_STEEL, 4));

        // Choosing shazam, whose recipe these inputs don't fit, must leave the selection slot
        // empty and all four steel in slot 0.
        bench.method_7604(player, SuitBenchScreenHandler.getSuits().indexOf(new class_2960("thematic", "shazam")));
        assertTrue(bench.method_7601(player, SuitBenchScreenHandler.SELECTION_SLOT).method_7960());
        assertEquals(4, bench.method_7611(0).method_7677().method_7947());

        // With superman chosen, method_7601 on the selection slot returns the suit; afterwards the
        // suit is in the player's inventory, slot 0 is used up and the selection slot is empty
        // again.
        bench.method_7604(player, SuitBenchScreenHandler.getSuits().indexOf(new class_2960("thematic", "superman")));
        assertSame(ArmorRegistry.getArmor("superman"), bench.method_7601(player, SuitBenchScreenHandler.SELECTION_SLOT).method_7909());
        assertTrue(player.method_31548().method_7379(new class_1799(ArmorRegistry.getArmor("superman"))));
        assertTrue(bench.method_7611(0).method_7677().method_7960());
        assertTrue(bench.method_7601(player, SuitBenchScreenHandler.SELECTION_SLOT).method_7960());
    }

    @Test
    void aBrokenSuitBenchNoLongerServesItsScreen() {
        class_3222 player = Site.player();
        class_2338 floor = player.method_24515().method_10069(0, -1, 2);
        Site.click(player, new class_1799(BlockRegistry.SUIT_BENCH), floor);
        class_2338 pos = floor.method_10084();
        Site.click(player, class_1799.field_8037, pos);
        SuitBenchScreenHandler bench = assertInstanceOf(SuitBenchScreenHandler.class, player.field_7512);
        // The handler stays valid while the bench stands and must report invalid once the block at
        // pos is broken.
        assertTrue(bench.method_7597(player));
        TestGame.world().method_8651(pos, true, player);
        assertFalse(bench.method_7597(player), "the screen closes once the bench is gone");
    }

    /**
     * Ability ids in list order, so the comparisons that use this helper are order-sensitive.
     */
    private static List<String> ids(ThematicArmor armor) {
        return armor.getAbilities().stream().map(ThematicAbility::getId).toList();
    }
}
