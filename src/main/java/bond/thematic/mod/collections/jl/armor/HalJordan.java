/*
 * Builds the base Hal Jordan armor for a given collection and file name, then attaches twenty-one
 * alternate looks to it. Each alt is built with this armor as its parent and a file name string.
 * It is passed to ArmorRegistry.registerAlt, and whatever that call returns is handed to addAlt.
 * Java evaluates the argument first, so every alt goes through the registry before it is attached.
 * The alts are attached in the order written, from hal_jordan_casual to hal_jordan_tomorrowverse.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.mod.collections.jl.armor.alt.GreenLantern2011;
import bond.thematic.mod.collections.jl.armor.alt.GreenLantern3000;
import bond.thematic.mod.collections.jl.armor.alt.GreenLanternArcane;
import bond.thematic.mod.collections.jl.armor.alt.GreenLanternINJ2;
import bond.thematic.mod.collections.jl.armor.alt.GreenLanternRedson;
import bond.thematic.mod.collections.jl.armor.alt.HalJordan1;
import bond.thematic.mod.collections.jl.armor.alt.HalJordan52;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanAtomic;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanBN;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanCasual;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanE1;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanINJ;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanRed;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanRenegade;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanTomorrowverse;
import bond.thematic.mod.collections.jl.armor.alt.Parallax;
import bond.thematic.mod.collections.jl.armor.alt.PowerRing;
import bond.thematic.mod.collections.jl.armor.alt.WhiteLanternJordan;

//Hal Jordan
public class HalJordan extends ThematicArmor {
    /**
     * The collection and fileName go unchanged to ThematicArmor, and nothing else in this
     * constructor reads them; the alt file names below are fixed strings.
     */
    public HalJordan(Collection collection, String fileName) {
        // super must finish first, so the base armor's own state exists before this is passed to
        // any alt constructor below.
        super(collection, fileName);
        //Alts
        addAlt(ArmorRegistry.registerAlt(new HalJordanCasual(this, "hal_jordan_casual")));
        addAlt(ArmorRegistry.registerAlt(new HalJordan1(this, "hal_jordan1")));
        addAlt(ArmorRegistry.registerAlt(new HalJordan52(this, "hal_jordan52")));
        // Three alts, hal_jordan_1stflight, hal_jordan_dcamu and hal_jordan_starro, use the plain
        // ThematicArmorAlt class with only a file name, while the other eighteen have their own
        // subclasses.
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "hal_jordan_1stflight")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "hal_jordan_dcamu")));
        addAlt(ArmorRegistry.registerAlt(new GreenLantern2011(this, "green_lantern2011")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanINJ(this, "hal_jordan_inj")));
        addAlt(ArmorRegistry.registerAlt(new GreenLanternINJ2(this, "green_lantern_inj2")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanE1(this, "hal_jordan_e1")));
        // The file name does not follow the class name here: HalJordanAtomic is registered as
        // atomic_green_lantern, so trace an alt by its string rather than by its class.
        addAlt(ArmorRegistry.registerAlt(new HalJordanAtomic(this, "atomic_green_lantern")));
        addAlt(ArmorRegistry.registerAlt(new GreenLanternArcane(this, "green_lantern_arcane")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanRenegade(this, "hal_jordan_renegade")));
        addAlt(ArmorRegistry.registerAlt(new GreenLantern3000(this, "green_lantern3000")));
        addAlt(ArmorRegistry.registerAlt(new PowerRing(this, "power_ring")));
        addAlt(ArmorRegistry.registerAlt(new GreenLanternRedson(this, "green_lantern_redson")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanRed(this, "hal_jordan_red")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "hal_jordan_starro")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanBN(this, "hal_jordan_bn")));
        addAlt(ArmorRegistry.registerAlt(new WhiteLanternJordan(this, "white_lantern_jordan")));
        addAlt(ArmorRegistry.registerAlt(new Parallax(this, "parallax")));
        // If any registerAlt call above throws, the constructor stops at that call and none of the
        // later alts in this list are added.
        addAlt(ArmorRegistry.registerAlt(new HalJordanTomorrowverse(this, "hal_jordan_tomorrowverse")));
    }
}
