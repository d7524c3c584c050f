/*
 * A ThematicArmorAlt subclass with no fields, methods or overrides of its own.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of HalJordan, registered as "green_lantern2011".
 */
public class GreenLantern2011 extends ThematicArmorAlt {
    /**
     * Passes parent and id unchanged to the ThematicArmorAlt constructor, with no checks of its
     * own.
     */
    public GreenLantern2011(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
