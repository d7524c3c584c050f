package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;

import net.minecraft.class_2960;

//Billy Batson/Shazam
public class Shazam extends ThematicArmor {

    /**
     * Armor for this character. It sets a cape before adding its alts.
     */
    public Shazam(Collection collection, String fileName) {
        // Setup order: the parent constructor runs first, then the cape is set, then the alt is
        // added.
        super(collection, fileName);

        // This cape differs from Red Tornado's only in the third value, 0.4 rather than 0.5, and
        // it adds a shiny texture.
        setCape(new Cape(16, 1.3f, 0.4f, 0.001f, class_2960.method_43902("thematic", "textures/cape/shazam_cape.png"), class_2960.method_43902("thematic", "textures/cape/shazam_cape_shiny.png"), new CapeSimulation()));

        //Alts
        // The mortal form: ShazamTransformAbility finds it by the "batson" in its id.
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "billy_batson")));
    }
}
