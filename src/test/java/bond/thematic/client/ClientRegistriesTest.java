/*
 * Checks the client side of the mod's registries and guide book. Each of the mod's entity types,
 * model-less block entities and screen handlers must have a renderer or screen, every shown item
 * must sit in a creative tab, and Patchouli pages built from JSON must draw the expected text. The
 * first two tests gather every gap into a list and compare it with an empty one, so a single run
 * reports all of them. page renders into a Client.Frame, and the last test reads that frame's
 * recorded texts.
 */
package bond.thematic.client;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.group.ItemGroupRegistry;
import com.google.gson.Gson;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2464;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_465;
import net.minecraft.class_5616;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import vazkii.patchouli.client.book.BookPage;
import vazkii.patchouli.client.book.ClientBookRegistry;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ClientRegistriesTest {
    /**
     * An id belongs to the mod when its namespace is thematic; the registry loops filter on this.
     */
    private static boolean own(class_2960 id) {
        return id.method_12836().equals("thematic");
    }

    @Test
    void everyTypeHasItsRendererAndEveryHandlerItsScreen() {
        TestGame.player();
        List<String> missing = new ArrayList<>();
        for (class_2960 id : class_7923.field_41177.method_10235()) {
            if (own(id) && !EntityRendererRegistry.RENDERERS.containsKey(class_7923.field_41177.method_10223(id))) missing.add("entity " + id);
        }
        // A block entity whose block has no model of its own is drawn by its renderer alone.
        for (class_2960 id : class_7923.field_41181.method_10235()) {
            class_2591<?> type = class_7923.field_41181.method_10223(id);
            for (class_2248 block : class_7923.field_41175) {
                // A type is reported once for each non-model block it supports, so one type
                // without a renderer can appear several times.
                if (own(id) && type.method_20526(block.method_9564()) && block.method_9564().method_26217() != class_2464.field_11458
                        && !class_5616.FACTORIES.containsKey(type)) missing.add("block entity " + id + " of " + block);
            }
        }
        class_310 client = class_310.method_1551();
        for (class_2960 id : class_7923.field_41187.method_10235()) {
            if (!own(id)) continue;
            class_3917<?> type = class_7923.field_41187.method_10223(id);
            // Clearing the screen first means a screen left over from the previous handler cannot
            // pass for this one.
            client.method_1507(null);
            class_3929.method_17541(type, client, 7, null);
            // Passes only if a handled screen opened and its handler has exactly this type.
            if (!(client.field_1755 instanceof class_465<?> screen && screen.method_17577().method_17358() == type)) missing.add("screen " + id);
        }
        // Leaves no screen open for later tests.
        client.method_1507(null);
        assertEquals(List.of(), missing);
    }

    @Test
    void creativeTabsHoldTheModsItems() {
        TestGame.start();
        List<class_1792> shown = new ArrayList<>();
        for (class_1761 tab : ItemGroupRegistry.GROUPS.values()) {
            // Each tab must be in the item group registry under an id that leads back to the same
            // tab.
            assertSame(tab, class_7923.field_44687.method_10223(class_7923.field_44687.method_10221(tab)));
            assertFalse(tab.getIcon().method_7960());
            for (class_1799 stack : tab.getEntries()) {
                assertFalse(stack.method_7960(), "an empty stack in " + tab.getDisplayName().getString());
                shown.add(stack.method_7909());
            }
        }
        List<class_2960> missing = new ArrayList<>();
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            class_1792 item = class_7923.field_41178.method_10223(id);
            // && binds before ||, so an item counts as hidden when it is WIP armour, or when
            // asItem gives air.
            boolean hidden = item instanceof ThematicArmor armor && armor.isWip() || item.method_8389() == class_1802.field_8162;
            if (own(id) && !hidden && !shown.contains(item)) missing.add(id);
        }
        assertEquals(List.of(), missing);
        class_1792 batman = class_7923.field_41178.method_10223(class_2960.method_43902("thematic", "batman"));
        // The batman suit must also appear in the suits tab in particular.
        assertTrue(ItemGroupRegistry.GROUPS.get(ItemGroupRegistry.Tab.SUITS).getEntries().stream().anyMatch(stack -> stack.method_7909() == batman));
    }

    // Patchouli builds each page of a book from its JSON with the class registered for its type.
    private static Client.Frame page(String json) {
        // Only the type field is read at first, to pick the page class the JSON is then bound to.
        String type = new Gson().fromJson(json, com.google.gson.JsonObject.class).get("type").getAsString();
        Class<? extends BookPage> pageClass = ClientBookRegistry.INSTANCE.pageTypes.get(new class_2960(type));
        BookPage page = new Gson().fromJson(json, pageClass);
        // build(0) comes before render, which draws into a fresh frame at the origin.
        page.build(0);
        Client.Frame frame = new Client.Frame();
        page.render(frame, 0, 0, 0.0F);
        return frame;
    }

    @Test
    void guidePagesShowTheSuitTheirJsonNames() {
        TestGame.start();
        List<String> abilities = page("{\"type\": \"thematic:abilities\", \"suit\": \"thematic:batman\"}").texts;
        // Texts come out as translation keys, and the first is the suit's item name.
        assertEquals("item.thematic.batman", abilities.get(0));
        assertTrue(abilities.contains("ability.thematic.detective_work [key.thematic.ability_0]"), abilities.toString());
        // The suit may be given with or without the thematic namespace; both forms resolve to the
        // batman item.
        assertEquals(List.of("item.thematic.batman", "ability.thematic.grapple [key.thematic.ability_1]", "ability.thematic.grapple.desc"),
                page("{\"type\": \"thematic:suit_ability_page\", \"suit\": \"batman\", \"ability\": \"grapple\"}").texts);
        assertTrue(page("{\"type\": \"thematic:recipe\", \"suit\": \"batman\"}").texts.contains("Tier 1"));
        // An unknown suit draws only this one message.
        assertEquals(List.of("Unknown suit: nobody"), page("{\"type\": \"thematic:stats\", \"suit\": \"nobody\"}").texts);
    }
}
