/*
 * Registers three block set types and three matching wood types under the "thematic" namespace,
 * each created when this class is first initialized.
 */
package bond.thematic.api.registries.block;

import net.fabricmc.fabric.api.object.builder.v1.block.type.BlockSetTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_4719;
import net.minecraft.class_8177;

public class ThematicBlockSetTypeRegistry {
	public static final class_8177 CHARRED = BlockSetTypeRegistry.registerWood(class_2960.method_43902("thematic", "charred"));
	public static final class_8177 DRIFTWOOD = BlockSetTypeRegistry.registerWood(class_2960.method_43902("thematic", "driftwood"));
	public static final class_8177 WILLOW = BlockSetTypeRegistry.registerWood(class_2960.method_43902("thematic", "willow"));
	
	/**
	 * These must stay below the set types: static fields initialize in source order, and each wood
	 * type needs its set type to exist already.
	 */
	public static final class_4719 CHARRED_WOOD = WoodTypeRegistry.register(class_2960.method_43902("thematic", "charred"), CHARRED);
	public static final class_4719 DRIFTWOOD_WOOD = WoodTypeRegistry.register(class_2960.method_43902("thematic", "driftwood"), DRIFTWOOD);
	public static final class_4719 WILLOW_WOOD = WoodTypeRegistry.register(class_2960.method_43902("thematic", "willow"), WILLOW);
}
