package bond.thematic.mod.screen;

import bond.thematic.mod.block.entity.screen.LargeDisplayStandScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The large display stand's one slot over the player's inventory.
 */
public class LargeDisplayStandScreen extends ThematicHandledScreen<LargeDisplayStandScreenHandler> {
    public LargeDisplayStandScreen(LargeDisplayStandScreenHandler handler, class_1661 inventory, class_2561 title) {
        // Also names the texture: thematic textures/gui/container/large_display_stand.png.
        super(handler, inventory, title, "large_display_stand");
    }
}
