/*
 * Sets up the base Martian Manhunter armor, gives it a simulated cape, and attaches fourteen
 * alternate looks. The cape is set before any alt is built, so the base armor already carries it
 * when this is passed to each alt constructor. Each alt goes through ArmorRegistry.registerAlt,
 * and the result is handed to addAlt in the order written.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunter1;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunter52;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterBD;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterBN;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterBeyond;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterCW;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterDCEU;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterJL;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterJLU;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterStarro;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterTomorrowverse;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterYJ;

import net.minecraft.class_2960;

//Martian & John Jones
public class MartianManhunter extends ThematicArmor {

    public MartianManhunter(Collection collection, String fileName) {
        super(collection, fileName);

        // The cape takes four numeric settings and a texture given as namespace thematic with a
        // path under textures/cape/. It passes null where Superman's cape passes a shiny texture,
        // and gets its own new CapeSimulation instance. The numbers match Superman's cape except
        // the third, 0.5f here against 0.4f there.
        setCape(new Cape(16, 1.3f, 0.5f, 0.001f, class_2960.method_43902("thematic", "textures/cape/mmh_cape.png"), null, new CapeSimulation()));

        //Alts
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "mmh_natural")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "john_jones")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunter1(this, "martianmanhunter1")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterBD(this, "martian_manhunter_bd")));
        // File names do not always follow class names: MartianManhunter52 is registered as mmh52
        // and MartianManhunterDCEU as martian_manhunterdceu.
        addAlt(ArmorRegistry.registerAlt(new MartianManhunter52(this, "mmh52")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterJLU(this, "martian_manhunter_jlu")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterJL(this, "martianmanhunter_jl")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterBeyond(this, "martian_manhunter_beyond")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterYJ(this, "mmh_yj")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterTomorrowverse(this, "mmh_tomorrowverse")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterCW(this, "mmh_cw")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterDCEU(this, "martian_manhunterdceu")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterStarro(this, "martian_manhunter_starro")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterBN(this, "mmh_bn")));
    }
}
