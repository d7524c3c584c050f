// Stand-in for Minecraft's IntProperty (class_2758).
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
    public static class_2758 method_11867(String s, int i1, int i2) { return null; }
}
