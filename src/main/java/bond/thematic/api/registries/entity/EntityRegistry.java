package bond.thematic.api.registries.entity;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.mod.Thematic;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Entity types of the api's projectiles: one per arrow and one per gadget, registered as each
 * definition is built, under thematic:<throwable id>. The mod's own entities live in
 * ThematicEntities.
 */
public class EntityRegistry {
    /**
     * Keeps registration order. Only init reads it, to count.
     */
    private static final Map<class_2960, class_1299<?>> TYPES = new LinkedHashMap<>();

    public static class_1299<ThematicArrowEntity> registerArrow(ThematicArrow arrow) {
        // The factory binds the definition, so arrows loaded from a save get their behaviour back.
        return register(arrow.getThrowableID(), class_1299.class_1300.<ThematicArrowEntity>method_5903(
                (type, world) -> new ThematicArrowEntity(type, world, arrow), class_1311.field_17715).method_17687(0.5f, 0.5f));
    }

    public static class_1299<ThrowableEntity> registerGadget(ThematicGadget gadget) {
        // Gadgets are keyed by toString, not by a throwable id, so that string must be a valid
        // lowercase identifier path or the id cannot be built.
        return register(gadget.toString(), class_1299.class_1300.<ThrowableEntity>method_5903(
                (type, world) -> new ThrowableEntity(type, world, gadget), class_1311.field_17715).method_17687(0.25f, 0.25f));
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        class_2960 id = class_2960.method_43902("thematic", name);
        // Goes into the game's entity type registry, with the full id string as the type's name.
        class_1299<T> type = class_2378.method_10230(class_7923.field_41177, id, builder.method_5905(id.toString()));
        TYPES.put(id, type);
        return type;
    }

    /**
     * Types are registered by the arrow and gadget constructors; this reports what is there when
     * the server starts its registries.
     */
    public static void init() {
        // Counts only types built before this call; arrows or gadgets made later are not in the
        // number.
        Thematic.LOGGER.info("Thematic projectile entity types registered so far: {}", TYPES.size());
    }
}
