// Stand-in for Minecraft's DefaultAttributeRegistry (class_5135): default attributes per living entity type; Fabric's attribute registry adds to it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Only six entity types get their own defaults here, while Minecraft registers defaults for every
 * living entity type.
 */
public class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    static {
        register(class_1299.field_6097, class_1657.method_26956().method_26866());
        register(class_1299.field_6087, mob().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23719, 0.25).method_26866());
        register(class_1299.field_6055, mob().method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23716, 8.0).method_26868(class_5134.field_23721, 2.0).method_26866());
        register(class_1299.field_6077, mob().method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 48.0).method_26866());
        register(class_1299.field_6123, mob().method_26868(class_5134.field_23717, 35.0).method_26868(class_5134.field_23719, 0.23).method_26868(class_5134.field_23721, 3.0).method_26868(class_5134.field_23724, 2.0).method_26866());
        register(class_1299.field_6147, mob().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_23718, 1.0).method_26868(class_5134.field_23721, 15.0).method_26866());
    }

    private static class_5132.class_5133 mob() { return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0); }

    public static void register(class_1299<? extends class_1309> type, class_5132 attributes) { DEFAULTS.put(type, attributes); }

    // Types nobody registered get the plain living-entity defaults.
    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        class_5132 attributes = DEFAULTS.get(type);
        // Minecraft returns null for a type that has no registered defaults.
        return attributes != null ? attributes : class_1309.method_26827().method_26866();
    }

    public static boolean method_26875(class_1299<?> type) { return DEFAULTS.containsKey(type); }
}
