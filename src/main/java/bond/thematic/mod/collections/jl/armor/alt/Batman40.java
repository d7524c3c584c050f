package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "batman40".
 */
public class Batman40 extends ThematicArmorAlt {
    /**
     * The caller supplies the id, and it is passed on unchanged.
     */
    public Batman40(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
