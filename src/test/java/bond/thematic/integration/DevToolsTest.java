/*
 * Starts a second game as a development client inside a temporary project and runs
 * developmentClient there. The test then compares the list of strings that run returns against
 * what a development client should show. developmentClient records the debug keys, how many suit
 * and arrow item models exist, the profiler messages and the optimization flag. The outer test
 * redirects fabric.gameDir and sets fabric.development before the run. Afterwards it restores both
 * properties, deletes the temporary tree and checks that this game has no profiler key. A second
 * test checks that the minigame helpers report the player outside any game.
 */
package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.client.layer.FastBaseThematicRenderLayer;
import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.duels.util.GameSpaceUtil;
import bond.thematic.event.EventGameManager;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DevToolsTest {
    // Runs in a game started as a development client: its dev keys, the item models it wrote, and the profiler key.
    static List<String> developmentClient() {
        TestGame.start();
        List<String> seen = new ArrayList<>();
        // Keeps only binding keys containing debug_sync or profiler.
        seen.add("keys " + KeyBindingHelper.KEY_BINDINGS.stream().map(class_304::method_1431).filter(key -> key.contains("debug_sync") || key.contains("profiler")).toList());
        // With the game dir at project/run, its parent is the temporary project, so this is the
        // models folder made by the outer test.
        Path models = FabricLoader.getInstance().getGameDir().getParent().resolve("src/main/resources/assets/thematic/models/item");
        long armorModels = ArmorRegistry.getArmors().stream().map(ThematicArmor::getArmorId).filter(id -> Files.exists(models.resolve(id + ".json"))).count();
        seen.add(armorModels + "/" + ArmorRegistry.getArmors().size() + " suit models");
        // The _arrowhead part is removed from an arrow's name before its model file is looked for.
        long arrowModels = ItemRegistry.getArrows().stream().map(ThematicArrow::toString).filter(id -> Files.exists(models.resolve(id.replaceAll("_arrowhead", "") + ".json"))).count();
        seen.add(arrowModels + "/" + ItemRegistry.getArrows().size() + " arrow models");

        TestGame.player();
        class_746 client = class_310.method_1551().field_1724;
        TestGame.press("key.thematic.profiler");
        client.method_5660(true);
        TestGame.press("key.thematic.profiler");
        seen.addAll(client.actionBarMessages.stream().map(class_2561::getString).toList());
        // Appended last so it follows the action bar messages.
        seen.add("optimization " + FastBaseThematicRenderLayer.ENABLE_OPTIMIZATION);
        return seen;
    }

    @Test
    void aDevelopmentClientHasItsToolsAndWritesItemModels() throws Exception {
        // base.json and arrow.json are seeded; superman.json must later hold the same text as
        // base.json.
        Path project = Files.createTempDirectory("project");
        Path models = Files.createDirectories(project.resolve("src/main/resources/assets/thematic/models/item"));
        Files.writeString(models.resolve("base.json"), "{\"parent\": \"item/generated\"}");
        Files.writeString(models.resolve("arrow.json"), "{\"parent\": \"item/arrow\"}");
        // Saved so the original value can be put back.
        String gameDir = System.getProperty("fabric.gameDir");
        System.setProperty("fabric.gameDir", project.resolve("run").toString());
        System.setProperty("fabric.development", "true");
        try {
            // SecondGame.run returns Object, so the list is cast.
            @SuppressWarnings("unchecked")
            List<String> seen = (List<String>) SecondGame.run(List.of(), DevToolsTest.class, "developmentClient");
            assertEquals("keys [key.thematic.debug_sync, key.thematic.profiler]", seen.get(0));
            // The backreference requires the found count to equal the total, and the 0/ check
            // rules out an empty registry.
            assertTrue(seen.get(1).matches("(\\d+)/\\1 suit models") && !seen.get(1).startsWith("0/"), seen.get(1));
            assertTrue(seen.get(2).matches("(\\d+)/\\1 arrow models") && !seen.get(2).startsWith("0/"), seen.get(2));
            // Everything after the first three entries must be exactly the two action bar messages
            // and the flag.
            assertEquals(List.of("Render Profiler toggled. Check logs.", "Render Optimization: false", "optimization false"), seen.subList(3, seen.size()));
            assertEquals("{\"parent\": \"item/generated\"}", Files.readString(models.resolve("superman.json")));
        } finally {
            System.clearProperty("fabric.development");
            if (gameDir == null) System.clearProperty("fabric.gameDir"); else System.setProperty("fabric.gameDir", gameDir);
            try (Stream<Path> walk = Files.walk(project)) {
                // Reverse order deletes files before the folders holding them, since a folder must
                // be empty to be deleted.
                for (Path path : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
            }
        }
        // Checked in this game after the run: the profiler key belongs only to the development
        // client.
        assertTrue(KeyBindingHelper.KEY_BINDINGS.stream().noneMatch(key -> key.method_1431().equals("key.thematic.profiler")), "not outside development");
    }

    @Test
    void minigameHelpersKeepEveryoneOutsideAGame() {
        class_3222 player = TestGame.player();
        assertFalse(EventGameManager.isPlayerInEvent(player));
        assertFalse(GameSpaceUtil.inGame(player));
        assertTrue(EventGameManager.ALLOWED_COMMANDS.isEmpty());
    }
}
