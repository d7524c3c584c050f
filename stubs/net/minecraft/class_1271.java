// Stand-in for Minecraft's TypedActionResult (class_1271).
package net.minecraft;

public class class_1271<T> {
    public static <T> class_1271<T> method_22427(T t) { return null; }
    public static <T> class_1271<T> method_22428(T t) { return null; }
    public static <T> class_1271<T> method_22430(T t) { return null; }
    public static <T> class_1271<T> method_22431(T t) { return null; }
    public static <T> class_1271<T> method_29237(T t, boolean b) { return null; }
}
