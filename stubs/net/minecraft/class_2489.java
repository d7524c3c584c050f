// Stand-in for Minecraft's NbtDouble (class_2489).
package net.minecraft;

public class class_2489 extends class_2514 {
    public static class_2489 method_23241(double d) { return null; }
}
