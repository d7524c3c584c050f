// Stand-in for Minecraft's Registry (class_2378): id <-> value lookups over registered values, plus tags.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

/**
 * The static register here accepts only the registry stub, not any mutable registry as in the
 * game.
 */
public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T value);
    T method_10223(class_2960 id);
    boolean method_10250(class_2960 id);
    Set<class_2960> method_10235();
    class_6880<T> method_47983(T value);
    Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag);
    class_6880.class_6883<T> method_40290(class_5321<T> key);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }
}
