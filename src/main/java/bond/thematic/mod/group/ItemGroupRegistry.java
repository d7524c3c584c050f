package bond.thematic.mod.group;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.registries.item.ThematicGadgetItem;
import bond.thematic.api.registries.item.ThematicIngredient;
import bond.thematic.api.registries.item.ThematicShield;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's creative tabs, registered under thematic:<tab>. Every item registered under the
 * thematic namespace goes into the first tab that takes it, in registration order: suits (those
 * not marked work in progress), gear, ingredients, blocks, and everything else. The entries are
 * worked out each time a tab is filled, so suits loaded from data show up.
 */
public class ItemGroupRegistry {
    public enum Tab {
        SUITS, GEAR, INGREDIENTS, BLOCKS, MISC;

        public String getName() {
            // This is the lower-case enum name: SUITS gives suits. It is used in both the tab id
            // and its translation key.
            return name().toLowerCase();
        }
    }

    /**
     * init fills this in Tab order, and the LinkedHashMap keeps that order.
     */
    public static final Map<Tab, class_1761> GROUPS = new LinkedHashMap<>();

    public static void init() {
        for (Tab tab : Tab.values()) {
            // Icon and entries are computed by the suppliers each time they are asked for, not
            // here. Items registered after init still appear.
            class_1761 group = FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemGroup.thematic." + tab.getName()))
                    .method_47320(() -> getIcon(tab))
                    .method_47317((context, entries) -> getItems(tab).forEach(entries::method_45421))
                    .method_47324();
            // Tabs register as thematic:suits, thematic:gear and so on. Their name key is
            // itemGroup.thematic.<tab>.
            GROUPS.put(tab, class_2378.method_10230(class_7923.field_44687, class_2960.method_43902("thematic", tab.getName()), group));
        }
    }

    /**
     * The tab an item belongs in, or null for one no tab shows (a suit still in progress).
     */
    public static Tab getTab(class_1792 item) {
        // Suits are tested first, so a suit that would also pass a later test still goes to SUITS.
        // A suit in progress is hidden, not moved to MISC.
        if (item instanceof ThematicArmor armor) return armor.isWip() ? null : Tab.SUITS;
        if (item instanceof ThematicWeapon || item instanceof ThematicShield || item instanceof ThematicBowItem
                || item instanceof ThematicArrowItem || item instanceof ThematicGadgetItem || item instanceof ConstructItem) {
            return Tab.GEAR;
        }
        if (item instanceof ThematicIngredient) return Tab.INGREDIENTS;
        // Block items go to BLOCKS only if none of the tests above took them.
        if (item instanceof class_1747) return Tab.BLOCKS;
        return Tab.MISC;
    }

    public static List<class_1792> getItems(Tab tab) {
        List<class_1792> items = new ArrayList<>();
        // This walks the whole item registry on every call, in registration order. The list is
        // empty when no thematic item maps to the tab.
        for (class_1792 item : class_7923.field_41178) {
            // An item standing for nothing (a gun placeholder without Point Blank) gives an empty stack, which a tab refuses.
            if (class_7923.field_41178.method_10221(item).method_12836().equals("thematic") && getTab(item) == tab && item.method_8389() != class_1802.field_8162) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A tab shows its first item.
     */
    private static class_1799 getIcon(Tab tab) {
        List<class_1792> items = getItems(tab);
        // An empty tab gets an empty icon stack.
        return items.isEmpty() ? class_1799.field_8037 : new class_1799(items.get(0));
    }
}
