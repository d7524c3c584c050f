/*
 * A ThematicArmorAlt subclass with no fields, methods or overrides of its own.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of GreenArrow, registered as "green_arrow_2024".
 */
public class GreenArrow2024 extends ThematicArmorAlt {
    /**
     * Passes parent and id unchanged to the ThematicArmorAlt constructor, with no checks of its
     * own.
     */
    public GreenArrow2024(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
