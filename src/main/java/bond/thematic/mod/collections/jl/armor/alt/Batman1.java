package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "batman1".
 */
public class Batman1 extends ThematicArmorAlt {
    /**
     * The caller supplies the id, and this class passes it through unchanged.
     */
    public Batman1(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
