// Stand-in for Minecraft's SimpleOption (class_7172): one stored option value.
package net.minecraft;

public final class class_7172<T> {
    private T value;

    public class_7172(T defaultValue) { this.value = defaultValue; }

    /**
     * Stores any value; Minecraft's validates it and runs the change callback.
     */
    public void method_41748(T t) { this.value = t; }
    public T method_41753() { return value; }
}
