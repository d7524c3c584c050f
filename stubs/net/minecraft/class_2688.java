// Stand-in for Minecraft's State (class_2688).
package net.minecraft;

public abstract class class_2688<O, S> {
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { return null; }
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V v) { return null; }
    public <T extends Comparable<T>> S method_28493(class_2769<T> property) { return null; }
    public boolean method_28498(class_2769<?> property) { return false; }
}
