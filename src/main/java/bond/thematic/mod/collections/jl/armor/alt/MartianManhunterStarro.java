/*
 * A ThematicArmorAlt subclass with no fields, methods or overrides of its own, so everything it
 * does is inherited.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of MartianManhunter, registered as "martian_manhunter_starro".
 */
public class MartianManhunterStarro extends ThematicArmorAlt {
    /**
     * Passes parent and id unchanged to the ThematicArmorAlt constructor, with no checks of its
     * own.
     */
    public MartianManhunterStarro(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
