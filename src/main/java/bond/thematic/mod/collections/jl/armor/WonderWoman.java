/*
 * Sets up the base Wonder Woman armor and attaches twenty-two alternate looks to it, with no cape
 * set. Each alt is built with this armor as its parent and passed through
 * ArmorRegistry.registerAlt. The returned value is then given to addAlt, in the order written.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.mod.collections.jl.armor.alt.Superwoman;
import bond.thematic.mod.collections.jl.armor.alt.WonderWomanFlashpoint;
import bond.thematic.mod.collections.jl.armor.alt.WonderWomanGAM;
import bond.thematic.mod.collections.jl.armor.alt.WonderWomanLKOE;
import bond.thematic.mod.collections.jl.armor.alt.WonderWomanMetal;
import bond.thematic.mod.collections.jl.armor.alt.WonderWomanSSKTJL;
import bond.thematic.mod.collections.jl.armor.alt.WonderWomanVampires;

//Diana of Themyscira/Wonder Woman
public class WonderWoman extends ThematicArmor {

    public WonderWoman(Collection collection, String fileName) {
        // super must complete before this is passed to any alt, so every alt constructor receives
        // a parent whose base state is already set.
        super(collection, fileName);

        //Alts
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman1st")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman1")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman600")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman_divine")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman_battle")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman_absolute_power")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman_dkos")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman_jl")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman_bombshell")));
        addAlt(ArmorRegistry.registerAlt(new WonderWomanSSKTJL(this, "wonder_woman_ssktjl")));
        addAlt(ArmorRegistry.registerAlt(new WonderWomanMetal(this, "wonder_woman_metal")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman_amazonia")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman3000")));
        addAlt(ArmorRegistry.registerAlt(new WonderWomanFlashpoint(this, "wonder_woman_flashpoint")));
        addAlt(ArmorRegistry.registerAlt(new WonderWomanLKOE(this, "wonder_woman_lkoe")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "nubia")));
        // Superwoman is attached here as an alt of this armor, so it shares this parent rather
        // than getting a base armor of its own in this file.
        addAlt(ArmorRegistry.registerAlt(new Superwoman(this, "superwoman")));
        addAlt(ArmorRegistry.registerAlt(new WonderWomanGAM(this, "wonder_woman_gam")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman_redson")));
        addAlt(ArmorRegistry.registerAlt(new WonderWomanVampires(this, "wonder_woman_vampires")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_woman_starro")));
        // The file name is written wonder_womanbn, without the underscore before bn that
        // hawkgirl_bn and superman_bn have.
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "wonder_womanbn")));
    }
}
