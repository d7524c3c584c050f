/*
 * Sets up the base Hawkgirl armor for a collection and file name and attaches eleven alternate
 * looks. Each is built with this armor as its parent, passed through ArmorRegistry.registerAlt,
 * and then handed to addAlt in the order written.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.mod.collections.jl.armor.alt.Hawkgirl2;
import bond.thematic.mod.collections.jl.armor.alt.HawkgirlCW;
import bond.thematic.mod.collections.jl.armor.alt.HawkgirlDCAU;
import bond.thematic.mod.collections.jl.armor.alt.HawkgirlInjustice;
import bond.thematic.mod.collections.jl.armor.alt.HawkgirlJL;
import bond.thematic.mod.collections.jl.armor.alt.HawkgirlJLU;
import bond.thematic.mod.collections.jl.armor.alt.HawkgirlYJ;

public class Hawkgirl extends ThematicArmor {

    public Hawkgirl(Collection collection, String fileName) {
        // super runs before any alt is built, so each alt constructor receives a parent whose base
        // state is already set.
        super(collection, fileName);

        //Alts
        addAlt(ArmorRegistry.registerAlt(new Hawkgirl2(this, "hawkgirl_2")));
        addAlt(ArmorRegistry.registerAlt(new HawkgirlDCAU(this, "hawkgirl_dcau")));
        addAlt(ArmorRegistry.registerAlt(new HawkgirlJLU(this, "hawkgirl_jlu")));
        addAlt(ArmorRegistry.registerAlt(new HawkgirlJL(this, "hawkgirl_jl")));
        addAlt(ArmorRegistry.registerAlt(new HawkgirlYJ(this, "hawkgirl_yj")));
        addAlt(ArmorRegistry.registerAlt(new HawkgirlInjustice(this, "hawkgirl_injustice")));
        // Four alts, hawkgirl_dcu, hawkgirl_bombshell, hawkgirl_starro and hawkgirl_bn, use the
        // plain ThematicArmorAlt class and differ only by file name.
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "hawkgirl_dcu")));
        addAlt(ArmorRegistry.registerAlt(new HawkgirlCW(this, "hawkgirl_cw")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "hawkgirl_bombshell")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "hawkgirl_starro")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "hawkgirl_bn")));
    }
}
