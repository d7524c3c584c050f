package bond.thematic.mod.block.item;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_1792;

/**
 * The items of BlockRegistry's blocks that other code names directly (colour providers, cooldown
 * keys). BlockRegistry registers every block's item as it loads; these are those same items.
 */
public class ThematicBlockItems {
    /**
     * Each item is read once when the class loads. A block with no item of its own gives the air
     * item.
     */
    public static final class_1792 HOLOGRAM = BlockRegistry.HOLOGRAM.method_8389();
    public static final class_1792 WALL_HOLOGRAM = BlockRegistry.WALL_HOLOGRAM.method_8389();
    public static final class_1792 THE_FLASH_EXPERIMENT = BlockRegistry.THE_FLASH_EXPERIMENT.method_8389();

    /**
     * Loading the class looks the items up; call it after BlockRegistry has loaded.
     */
    public static void init() {
    }
}
