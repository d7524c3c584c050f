package bond.thematic.mod.screen;

import bond.thematic.mod.screen.handler.ArrowBenchScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The arrow bench: the player's quiver over their inventory.
 */
public class ArrowBenchScreen extends ThematicHandledScreen<ArrowBenchScreenHandler> {
    public ArrowBenchScreen(ArrowBenchScreenHandler handler, class_1661 inventory, class_2561 title) {
        // Also names the texture: thematic textures/gui/container/arrow_bench.png.
        super(handler, inventory, title, "arrow_bench");
    }
}
