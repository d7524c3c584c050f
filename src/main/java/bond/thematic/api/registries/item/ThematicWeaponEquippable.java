/*
 * Declares a ThematicWeapon subtype with no extra behaviour beyond one more ItemRegistry.equips
 * add in its constructor.
 */
package bond.thematic.api.registries.item;

import net.minecraft.class_1792;

public class ThematicWeaponEquippable extends ThematicWeapon {

    public ThematicWeaponEquippable(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings);
        ItemRegistry.equips.add(this);
    }
}
