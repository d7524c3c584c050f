// Stand-in for Minecraft's StateManager (class_2689): builds every combination of property values once.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2689<O, S extends class_2688<O, S>> {
    final List<class_2769<?>> properties;
    final List<S> states = new ArrayList<>();
    final int[] strides;

    // Creates a state from (owner, manager, index, values).
    public interface Factory<O, S> {
        S create(O owner, class_2689<O, ?> manager, int index, Comparable<?>[] values);
    }

    private class_2689(O owner, List<class_2769<?>> properties, Factory<O, S> factory) {
        this.properties = Collections.unmodifiableList(properties);
        int n = properties.size();
        strides = new int[n];
        int total = 1;
        for (int i = n - 1; i >= 0; i--) {
            strides[i] = total;
            total *= properties.get(i).method_11898().size();
        }
        for (int index = 0; index < total; index++) {
            Comparable<?>[] values = new Comparable<?>[n];
            for (int i = 0; i < n; i++) {
                List<?> allowed = properties.get(i).method_11898();
                values[i] = (Comparable<?>) allowed.get(index / strides[i] % allowed.size());
            }
            states.add(factory.create(owner, this, index, values));
        }
    }

    public S method_11664() { return states.get(0); }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2689.class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                // Duplicates are judged by property equality rather than by name as in Minecraft,
                // which also rejects invalid names and properties with fewer than two values.
                if (properties.contains(property)) throw new IllegalArgumentException("Duplicate property " + property + " on " + owner);
                properties.add(property);
            }
            return this;
        }

        public class_2689<O, S> build(Factory<O, S> factory) { return new class_2689<>(owner, properties, factory); }
    }
}
