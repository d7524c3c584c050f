package bond.thematic.mod.screen;

import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The suit bench: its material slots, the selected suit and the player's inventory.
 */
public class SuitBenchScreen extends ThematicHandledScreen<SuitBenchScreenHandler> {
    public SuitBenchScreen(SuitBenchScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title, "suit_bench");
    }
}
