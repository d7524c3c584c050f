/*
 * A ThematicArmorAlt subclass with no fields, methods or overrides of its own, so it inherits
 * everything.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Superman, registered as "superman_tomorrowverse".
 */
public class SupermanTomorrowverse extends ThematicArmorAlt {
    /**
     * Passes parent and id unchanged to the ThematicArmorAlt constructor, with no checks of its
     * own.
     */
    public SupermanTomorrowverse(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
