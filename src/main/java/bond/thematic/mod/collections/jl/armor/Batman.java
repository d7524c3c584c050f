/*
 * Batman armor that, besides its alternate looks, gives the base suit two Cape objects: one set as
 * its cape with a CapeSimulation and one set as its glider with a GliderSimulation, each pointing
 * at a normal and a shiny texture. The constructor then builds forty-eight alts, registers each
 * through ArmorRegistry.registerAlt and attaches the returned value with addAlt. Most alts are
 * dedicated subclasses; five are plain ThematicArmorAlt.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;
import bond.thematic.api.registries.data.cape.simulation.GliderSimulation;
import bond.thematic.mod.collections.jl.armor.alt.ArcticBatman;
import bond.thematic.mod.collections.jl.armor.alt.Batman1;
import bond.thematic.mod.collections.jl.armor.alt.Batman2004;
import bond.thematic.mod.collections.jl.armor.alt.Batman2025;
import bond.thematic.mod.collections.jl.armor.alt.Batman3000;
import bond.thematic.mod.collections.jl.armor.alt.Batman40;
import bond.thematic.mod.collections.jl.armor.alt.Batman52;
import bond.thematic.mod.collections.jl.armor.alt.Batman60;
import bond.thematic.mod.collections.jl.armor.alt.Batman70s;
import bond.thematic.mod.collections.jl.armor.alt.Batman89;
import bond.thematic.mod.collections.jl.armor.alt.BatmanAbsolute;
import bond.thematic.mod.collections.jl.armor.alt.BatmanArkham;
import bond.thematic.mod.collections.jl.armor.alt.BatmanBN;
import bond.thematic.mod.collections.jl.armor.alt.BatmanBTAS;
import bond.thematic.mod.collections.jl.armor.alt.BatmanDCAMU;
import bond.thematic.mod.collections.jl.armor.alt.BatmanDCEU;
import bond.thematic.mod.collections.jl.armor.alt.BatmanDKOS;
import bond.thematic.mod.collections.jl.armor.alt.BatmanFlashpoint;
import bond.thematic.mod.collections.jl.armor.alt.BatmanGBG;
import bond.thematic.mod.collections.jl.armor.alt.BatmanHalloween;
import bond.thematic.mod.collections.jl.armor.alt.BatmanHush;
import bond.thematic.mod.collections.jl.armor.alt.BatmanInc;
import bond.thematic.mod.collections.jl.armor.alt.BatmanInjustice;
import bond.thematic.mod.collections.jl.armor.alt.BatmanJLU;
import bond.thematic.mod.collections.jl.armor.alt.BatmanKnights;
import bond.thematic.mod.collections.jl.armor.alt.BatmanLords;
import bond.thematic.mod.collections.jl.armor.alt.BatmanModern;
import bond.thematic.mod.collections.jl.armor.alt.BatmanNew52;
import bond.thematic.mod.collections.jl.armor.alt.BatmanRebirth;
import bond.thematic.mod.collections.jl.armor.alt.BatmanRedson;
import bond.thematic.mod.collections.jl.armor.alt.BatmanSSKTJL;
import bond.thematic.mod.collections.jl.armor.alt.BatmanSinestro;
import bond.thematic.mod.collections.jl.armor.alt.BatmanStarro;
import bond.thematic.mod.collections.jl.armor.alt.BatmanTNBA;
import bond.thematic.mod.collections.jl.armor.alt.BatmanTelltale;
import bond.thematic.mod.collections.jl.armor.alt.BatmanUnlimited;
import bond.thematic.mod.collections.jl.armor.alt.BatmanVampires;
import bond.thematic.mod.collections.jl.armor.alt.BatmanWorldsFinest;
import bond.thematic.mod.collections.jl.armor.alt.BatmanZur;
import bond.thematic.mod.collections.jl.armor.alt.DarkKnight;
import bond.thematic.mod.collections.jl.armor.alt.Owlman;
import bond.thematic.mod.collections.jl.armor.alt.TheBatman;
import bond.thematic.mod.collections.jl.armor.alt.ZombieBatman;

import net.minecraft.class_2960;

/**
 * No fields or other methods are declared; everything this class adds over ThematicArmor happens
 * in the constructor.
 */
public class Batman extends ThematicArmor {



