package bond.thematic.mod.screen;

import bond.thematic.mod.screen.handler.ShapeShiftHandler;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The shapeshift choice: the offered suits over the player's inventory.
 */
public class ShapeShiftScreen extends ThematicHandledScreen<ShapeShiftHandler> {
    public ShapeShiftScreen(ShapeShiftHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title, "shape_shift");
    }
}
