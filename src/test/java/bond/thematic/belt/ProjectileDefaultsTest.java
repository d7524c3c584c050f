/*
 * Checks that the projectiles.csv tuning file sets each projectile's damage and cooldown, and can
 * disable it. Rows or values missing from a replacement file fall back to the defaults. reloadWith
 * triggers a server-data reload through a resource manager that serves a test CSV in place of the
 * mod's file and delegates every other lookup. shootSeekerLike fires one arrow at a fresh villager
 * and returns the villager's health and the arrow's cooldown progress. The finally block reloads
 * the shipped data, so later tests see the stock tuning even if an assertion fails.
 */
package bond.thematic.belt;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.data.projectile.ProjectileDefaultsManager;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.gadgets.ThematicGadgets;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1646;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.*;

class ProjectileDefaultsTest {
    /**
     * This is the identifier of the tuning file that reloadWith swaps out.
     */
    private static final class_2960 TUNING = new class_2960("thematic", "ability_defaults/projectiles.csv");

    /** /reload with a datapack on top whose projectiles.csv replaces the mod's own. */
    private static void reloadWith(String csv) {
        // The class-path resource manager supplies every file other than the tuning file.
        class_3300 mod = new class_3300.ClassPath(class_3264.field_14190);
        // The supplier opens /belt/<csv> from the test class path each time the resource is read.
        class_3298 file = new class_3298("belt", () -> ProjectileDefaultsTest.class.getResourceAsStream("/belt/" + csv));
        ResourceManagerHelper.get(class_3264.field_14190).reload(new class_3300() {
            public Optional<class_3298> method_14486(class_2960 id) {
                // Single lookups answer TUNING with the test file and delegate everything else.
                return id.equals(TUNING) ? Optional.of(file) : mod.method_14486(id);
            }

            public List<class_3298> method_14489(class_2960 id) {
                return id.equals(TUNING) ? List.of(file) : mod.method_14489(id);
            }

            public Map<class_2960, class_3298> method_14488(String path, Predicate<class_2960> filter) {
                // The listing is copied into a TreeMap, ordered by identifier. TUNING is replaced
                // only if the mod's listing already contains it, so the test file is never added
                // when the mod has no tuning file.
                Map<class_2960, class_3298> found = new TreeMap<>(mod.method_14488(path, filter));
                if (found.containsKey(TUNING)) found.put(TUNING, file);
                return found;
            }
        });
    }

    /** Shoots the arrow at a villager and reports its health and the arrow's cooldown progress 10 ticks after the release. */
    private static float[] shootSeekerLike(ThematicArrow arrow) {
        class_3222 player = Belt.archer();
        class_1646 villager = Belt.villager(player, 0, 8);
        Belt.fire(player, arrow, 10);
        return new float[]{villager.method_6032(), player.method_7357().method_7905(arrow.getItem(), 0)};
    }

    @Test
    void theTuningFileSetsDamageCooldownAndDisablingAndMissingRowsFallBack() {
        TestGame.start();
        // Before any override, every registered arrow and gadget reports a damage of -1, and each
        // assertion message names the id that failed.
        for (ThematicArrow arrow : ItemRegistry.getArrows()) assertEquals(-1, ProjectileDefaultsManager.getInstance().getCurrentOptions(arrow.getThrowableID()).damage(), arrow.getThrowableID());
        for (ThematicGadget gadget : ItemRegistry.getGadgets()) assertEquals(-1, ProjectileDefaultsManager.getInstance().getCurrentOptions(gadget.toString()).damage(), gadget.toString());
        // The stock seeker does 7.7 damage. A progress of 5/15 after 10 ticks means a 15-tick
        // cooldown with 5 ticks left.
        assertArrayEquals(new float[]{20 - 7.7f, 5 / 15f}, shootSeekerLike(ThematicArrows.SEEKER_ARROW), 1e-4f);
        try {
            reloadWith("tuned_projectiles.csv");
            // With the tuned file, the seeker does 9 damage, and 30/40 ten ticks later means a
            // 40-tick cooldown.
            assertArrayEquals(new float[]{20 - 9, 30 / 40f}, shootSeekerLike(ThematicArrows.SEEKER_ARROW), 1e-4f);
            assertArrayEquals(new float[]{20 - 6, 10 / 20f}, shootSeekerLike(ThematicArrows.TRANQ_ARROW), 1e-4f);
            class_3222 player = Belt.archer();
            Belt.gadgets(player, ThematicGadgets.BATARANG.getItem());
            TestGame.press("key.thematic.utility");
            // The tuned file disables the batarang, so the utility key throws nothing within 40
            // blocks.
            assertTrue(TestGame.world().method_8390(ThrowableEntity.class, player.method_5829().method_1014(40), e -> true).isEmpty());

            reloadWith("short_projectiles.csv");
            // The short file still sets seeker damage to 6, but its cooldown returns to the stock
            // 15 ticks.
            assertArrayEquals(new float[]{20 - 6, 5 / 15f}, shootSeekerLike(ThematicArrows.SEEKER_ARROW), 1e-4f);
        } finally {
            Launcher.reloadData();
        }
    }
}
