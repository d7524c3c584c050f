/*
 * Checks that starting the test game's server and client runs the mod's registration. own counts
 * only the ids under the thematic namespace, so size checks ignore vanilla and other mods'
 * entries. The size checks are lower bounds that still pass as content grows. The client test also
 * opens the suit bench screen. The last test checks that TestAddon, declared in its mod json, was
 * added and initialised.
 */
package bond.thematic.start;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.screen.handler.ThematicHandlers;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_465;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {
    private static long own(class_2378<?> registry) {
        return registry.method_10235().stream().filter(id -> id.method_12836().equals("thematic")).count();
    }

    @Test
    void serverStartFillsEveryRegistry() {
        TestGame.start();
        // An empty list means no start step failed; otherwise the assertion prints the failures.
        assertEquals(java.util.List.of(), Launcher.failures);
        // Loads every mixin's target: one that cannot apply throws here.
        MixinEnvironment.getCurrentEnvironment().audit();
        // Lower bounds rather than exact counts; the single-object checks compare a registry
        // lookup with the field holding that object.
        assertTrue(own(class_7923.field_41175) > 500, "blocks");
        assertEquals(BlockRegistry.SUIT_BENCH, class_7923.field_41175.method_10223(new class_2960("thematic", "suit_bench")));
        assertTrue(own(class_7923.field_41178) > 500, "items");
        assertEquals(ThematicEntities.CHAIR_ENTITY, class_7923.field_41177.method_10223(new class_2960("thematic", "chair")));
        assertTrue(own(class_7923.field_41181) >= 17, "block entity types");
        assertTrue(own(class_7923.field_41187) >= 6, "screen handlers");
        assertTrue(own(class_7923.field_41174) > 20, "status effects");
        assertTrue(own(class_7923.field_41172) > 30, "sounds");
        assertTrue(own(class_7923.field_41180) > 5, "particles");
        assertTrue(class_1928.keys().containsKey("abilityGriefing"));
        assertNotNull(AbilityRegistry.getAbility("shazam_transform"));
        assertTrue(AbilityRegistry.getAllIdentifiers().size() > 250);
        // Exactly 17 armors belong to the justice_league collection; armors without a collection
        // are filtered out before getID is called.
        assertEquals(17, ArmorRegistry.getArmors().stream().filter(armor -> armor.getCollectionType() != null && armor.getCollectionType().getID().equals("justice_league")).count());
        assertNotNull(ArmorRegistry.getAlt("billy_batson"));
        // The arrow's throwable id must also be registered as an entity type under thematic.
        assertNotNull(class_7923.field_41177.method_10223(new class_2960("thematic", ThematicArrows.ARROW.getThrowableID())));
        assertFalse(ItemRegistry.getGadgets().isEmpty());
        // Walks the server command tree from thematic to pull; getChild gives null for a missing
        // node, so the chain fails if either is unregistered.
        assertNotNull(Launcher.start().method_3734().method_9235().getRoot().getChild("thematic").getChild("pull"));
        assertEquals(ThematicBlockEntities.SUIT_BENCH_ENTITY, class_7923.field_41181.method_10223(new class_2960("thematic", "suit_bench")));
    }

    @Test
    void clientStartRegistersRenderersScreensKeysColoursAndGroups() {
        // Called so the client has a player and world; the return value is not needed.
        TestGame.player();
        assertTrue(EntityRendererRegistry.RENDERERS.containsKey(ThematicEntities.CHAIR_ENTITY));
        assertTrue(KeyBindingHelper.KEY_BINDINGS.stream().anyMatch(key -> key.method_1431().equals("key.thematic.ability_0")));
        assertNotNull(ColorProviderRegistry.BLOCK.get(BlockRegistry.HOLOGRAM));
        assertTrue(own(class_7923.field_44687) > 0, "item groups");

        class_310 client = class_310.method_1551();
        // Opens the SUIT_BENCH handler's screen with 1 and the title bench; the client's current
        // screen must then be a class_465.
        class_3929.method_17541(ThematicHandlers.SUIT_BENCH, client, 1, class_2561.method_30163("bench"));
        assertInstanceOf(class_465.class, client.field_1755);
        assertEquals(class_1937.field_25179, client.field_1687.method_27983());
    }

    @Test
    void anAddonDeclaredInItsModJsonAddsACollectionThatIsInitialised() {
        TestGame.start();
        // initialised is set only in TestAddon.initServer, so true shows the server start reached
        // the addon, and addon_suit is the armor it registers there.
        assertTrue(TestAddon.initialised);
        assertNotNull(ArmorRegistry.getArmor("addon_suit"));
    }
}
