// Stand-in for Minecraft's NbtInt (class_2497).
package net.minecraft;

public class class_2497 extends class_2514 {
    public static class_2497 method_23247(int i) { return null; }
}
