/*
 * Covers the per-ability runtime values kept in the component found on server.method_3845(). The
 * tests check these things: a change is seen by the ability itself, survives an NBT write and
 * read, and appears in the dump file. They also check that /thematic pull needs level 2 and
 * answers with an error while sheets are disabled. Finally, with sheets enabled but no usable
 * sheet, persistence falls back to the scoreboard. settle() is called after writes so work on the
 * common ForkJoinPool finishes before the next check. Config and component state are saved at the
 * start of each test and restored in finally blocks.
 */
package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.api.registries.data.ScoreboardComponents;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;
import com.mojang.brigadier.tree.CommandNode;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AbilityValuesTest {
    private static final class_2960 ACROBATICS = new class_2960("thematic", "acrobatics");

    private static void settle() {
        // Waits up to 10 seconds for the common pool to go idle; if it times out, the test
        // continues anyway.
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
    }

    private static AbilityOptionsComponent values(MinecraftServer server) {
        return ScoreboardComponents.ABILITY_VALUES.get(server.method_3845());
    }

    @Test
    void runtimeValuesAreSavedWithTheWorldAndReload() throws Exception {
        MinecraftServer server = TestGame.start();
        AbilityOptionsComponent values = values(server);
        settle();
        // Snapshot of the current values, restored in the finally block.
        class_2487 before = new class_2487();
        values.writeToNbt(before);
        try {
            values.setCooldown(ACROBATICS, 77);
            values.setDamage(ACROBATICS, 4.5);
            values.setDisabled(ACROBATICS);
            settle();
            // A cooldown of 77 is read back by the ability as 77 × 20 = 1540.
            assertEquals(77 * 20, AbilityRegistry.getAbility("acrobatics").cooldown(null), 1e-9, "abilities read the runtime value");

            class_2487 saved = new class_2487();
            values.writeToNbt(saved);
            // A second component over a new class_269, so the reloaded values can only come from
            // the saved NBT.
            AbilityOptionsComponent reloaded = new AbilityOptionsComponent(new class_269(), server);
            settle();
            reloaded.readFromNbt(saved);
            settle();
            assertEquals(77, reloaded.getOptions(ACROBATICS).cooldown());
            assertEquals(4.5, reloaded.getOptions(ACROBATICS).damage());
            assertTrue(reloaded.getOptions(ACROBATICS).disabled());

            values.dumpAbilityOptionsToFile();
            Path dump = FabricLoader.getInstance().getConfigDir().resolve("abilities_dump.txt");
            String text = Files.readString(dump);
            // Deleted before the assertion so that the file is removed even when the check fails.
            Files.delete(dump);
            // In the dump, the cooldown prints as 77.0 and the damage as 4.5D; the disabled flag
            // does not appear in the builder text.
            assertTrue(text.contains("// thematic:acrobatics\n@Override\npublic DefaultOptions getDefaultData() {\n    return new DefaultOptions.Builder()\n            .cooldown(77.0)\n            .damage(4.5D)\n            .build();"), text);
        } finally {
            values.readFromNbt(before);
            settle();
            // After the snapshot is restored, the live data is reloaded. The final assertion
            // expects cooldown -1 from that reload.
            values.reloadFromLiveData();
        }
        assertEquals(-1, values.getOptions(ACROBATICS).cooldown(), "a reload goes back to the data defaults");
    }

    @Test
    void pullIsForOperatorsAndAnswersWhileSheetsAreOff() {
        MinecraftServer server = TestGame.start();
        // Walks the command tree from thematic to pull.
        CommandNode<class_2168> pull = server.method_3734().method_9235().getRoot().getChild("thematic").getChild("pull");
        // A source at level 2 passes the requirement; one at level 1 does not.
        assertTrue(pull.getRequirement().test(server.method_3739().method_9206(2)));
        assertFalse(pull.getRequirement().test(server.method_3739().method_9206(1)));

        class_3222 player = TestGame.player();
        class_2168 source = player.method_5671();
        // A refused command returns 0, records one error and no feedback.
        assertEquals(0, server.method_3734().method_44252(source, "/thematic pull"));
        assertTrue(source.feedback.isEmpty());
        assertEquals(1, source.errors.size(), "a player without the level is refused");

        // A new source is taken after raising the player's level.
        player.permissionLevel = 2;
        class_2168 operator = player.method_5671();
        assertEquals(0, server.method_3734().method_44252(operator, "/thematic pull"));
        // Even with the level, the command returns 0 and gives only the disabled-in-config error.
        assertEquals(List.of("Google Sheets integration is disabled in config."), operator.errors.stream().map(class_2561::getString).toList());
    }

    @Test
    void withSheetsOnButNoUsableSheetTheScoreboardKeepsTheValues() {
        MinecraftServer server = TestGame.start();
        // The original id and key path are saved and restored in the finally block.
        String id = Thematic.config.googleSheetsSpreadsheetId();
        String key = Thematic.config.googleSheetsServiceAccountKeyPath();
        Thematic.config.googleSheetsEnabled(true);
        try {
            // Two unusable setups: an empty spreadsheet id with the original key, and a made-up id
            // with a key file that does not exist.
            for (String[] row : new String[][]{{"", key}, {"sheet-id", "config/no-such-key.json"}}) {
                Thematic.config.googleSheetsSpreadsheetId(row[0]);
                Thematic.config.googleSheetsServiceAccountKeyPath(row[1]);
                AbilityOptionsComponent values = new AbilityOptionsComponent(new class_269(), server);
                // join waits for initialization to finish before the primary persistence is read.
                values.getPersistenceManager().initialize().join();
                assertEquals("Scoreboard (NBT)", values.getPersistenceManager().getPrimaryPersistence().getName(), row[0] + " " + row[1]);
                assertFalse(GoogleSheetsService.getInstance().isInitialized());
                // Polling is stopped on each throwaway component.
                values.stopPollingService();
            }

            class_3222 player = TestGame.player();
            player.permissionLevel = 2;
            class_2168 operator = player.method_5671();
            // With sheets enabled, the command returns 1 and reports the sync trigger, even though
            // no sheet could be reached.
            assertEquals(1, server.method_3734().method_44252(operator, "/thematic pull"));
            assertEquals(List.of("Triggering Google Sheets sync..."), operator.feedback.stream().map(class_2561::getString).toList());
            assertTrue(operator.errors.isEmpty());
        } finally {
            values(server).stopPollingService();
            Thematic.config.googleSheetsEnabled(false);
            Thematic.config.googleSheetsSpreadsheetId(id);
            Thematic.config.googleSheetsServiceAccountKeyPath(key);
        }
    }
}
