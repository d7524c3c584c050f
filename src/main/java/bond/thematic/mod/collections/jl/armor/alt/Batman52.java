package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "batman52".
 */
public class Batman52 extends ThematicArmorAlt {
    /**
     * Adds nothing. The registered id is whatever the caller passes.
     */
    public Batman52(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
