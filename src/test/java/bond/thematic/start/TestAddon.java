/*
 * A test addon found through its fabric.mod.json: onInitialize adds this collection to Thematic,
 * and initServer sets initialised and registers addon_suit, both of which StartTest checks.
 */
package bond.thematic.start;

import bond.thematic.api.ThematicAddon;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.Thematic;

/** An addon as an addon author writes one: declared under thematic_addon in its fabric.mod.json. */
public class TestAddon extends Collection implements ThematicAddon {
    /**
     * Static and package-visible so StartTest can read it; nothing resets it.
     */
    static boolean initialised;

    public TestAddon() {
        super("test_addon");
    }

    @Override
    public void onInitialize() {
        Thematic.addCollection(this);
    }

    @Override
    public void initServer() {
        initialised = true;
        ArmorRegistry.registerArmor(new ThematicArmor(this, "addon_suit"));
    }
}
