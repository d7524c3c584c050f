// Stand-in for Minecraft's ItemEntity (class_1542).
package net.minecraft;

public class class_1542 extends class_1297 implements class_8046 {
    public class_1542(class_1937 world, double d1, double d2, double d3, class_1799 stack) { }
}
