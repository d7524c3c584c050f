/*
 * Adds nothing of its own: the constructor hands the parent armor and id unchanged to
 * ThematicArmorAlt, which supplies all the behaviour.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

/**
 * Alternate suit of Batman, registered as "zombie_batman".
 */
public class ZombieBatman extends ThematicArmorAlt {
    public ZombieBatman(ThematicArmor parent, String id) {
        super(parent, id);
    }
}
