// Stand-in for Minecraft's Property (class_2769): a named, typed, ordered set of values for block states.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected class_2769(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    public String method_11899() { return name; }
    public Class<T> method_11902() { return type; }
    public List<T> method_11898() { return values; }
    public String method_11901(T value) { return value.toString(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2769<?> p && name.equals(p.name) && type == p.type && values.equals(p.values);
    }

    @Override
    public int hashCode() { return 31 * (31 * name.hashCode() + type.hashCode()) + values.hashCode(); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + values + "}"; }
}
