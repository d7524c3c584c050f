/*
 * Creates three numeric attributes (defense, utility and attack) and registers them under the
 * "thematic" namespace when the class is first initialised.
 */
package bond.thematic.api.registries.armors.attribute;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class AttributeRegistry {

	/**
	 * Each attribute has default 1, minimum 1 and maximum 99.99, and method_26829(true) is applied
	 * before registration.
	 */
	public static final class_1320 DEFENSE = register("generic.defense", new class_1329("attribute.name.thematic.defense", 1, 1, 99.99).method_26829(true));
	public static final class_1320 UTILITY = register("generic.utility", new class_1329("attribute.name.thematic.utility", 1, 1, 99.99).method_26829(true));
	public static final class_1320 ATTACK = register("generic.attack", new class_1329("attribute.name.thematic.attack", 1, 1, 99.99).method_26829(true));

	/**
	 * Has no body; calling it forces class initialisation, which runs the static registrations
	 * above.
	 */
	public static void init() {}

	public static class_1320 register(String id, class_1320 attribute) {
		return class_2378.method_10230(class_7923.field_41190, class_2960.method_43902("thematic", id), attribute);
	}
}
