// Stand-in for Minecraft's FoliageColors (class_1926): the fixed foliage colours.
package net.minecraft;

public class class_1926 {
    public static int method_8341() { return 0x48B518; }
    public static int method_8342() { return 0x619961; }
    public static int method_43717() { return 0x92C648; }
}
