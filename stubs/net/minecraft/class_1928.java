// Stand-in for Minecraft's GameRules (class_1928): rule values per world for every registered key.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    private static final Map<String, class_4313<?>> KEYS = new LinkedHashMap<>();

    /**
     * This is the only rule defined here; the game registers many more.
     */
    public static final class_4313<class_4310> field_19388 = register("mobGriefing", class_5198.field_24095, new class_4314<>(() -> new class_4310(true)));

    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    public class_1928() {
        for (class_4313<?> key : KEYS.values()) rules.put(key, key.type.method_20775());
    }

    // Registers a key; every world's rules create its value from the type (keys registered later are created on first read).
    public static synchronized <T extends class_4315<T>> class_4313<T> register(String name, class_5198 category, class_4314<T> type) {
        if (KEYS.containsKey(name)) throw new IllegalStateException("Duplicate game rule registration for " + name);
        class_4313<T> key = new class_4313<>(name, category, type);
        KEYS.put(name, key);
        return key;
    }

    public static Map<String, class_4313<?>> keys() {
        return Collections.unmodifiableMap(KEYS);
    }

    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> key) {
        return method_20746(key).method_20753();
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> key) {
        // Creates a missing rule on first read; the game's get returns null for a key its rules
        // lack.
        return (T) rules.computeIfAbsent(key, k -> k.type.method_20775());
    }

    public static final class class_4313<T extends class_1928.class_4315<T>> {
        private final String name;
        private final class_5198 category;
        private final class_4314<T> type;

        public class_4313(String name, class_5198 category, class_4314<T> type) {
            this.name = name;
            this.category = category;
            this.type = type;
        }

        public String method_20771() {
            return name;
        }

        public class_5198 method_27334() {
            return category;
        }

        public String toString() {
            return name;
        }
    }

    public static abstract class class_4315<T extends class_1928.class_4315<T>> {
    }

    public static class class_4310 extends class_1928.class_4315<class_1928.class_4310> {
        private boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        public boolean method_20753() {
            return value;
        }

        public void method_20758(boolean value, MinecraftServer server) {
            // Only stores the value; the game also runs the rule's change callback with the
            // server.
            this.value = value;
        }

        public String toString() {
            return Boolean.toString(value);
        }
    }

    public static class class_4312 extends class_1928.class_4315<class_1928.class_4312> {
        private int value;

        public class_4312(int value) {
            this.value = value;
        }

        public int method_20763() {
            return value;
        }

        public void method_35236(int value, MinecraftServer server) {
            // Likewise only stores the value, with no change callback.
            this.value = value;
        }

        public String toString() {
            return Integer.toString(value);
        }
    }

    public enum class_5198 {
        field_24094,
        field_24095,
        field_24098;
    }

    // A rule type: creates a fresh rule at its default value.
    public static final class class_4314<T extends class_1928.class_4315<T>> {
        private final Supplier<T> factory;

        public class_4314(Supplier<T> factory) {
            this.factory = factory;
        }

        public T method_20775() {
            return factory.get();
        }
    }
}
