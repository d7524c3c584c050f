package bond.thematic.mod.screen.handler;

import bond.thematic.mod.block.entity.screen.LargeDisplayStandScreenHandler;
import bond.thematic.mod.block.entity.screen.MannequinScreenHandler;

import net.minecraft.class_1703;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

/**
 * One screen handler type per screen of the mod, registered under "thematic:<name>". Each type
 * builds the client's copy of its handler from the sync id and the player's inventory.
 */
public class ThematicHandlers {
    /**
     * The fields run in order when the class loads, registering all six at once; the registry must
     * still take entries then.
     */
    public static final class_3917<SuitBenchScreenHandler> SUIT_BENCH = register("suit_bench", SuitBenchScreenHandler::new);
    public static final class_3917<ArrowBenchScreenHandler> ARROW_BENCH = register("arrow_bench", ArrowBenchScreenHandler::new);
    public static final class_3917<GadgetBenchScreenHandler> GADGET_BENCH = register("gadget_bench", GadgetBenchScreenHandler::new);
    public static final class_3917<ShapeShiftHandler> SHAPE_SHIFT = register("shape_shift", ShapeShiftHandler::new);
    public static final class_3917<LargeDisplayStandScreenHandler> LARGE_DISPLAY_STAND = register("large_display_stand", LargeDisplayStandScreenHandler::new);
    public static final class_3917<MannequinScreenHandler> MANNEQUIN = register("mannequin", MannequinScreenHandler::new);

    private static <T extends class_1703> class_3917<T> register(String name, class_3917.class_3918<T> factory) {
        // Ids are "thematic:" plus the name, e.g. "thematic:suit_bench".
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_43902("thematic", name), new class_3917<>(factory));
    }

    /**
     * Loading the class registers every type above.
     */
    public static void init() {
    }
}
