// Stand-in for Minecraft's ModelTransform (class_5603).
package net.minecraft;

public class class_5603 {
    public static class_5603 method_32090(float f1, float f2, float f3) { return null; }
}
