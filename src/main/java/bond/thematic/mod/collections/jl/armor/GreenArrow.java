/*
 * Green Arrow armor that also implements Fabric's FabricElytraItem without overriding any of its
 * methods, so only the interface's default behaviour applies. Its constructor registers
 * twenty-five alternate looks through ArmorRegistry.registerAlt and attaches each returned value
 * with addAlt. The green_arrow_dawn and green_arrow_2024 entries use dedicated alt classes; the
 * rest are plain ThematicArmorAlt.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.mod.collections.jl.armor.alt.GreenArrow2024;
import bond.thematic.mod.collections.jl.armor.alt.GreenArrowDawn;

import net.fabricmc.fabric.api.entity.event.v1.FabricElytraItem;

/**
 * No FabricElytraItem method is overridden, so any change to elytra behaviour for this armor would
 * have to be added here as an override.
 */
public class GreenArrow extends ThematicArmor implements FabricElytraItem {

    public GreenArrow(Collection collection, String name) {
        // The superclass constructor runs first, so each alt below is given an already initialised
        // parent.
        super(collection, name);
        // All alts are created and registered inside this constructor, in the order written,
        // before JL1 calls registerArmor on GreenArrow.
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "oliver_queen")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_castaway")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow40s")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow1")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_lh")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_bd")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow52")));
        // green_arrow_dawn and green_arrow_dawn2 are separate entries: the first uses its own alt
        // class and the second a plain ThematicArmorAlt, so they are distinct alts with distinct
        // names.
        this.addAlt(ArmorRegistry.registerAlt(new GreenArrowDawn(this, "green_arrow_dawn")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_dawn2")));
        this.addAlt(ArmorRegistry.registerAlt(new GreenArrow2024(this, "green_arrow_2024")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_jlu")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_showcase")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_yj")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_tomorrowverse")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_cw")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_injustice1")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_injustice")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_dceased")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "arrow_dtctg")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_arctic")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_absolute")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_vampires")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_starro")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "arrow_bn")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "green_arrow_kc")));
    }
}
