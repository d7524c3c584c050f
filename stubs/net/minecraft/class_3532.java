// Stand-in for Minecraft's MathHelper (class_3532).
package net.minecraft;

public class class_3532 {
    public static double method_15350(double d1, double d2, double d3) { return 0; }
    public static float method_15355(float f) { return 0; }
    public static float method_15362(float f) { return 0; }
    public static long method_15371(int i1, int i2, int i3) { return 0; }
    public static float method_15374(float f) { return 0; }
    public static int method_15375(float f) { return 0; }
    public static int method_15384(double d) { return 0; }
    public static int method_15386(float f) { return 0; }
    public static float method_22450(float f) { return 0; }
}
