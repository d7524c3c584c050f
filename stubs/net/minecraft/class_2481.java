// Stand-in for Minecraft's NbtByte (class_2481).
package net.minecraft;

public class class_2481 extends class_2514 {
    public static class_2481 field_21026;
    public static class_2481 field_21027;
}
