package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "owlman".
 */
public class Owlman extends ThematicArmorAlt {
    /**
     * Adds no state or overrides; parent and id go to ThematicArmorAlt.
     */
    public Owlman(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
