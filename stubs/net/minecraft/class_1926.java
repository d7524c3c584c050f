// Stand-in for Minecraft's FoliageColors (class_1926).
package net.minecraft;

public class class_1926 {
    public static int method_8341() { return 0; }
    public static int method_8342() { return 0; }
    public static int method_43717() { return 0; }
}
