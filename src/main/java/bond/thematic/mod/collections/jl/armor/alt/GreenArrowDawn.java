/*
 * A ThematicArmorAlt subclass that adds nothing, so all of its behaviour is inherited.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of GreenArrow, registered as "green_arrow_dawn".
 */
public class GreenArrowDawn extends ThematicArmorAlt {
    /**
     * Forwards parent and id straight to the base constructor; it validates neither of them.
     */
    public GreenArrowDawn(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
