package bond.thematic.mod.screen;

import bond.thematic.mod.screen.handler.GadgetBenchScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The gadget bench: the player's gadget belt over their inventory.
 */
public class GadgetBenchScreen extends ThematicHandledScreen<GadgetBenchScreenHandler> {
    public GadgetBenchScreen(GadgetBenchScreenHandler handler, class_1661 inventory, class_2561 title) {
        // Also names the texture: thematic textures/gui/container/gadget_bench.png.
        super(handler, inventory, title, "gadget_bench");
    }
}
