/*
 * Adds nothing to ThematicArmorAlt; its constructor hands the parent armor and id straight up, so
 * callers choose the id.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "batman_new52".
 */
public class BatmanNew52 extends ThematicArmorAlt {
    public BatmanNew52(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
