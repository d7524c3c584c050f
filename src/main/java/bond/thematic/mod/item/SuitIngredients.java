package bond.thematic.mod.item;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ThematicIngredient;

import net.minecraft.class_2960;

/**
 * Crafting ingredients for suits and machines. They are registered by the static initialisers,
 * so touching a field or calling init() registers all of them once; each also joins
 * ItemRegistry.ingredients.
 */
public class SuitIngredients {

    /**
     * Repairs the Flash experiment machine one step per use.
     */
    public static final ThematicIngredient HARDENED_STEEL = register("hardened_steel");
    /**
     * Dropped by the Shazam throne when it stands on engraved lodestone.
     */
    public static final ThematicIngredient BOOK_OF_CHAMPIONS = register("book_of_champions");

    private static ThematicIngredient register(String name) {
        // Ids take the form thematic:<name>, e.g. thematic:hardened_steel.
        ThematicIngredient ingredient = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", name));
        // The ingredient is registered and also added to the ingredient list, once per field.
        ItemRegistry.ingredients.add(ingredient);
        return ingredient;
    }

    // Items are registered when the class is loaded.
    public static void init() {
    }
}
