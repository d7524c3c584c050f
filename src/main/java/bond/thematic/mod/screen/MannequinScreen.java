/*
 * Shows the mannequin handler in the shared container screen, which sizes its panel from the
 * handler's slots and draws the mannequin texture.
 */
package bond.thematic.mod.screen;

import bond.thematic.mod.block.entity.screen.MannequinScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The mannequin's suit slot over the player's inventory.
 */
public class MannequinScreen extends ThematicHandledScreen<MannequinScreenHandler> {
    public MannequinScreen(MannequinScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title, "mannequin");
    }
}
