package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;

import net.minecraft.class_2960;

//Red Tornado
public class RedTornado extends ThematicArmor {

    /**
     * Armor for this character. It has a cape and no alts.
     */
    public RedTornado(Collection collection, String fileName) {
        // The parent constructor runs before the cape is set. The texture path resolves under the
        // thematic namespace, giving thematic:textures/cape/red_tornado_cape.png.
        super(collection, fileName);

        // Same cape shape as Martian Manhunter's, with no shiny texture.
        setCape(new Cape(16, 1.3f, 0.5f, 0.001f, class_2960.method_43902("thematic", "textures/cape/red_tornado_cape.png"), null, new CapeSimulation()));
    }
}
