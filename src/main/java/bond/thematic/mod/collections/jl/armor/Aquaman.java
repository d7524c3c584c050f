/*
 * Aquaman armor whose constructor builds twenty alternate looks, registers each with
 * ArmorRegistry.registerAlt and attaches what that call returns with addAlt. Only the aquaman_jlu
 * and aquamankc entries use dedicated subclasses; the rest are plain ThematicArmorAlt instances
 * that differ only by their name string.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.mod.collections.jl.armor.alt.AquamanJLU;
import bond.thematic.mod.collections.jl.armor.alt.AquamanKC;

public class Aquaman extends ThematicArmor {
    public Aquaman(Collection collection, String name) {
        // Java runs the ThematicArmor constructor first, so every alt below is given a parent the
        // superclass has already initialised.
        super(collection, name);
        // Every alt is registered and attached while this constructor is still running, so they
        // exist before JL1 passes the armor to registerArmor; the order of these lines is the
        // order of the registerAlt and addAlt calls.
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman2")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman1986")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_1994")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman1")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_rebirth")));
        // AquamanJLU takes the same parent and name arguments as the plain alts, so switching an
        // entry between a subclass and ThematicArmorAlt changes only the type constructed.
        this.addAlt(ArmorRegistry.registerAlt(new AquamanJLU(this, "aquaman_jlu")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_tbatb")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_yj")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_dceu")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_injustice")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_injustice2")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_flashpoint")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_futures_end")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_exiled")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquawoman")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "sea_king")));
        this.addAlt(ArmorRegistry.registerAlt(new AquamanKC(this, "aquamankc")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_vampires")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquaman_starro")));
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aquamanbn")));
    }
}
