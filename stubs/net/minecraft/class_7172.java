// Stand-in for Minecraft's SimpleOption (class_7172).
package net.minecraft;

public final class class_7172<T> {
    public void method_41748(T t) { }
    public T method_41753() { return null; }
}
