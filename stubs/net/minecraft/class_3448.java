// Stand-in for Minecraft's StatType (class_3448).
package net.minecraft;

public class class_3448<T> {
    public class_3445<T> method_14956(T t) { return null; }
}
