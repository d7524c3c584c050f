// Stand-in for Minecraft's State (class_2688): one combination of property values, shared per combination.
package net.minecraft;

import java.util.List;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final class_2689<O, ?> manager;
    private final int index;
    private final Comparable<?>[] values;

    protected class_2688(O owner, class_2689<O, ?> manager, int index, Comparable<?>[] values) {
        this.owner = owner;
        this.manager = manager;
        this.index = index;
        this.values = values;
    }

    private int slot(class_2769<?> property) {
        int i = manager.properties.indexOf(property);
        if (i < 0) throw new IllegalArgumentException("Cannot use property " + property + " as it does not exist in " + owner);
        return i;
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        return property.method_11902().cast(values[slot(property)]);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        int i = slot(property);
        List<T> allowed = property.method_11898();
        int to = allowed.indexOf(value);
        if (to < 0) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        int from = allowed.indexOf(values[i]);
        return (S) manager.states.get(index + (to - from) * manager.strides[i]);
    }

    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        List<T> allowed = property.method_11898();
        int next = (allowed.indexOf(method_11654(property)) + 1) % allowed.size();
        return method_11657(property, allowed.get(next));
    }

    public boolean method_28498(class_2769<?> property) { return manager.properties.contains(property); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (values.length > 0) {
            sb.append('[');
            for (int i = 0; i < values.length; i++) {
                class_2769 p = manager.properties.get(i);
                sb.append(i > 0 ? "," : "").append(p.method_11899()).append('=').append(p.method_11901(values[i]));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
