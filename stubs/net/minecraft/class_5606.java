// Stand-in for Minecraft's ModelPartBuilder (class_5606).
package net.minecraft;

public class class_5606 {
    public class_5606 method_32097(float f1, float f2, float f3, float f4, float f5, float f6) { return this; }
    public class_5606 method_32101(int i1, int i2) { return this; }
    public static class_5606 method_32108() { return null; }
}
