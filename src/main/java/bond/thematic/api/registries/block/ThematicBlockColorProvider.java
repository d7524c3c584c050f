/*
 * Registers client tint callbacks for a set of blocks and their items through Fabric's
 * ColorProviderRegistry. Hologram blocks and items use dedicated provider classes. The wreath,
 * garland and tree blocks return one fixed class_1926 value for every state, position and tint
 * index. Willow leaves and vines pick a color from class_1163.method_4966 using the world and
 * position.
 */
package bond.thematic.api.registries.block;

import bond.thematic.mod.block.decoration.HologramColorProvider;
import bond.thematic.mod.block.item.HologramItemColorProvider;
import bond.thematic.mod.block.item.ThematicBlockItems;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1163;
import net.minecraft.class_1926;

public class ThematicBlockColorProvider {
	public static void init() {
		ColorProviderRegistry.BLOCK.register(new HologramColorProvider(),       BlockRegistry.HOLOGRAM, BlockRegistry.WALL_HOLOGRAM);
		ColorProviderRegistry.ITEM.register( new HologramItemColorProvider(),   ThematicBlockItems.HOLOGRAM, ThematicBlockItems.WALL_HOLOGRAM);
		
		ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> class_1926.method_8342(), BlockRegistry.WREATH);
		ColorProviderRegistry.ITEM.register((stack, tintIndex) -> class_1926.method_8342(), BlockRegistry.WREATH);
		
		ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> class_1926.method_8342(), BlockRegistry.CHRISTMAS_GARLAND);
		ColorProviderRegistry.ITEM.register((stack, tintIndex) -> class_1926.method_8342(), BlockRegistry.CHRISTMAS_GARLAND);
		
		ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> class_1926.method_8342(), BlockRegistry.CHRISTMAS_TREE);
		ColorProviderRegistry.ITEM.register((stack, tintIndex) -> class_1926.method_8342(), BlockRegistry.CHRISTMAS_TREE);
		
		// World or position can be null, so the lambda checks both before the position-based call
		// and otherwise falls back to a fixed class_1926 value.
		ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> (world != null && pos != null) ? class_1163.method_4966(world, pos) : class_1926.method_8341(), BlockRegistry.WILLOW_LEAVES);
		// The item form has no world or position and uses a separate fixed value, method_43717.
		ColorProviderRegistry.ITEM.register((stack, tintIndex) -> class_1926.method_43717(),BlockRegistry.WILLOW_LEAVES);
		
		ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> (world != null && pos != null) ? class_1163.method_4966(world, pos) : class_1926.method_8341(), BlockRegistry.WILLOW_VINES);
		ColorProviderRegistry.ITEM.register((stack, tintIndex) -> class_1926.method_43717(),BlockRegistry.WILLOW_VINES);
	}
}
