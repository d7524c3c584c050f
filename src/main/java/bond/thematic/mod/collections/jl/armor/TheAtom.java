package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

//Ray Palmer/The Atom
public class TheAtom extends ThematicArmor {

    /**
     * Armor for this character, with its civilian alt added in the constructor.
     */
    public TheAtom(Collection collection, String fileName) {
        // The single alt, "ray_palmer", is attached after the parent constructor has finished.
        super(collection, fileName);

        //Alts
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "ray_palmer")));
    }
}
