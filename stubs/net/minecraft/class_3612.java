// Stand-in for Minecraft's Fluids (class_3612).
package net.minecraft;

public class class_3612 {
    public static class_3611 field_15906;
    public static class_3609 field_15910;
}
