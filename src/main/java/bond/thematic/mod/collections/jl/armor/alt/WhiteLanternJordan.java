/*
 * Declares no behaviour of its own: the constructor passes the parent armor and id straight to
 * ThematicArmorAlt, so everything it does comes from that class.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of HalJordan, registered as "white_lantern_jordan".
 */
public class WhiteLanternJordan extends ThematicArmorAlt {
    public WhiteLanternJordan(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
