/*
 * Adds nothing of its own: the constructor hands the parent armor and id unchanged to
 * ThematicArmorAlt, so every behaviour it has is inherited from there.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Superman, registered as "ultraman".
 */
public class Ultraman extends ThematicArmorAlt {
    public Ultraman(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
