package bond.thematic.api.registries.item;

import net.minecraft.class_1792;

/**
 * A crafting material for suits, made by ItemRegistry.registerIngredient.
 */
public class ThematicIngredient extends class_1792 {
    /**
     * A plain item with no behaviour of its own; the settings passed decide everything.
     */
    public ThematicIngredient(class_1792.class_1793 settings) {
        super(settings);
    }
}
