package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ThematicShield;

import net.minecraft.class_1792;

/**
 * Wonder Woman's shield. Blocks like any ThematicShield; it is also the one shield that
 * ShieldThrowAbility throws, which is why it is its own class. One per stack, since a thrown
 * shield takes the whole stack with it.
 */
public class WWShield extends ThematicShield {
    public WWShield(String id, class_1792.class_1793 settings) {
        // Forced to one per stack whatever settings are passed in.
        super(id, settings.method_7889(1));
    }
}
