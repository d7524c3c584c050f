package bond.thematic.mod.item;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.mod.item.construct.BowConstructItem;
import bond.thematic.mod.item.construct.ChainsawItem;
import bond.thematic.mod.item.construct.FireAxeItem;
import bond.thematic.mod.item.construct.FlamethrowerItem;
import bond.thematic.mod.item.construct.ScytheItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * The lantern constructs. The items are built when the class loads, so abilities set up before
 * init() (PowerThrowConstructAbility) can already hold them; init() registers them under their
 * ids. Construct ids are item ids, as lanterns name them in favourites and ability options.
 */
public class ConstructItems {

    /**
     * A construct as BrightestDay hands it out: its id and the item it gives.
     */
    public record Construct(class_2960 id, ConstructItem itemConvertible) {
    }

    // Declared above the items, which are added to it as they are built.
    private static final Map<class_2960, Construct> CONSTRUCTS = new LinkedHashMap<>();

    /**
     * Each add builds the item with its id and records it in CONSTRUCTS. The order of these lines
     * is the registration order.
     */
    public static final BowConstructItem BOW = add("bow_construct", id -> new BowConstructItem(new FabricItemSettings(), id, 10, 384, 1.0f, -2.4f, 0.0f));
    public static final ChainsawItem CHAINSAW = add("chainsaw_construct", id -> new ChainsawItem(new FabricItemSettings(), id, 20, 500, 4.0f, -2.8f, 0.0f, 8.0f));
    public static final FireAxeItem FIRE_AXE = add("fire_axe_construct", id -> new FireAxeItem(new FabricItemSettings(), id, 15, 400, 8.0f, -3.0f, 0.5f, 6.0f));
    public static final FlamethrowerItem FLAMETHROWER = add("flamethrower_construct", id -> new FlamethrowerItem(new FabricItemSettings(), id, 20, 300, 1.0f, -2.4f, 0.0f));
    public static final ScytheItem SCYTHE = add("scythe_construct", id -> new ScytheItem(new FabricItemSettings(), id, 15, 400, 7.0f, -2.8f, 0.5f));

    /**
     * Every construct id is in the thematic namespace.
     */
    private static class_2960 id(String name) {
        return class_2960.method_43902("thematic", name);
    }

    private static <T extends ConstructItem> T add(String name, Function<class_2960, T> factory) {
        class_2960 id = id(name);
        T item = factory.apply(id);
        // A repeated name would replace the earlier entry, and the earlier item would never be
        // registered.
        CONSTRUCTS.put(id, new Construct(id, item));
        return item;
    }

    public static void init() {
        // Items register in declaration order, which the LinkedHashMap keeps.
        for (Construct construct : CONSTRUCTS.values()) {
            ItemRegistry.registerItem(construct.itemConvertible(), construct.id());
        }
    }

    /**
     * The construct with this id ("thematic:chainsaw_construct", or just the path for the thematic
     * namespace), or null when there is none.
     */
    @Nullable
    public static Construct getConstructByID(String id) {
        // A bare path gets the thematic namespace: scythe_construct becomes
        // thematic:scythe_construct. A full id that fails to parse gives null.
        class_2960 identifier = id.contains(":") ? class_2960.method_12829(id) : id(id);
        return identifier == null ? null : CONSTRUCTS.get(identifier);
    }

    /**
     * Every construct item, in registration order.
     */
    public static List<ConstructItem> getConstructItems() {
        // A new list is built each call, so changing it leaves CONSTRUCTS alone.
        List<ConstructItem> items = new ArrayList<>();
        for (Construct construct : CONSTRUCTS.values()) {
            items.add(construct.itemConvertible());
        }
        return items;
    }
}
