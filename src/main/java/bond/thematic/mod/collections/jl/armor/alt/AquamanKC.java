/*
 * Adds nothing to ThematicArmorAlt; its constructor hands the parent armor and id straight up, so
 * callers choose the id.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Aquaman, registered as "aquamankc".
 */
public class AquamanKC extends ThematicArmorAlt {
    public AquamanKC(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
