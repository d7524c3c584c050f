// Stand-in for Fabric API's GameRuleFactory: rule types that create rules holding a default value.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1928;

public final class GameRuleFactory {
    // Default value of each created type (Double, Integer or Boolean).
    public static final Map<class_1928.class_4314<?>, Object> DEFAULTS = new IdentityHashMap<>();
    private static final Map<class_1928.class_4314<?>, Supplier<? extends class_1928.class_4315<?>>> FACTORIES = new IdentityHashMap<>();

    private GameRuleFactory() {
    }

    public static class_1928.class_4314<DoubleRule> createDoubleRule(double defaultValue) {
        return type(defaultValue, () -> new DoubleRule(defaultValue));
    }

    // Integer and boolean rules come from Minecraft's classes; the world's game rules give them DEFAULTS' value.
    public static class_1928.class_4314<class_1928.class_4312> createIntRule(int defaultValue) {
        return type(defaultValue, class_1928.class_4312::new);
    }

    public static class_1928.class_4314<class_1928.class_4310> createBooleanRule(boolean defaultValue) {
        return type(defaultValue, class_1928.class_4310::new);
    }

    @SuppressWarnings("unchecked")
    static <T extends class_1928.class_4315<T>> T createRule(class_1928.class_4314<T> type) {
        return (T) FACTORIES.get(type).get();
    }

    private static <T extends class_1928.class_4315<T>> class_1928.class_4314<T> type(Object defaultValue, Supplier<T> factory) {
        class_1928.class_4314<T> type = new class_1928.class_4314<>();
        DEFAULTS.put(type, defaultValue);
        FACTORIES.put(type, factory);
        return type;
    }
}
