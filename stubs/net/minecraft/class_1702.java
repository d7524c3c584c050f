// Stand-in for Minecraft's HungerManager (class_1702).
package net.minecraft;

public class class_1702 {
    public void method_7585(int i, float f) { }
    public int method_7586() { return 0; }
}
