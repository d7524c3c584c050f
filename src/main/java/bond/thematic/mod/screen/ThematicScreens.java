package bond.thematic.mod.screen;

import bond.thematic.mod.screen.handler.ThematicHandlers;

import net.minecraft.class_3929;

/**
 * Binds each screen handler type of the mod to the screen the client opens for it.
 */
public class ThematicScreens {
    /**
     * Client side only: a handler type opened without its screen bound here has nothing to show,
     * so each new type needs a line.
     */
    public static void init() {
        class_3929.method_17542(ThematicHandlers.SUIT_BENCH, SuitBenchScreen::new);
        class_3929.method_17542(ThematicHandlers.ARROW_BENCH, ArrowBenchScreen::new);
        class_3929.method_17542(ThematicHandlers.GADGET_BENCH, GadgetBenchScreen::new);
        class_3929.method_17542(ThematicHandlers.SHAPE_SHIFT, ShapeShiftScreen::new);
        class_3929.method_17542(ThematicHandlers.LARGE_DISPLAY_STAND, LargeDisplayStandScreen::new);
        class_3929.method_17542(ThematicHandlers.MANNEQUIN, MannequinScreen::new);
    }
}
