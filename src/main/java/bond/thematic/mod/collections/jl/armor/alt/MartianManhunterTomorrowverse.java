/*
 * A ThematicArmorAlt subclass that adds nothing, so all of its behaviour comes from the base
 * class.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of MartianManhunter, registered as "mmh_tomorrowverse".
 */
public class MartianManhunterTomorrowverse extends ThematicArmorAlt {
    /**
     * Forwards parent and id straight to the base constructor; it validates neither of them.
     */
    public MartianManhunterTomorrowverse(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
