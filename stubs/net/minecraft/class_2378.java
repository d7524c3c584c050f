// Stand-in for Minecraft's Registry (class_2378).
package net.minecraft;

import java.util.Iterator;
import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
    default class_2960 method_10221(T t) { return null; }
    default T method_10223(class_2960 id) { return null; }
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T t) { return null; }
    default boolean method_10250(class_2960 id) { return false; }
    default Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) { return null; }
    default Iterator<T> iterator() { return null; }
}
