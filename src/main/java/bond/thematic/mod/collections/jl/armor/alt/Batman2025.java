/*
 * All behaviour is ThematicArmorAlt's; the constructor passes parent and id through unchanged,
 * leaving the id to the caller.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "batman_2025".
 */
public class Batman2025 extends ThematicArmorAlt {
    public Batman2025(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
