package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "adam_west".
 */
public class Batman60 extends ThematicArmorAlt {
    /**
     * The id comes from the caller, so it need not match the class name.
     */
    public Batman60(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
