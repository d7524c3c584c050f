/*
 * Defines the justice_league collection and fills it with armors. onInitialize hands the
 * collection to Thematic. initServer first runs the Collection superclass setup, then builds each
 * armor and passes it to ArmorRegistry.registerArmor with this collection as its owner. Armors
 * with alternate looks are dedicated subclasses that register their alts inside their own
 * constructors, while four entries use plain ThematicArmor.
 */
package bond.thematic.mod.collections.jl;

import bond.thematic.api.ThematicAddon;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.collections.jl.armor.Aquaman;
import bond.thematic.mod.collections.jl.armor.Batman;
import bond.thematic.mod.collections.jl.armor.BlackCanary;
import bond.thematic.mod.collections.jl.armor.Flash;
import bond.thematic.mod.collections.jl.armor.GreenArrow;
import bond.thematic.mod.collections.jl.armor.HalJordan;
import bond.thematic.mod.collections.jl.armor.Hawkgirl;
import bond.thematic.mod.collections.jl.armor.MartianManhunter;
import bond.thematic.mod.collections.jl.armor.RedTornado;
import bond.thematic.mod.collections.jl.armor.Shazam;
import bond.thematic.mod.collections.jl.armor.Superman;
import bond.thematic.mod.collections.jl.armor.TheAtom;
import bond.thematic.mod.collections.jl.armor.WonderWoman;

public class JL1 extends Collection implements ThematicAddon {
    public JL1() {
        // Passes the fixed string justice_league to the Collection constructor; the armors below
        // receive this instance, not that string.
        super("justice_league");
    }

    /**
     * Each new expression runs the armor's constructor, including any registerAlt calls inside it,
     * before registerArmor receives the armor, so an armor's alts reach the registry ahead of the
     * armor itself.
     */
    public void createArmors() {
        ArmorRegistry.registerArmor(new Superman(this, "superman"));
        ArmorRegistry.registerArmor(new Batman(this, "batman"));
        ArmorRegistry.registerArmor(new WonderWoman(this, "wonder_woman"));
        ArmorRegistry.registerArmor(new Flash(this, "the_flash"));
        ArmorRegistry.registerArmor(new HalJordan(this, "hal_jordan"));
        ArmorRegistry.registerArmor(new Aquaman(this, "aquaman"));

        ArmorRegistry.registerArmor(new Hawkgirl(this, "hawkgirl"));
        ArmorRegistry.registerArmor(new MartianManhunter(this, "martian_manhunter"));
        ArmorRegistry.registerArmor(new GreenArrow(this, "green_arrow"));
        ArmorRegistry.registerArmor(new BlackCanary(this, "black_canary"));
        ArmorRegistry.registerArmor(new Shazam(this, "shazam"));
        ArmorRegistry.registerArmor(new TheAtom(this, "the_atom"));

        // These four use the base ThematicArmor directly, so they get none of the per-armor setup
        // that subclasses such as Batman perform in their constructors.
        ArmorRegistry.registerArmor(new ThematicArmor(this, "firestorm"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "mr_terrific"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "mera"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "vixen"));
        ArmorRegistry.registerArmor(new RedTornado(this, "red_tornado"));
    }

    @Override
    public void onInitialize() {
        Thematic.addCollection(this);
    }

    @Override
    public void initServer() {
        // Superclass setup runs first, then the armors are created; armors are built only on this
        // server path, not in onInitialize.
        super.initServer();
        createArmors();
    }
}
