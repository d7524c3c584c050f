package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

//Dinah Lance/Black Canary
public class BlackCanary extends ThematicArmor {

    /**
     * Armor for this character, with its civilian alt added in the constructor.
     */
    public BlackCanary(Collection collection, String fileName) {
        // The parent constructor runs first, so the "dinah_lance" alt is created from this armor
        // after it is set up.
        super(collection, fileName);

        //Alts
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "dinah_lance")));
    }
}
