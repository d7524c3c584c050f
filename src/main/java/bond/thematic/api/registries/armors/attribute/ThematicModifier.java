package bond.thematic.api.registries.armors.attribute;

import net.minecraft.class_1320;
import net.minecraft.class_1322;

/**
 * Which attribute a stat modifies and how. Inverted stats work against their attribute: a higher
 * stat gives a lower value (utility shortens cooldowns).
 */
public record ThematicModifier(class_1320 attribute, class_1322.class_1323 operation, boolean inverted) {
}
