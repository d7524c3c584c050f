package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "batman89".
 */
public class Batman89 extends ThematicArmorAlt {
    /**
     * Adds no behaviour of its own. The registered id comes from the caller.
     */
    public Batman89(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
