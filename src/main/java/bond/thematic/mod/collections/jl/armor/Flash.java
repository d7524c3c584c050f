/*
 * Flash armor whose constructor registers twenty-one alternate looks through
 * ArmorRegistry.registerAlt and attaches each returned value with addAlt. Every alt here is a
 * plain ThematicArmorAlt that differs only by its name string, so adding one means adding another
 * identical line with a new name.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

public class Flash extends ThematicArmor {
    public Flash(Collection collection, String name) {
        // Java runs the ThematicArmor constructor before any alt is created, so each alt receives
        // an initialised parent.
        super(collection, name);
        // These calls happen during construction, before JL1 hands the armor to registerArmor, and
        // their order is the order in which the alts are registered and attached. Entries such as
        // flash_cw_v2 show that the names are free-form strings, not tied to any class.
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "barry_allen")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "the_flash_rebirth")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash90")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_testrun")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_cw")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_cw_v2")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_dceu")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_ssktjl")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flashmkdc")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_injustice")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_absolute_power")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "old_flash")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash3000")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_elseworlds")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "johnny_quick")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "red_racer")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "accelerated_man")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_hot_pursuit")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_blue")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "flash_starro")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "the_flash_bn")));
    }
}
