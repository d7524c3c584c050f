/*
 * Adds nothing to ThematicArmorAlt; its constructor hands the parent armor and id straight up, so
 * callers choose the id.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "batman3000".
 */
public class Batman3000 extends ThematicArmorAlt {
    public Batman3000(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