    public Batman(Collection collection, String name) {
        // Java runs the ThematicArmor constructor first, so setCape, setGlider and addAlt below
        // act on an armor the superclass has already initialised.
        super(collection, name);
        // The cape and glider share one Cape constructor shape: four numeric settings, a base
        // texture, a shiny texture and a simulation object. Each texture identifier is built from
        // the namespace thematic and a path under textures/cape or textures/glider, so the image
        // files have to sit at exactly those paths.
        this.setCape(new Cape(16,1.3f,0.5f, 0.001f, class_2960.method_43902("thematic","textures/cape/batman_cape.png"), class_2960.method_43902("thematic","textures/cape/batman_cape_shiny.png"), new CapeSimulation()));
        // The glider gets its own Cape instance rather than sharing the cape's, with a
        // GliderSimulation in place of the CapeSimulation. Both are set before any alt is built,
        // so an alt constructor that reads them from this parent already finds them in place.
        this.setGlider(new Cape(4,2,2f, 0.025f, class_2960.method_43902("thematic","textures/glider/batman_glider.png"), class_2960.method_43902("thematic","textures/glider/batman_glider_shiny.png"), new GliderSimulation()));
        // Each alt receives this armor while its constructor is still running and is registered
        // before JL1 calls registerArmor on Batman; the line order fixes the order of the
        // registerAlt and addAlt calls.
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "bruce_wayne")));
        this.addAlt(ArmorRegistry.registerAlt(new Batman40(this, "batman40")));
        this.addAlt(ArmorRegistry.registerAlt(new Batman1(this, "batman1")));
        this.addAlt(ArmorRegistry.registerAlt(new Batman70s(this, "batman70s")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanInc(this, "batman_inc")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanHush(this, "batman_hush")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanHalloween(this, "batman_halloween")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanNew52(this, "batman_new52")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanRebirth(this, "batman_rebirth")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanWorldsFinest(this, "batman_worldsfinest")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanAbsolute(this, "batman_absolute")));
        this.addAlt(ArmorRegistry.registerAlt(new Batman2025(this, "batman_2025")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanBTAS(this, "batman_btas")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanTNBA(this, "batman_tnba")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanJLU(this, "batman_jlu")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanLords(this, "batman_lords")));
        this.addAlt(ArmorRegistry.registerAlt(new Batman2004(this, "batman_2004")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanUnlimited(this, "batman_unlimited")));
        this.addAlt(ArmorRegistry.registerAlt(new Batman52(this, "batman52")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanDCAMU(this, "batman_dcamu")));
        // Class and string need not match: Batman60 is given adam_west here, and BatmanGBG is
        // given batman_gotham further down. Renaming a class therefore does not alter the string
        // handed to its constructor.
        this.addAlt(ArmorRegistry.registerAlt(new Batman60(this, "adam_west")));
        this.addAlt(ArmorRegistry.registerAlt(new Batman89(this, "batman89")));
        this.addAlt(ArmorRegistry.registerAlt(new DarkKnight(this, "dark_knight")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanDCEU(this, "batman_dceu")));
        this.addAlt(ArmorRegistry.registerAlt(new TheBatman(this, "the_batman")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanModern(this, "batman_modern")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanArkham(this, "batman_arkham")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanSSKTJL(this, "batman_ssktjl")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanInjustice(this, "batman_injustice")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanTelltale(this, "batman_telltale")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanKnights(this, "batman_knights")));
        this.addAlt(ArmorRegistry.registerAlt(new Batman3000(this, "batman3000")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanFlashpoint(this, "batman_flashpoint")));
        // batman_lkoe is one of five plain ThematicArmorAlt entries in this list, along with
        // bruce_wayne, batman_gam, aqua_batman and batman_robe; each of the others has its own alt
        // class.
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "batman_lkoe")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanGBG(this, "batman_gotham")));
        this.addAlt(ArmorRegistry.registerAlt(new Owlman(this, "owlman")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "batman_gam")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanRedson(this, "batman_redson")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanDKOS(this, "batman_dkos")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanVampires(this, "batman_vampires")));
        this.addAlt(ArmorRegistry.registerAlt(new ZombieBatman(this, "zombie_batman")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanStarro(this, "batman_starro")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanBN(this, "batman_bn")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanZur(this, "batman_zur")));
        this.addAlt(ArmorRegistry.registerAlt(new BatmanSinestro(this, "sinestro_batman")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aqua_batman")));
        this.addAlt(ArmorRegistry.registerAlt(new ArcticBatman(this, "arcticbatman")));
        // This is the last alt, so construction ends with all forty-eight attached.
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "batman_robe")));
    }
}
