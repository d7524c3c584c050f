/*
 * Defines no behaviour of its own; its constructor forwards the parent armor and id unchanged to
 * ThematicArmorAlt, which supplies everything else.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of WonderWoman, registered as "wonder_woman_metal".
 */
public class WonderWomanMetal extends ThematicArmorAlt {
    public WonderWomanMetal(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
