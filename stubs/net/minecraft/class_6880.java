// Stand-in for Minecraft's RegistryEntry (class_6880): a value, with its registry key and tags when it is registered.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();
    Optional<class_5321<T>> method_40230();
    boolean method_40220(class_6862<T> tag);

    // An entry for a value outside any registry: no key, no tags.
    static <T> class_6880<T> method_40223(T value) {
        return new class_6880<>() {
            public T comp_349() { return value; }
            public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
            public boolean method_40220(class_6862<T> tag) { return false; }
        };
    }

    // A registered value: its key, and tag membership answered by its registry.
    public static class class_6883<T> implements class_6880<T> {
        private final class_2370<T> registry;
        private final class_5321<T> key;
        private final T value;

        class_6883(class_2370<T> registry, class_5321<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        public T comp_349() { return value; }
        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        public boolean method_40220(class_6862<T> tag) { return registry.isIn(this, tag); }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
