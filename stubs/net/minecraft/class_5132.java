// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): the base values an entity type starts with.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> baseValues;

    public class_5132(Map<class_1320, Double> baseValues) { this.baseValues = Map.copyOf(baseValues); }

    public static class_5132.class_5133 method_26861() { return new class_5133(); }

    public class_1324 method_26862(class_1320 attribute) {
        class_1324 instance = new class_1324(attribute);
        // Any attribute gets an instance, at the attribute's own default when it was never
        // registered. Vanilla gives null for an attribute the type lacks.
        instance.method_6192(baseValues.getOrDefault(attribute, attribute.method_6169()));
        return instance;
    }

    public boolean method_27310(class_1320 attribute) { return baseValues.containsKey(attribute); }

    public static class class_5133 {
        private final Map<class_1320, Double> baseValues = new LinkedHashMap<>();

        public class_5132.class_5133 method_26867(class_1320 attribute) {
            baseValues.put(attribute, attribute.method_6169());
            return this;
        }

        public class_5132.class_5133 method_26868(class_1320 attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public class_5132 method_26866() { return new class_5132(baseValues); }
    }
}
