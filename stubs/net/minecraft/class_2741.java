// Stand-in for Minecraft's Properties (class_2741).
package net.minecraft;

public class class_2741 {
    public static class_2753 field_12481;
    public static class_2746 field_12484;
    public static class_2746 field_12508;
    public static class_2753 field_12525;
    public static class_2746 field_12526;
    public static class_2754<class_2756> field_12533;
    public static class_2746 field_12537;
    public static class_2758 field_12538;
    public static class_2758 field_12543;
    public static class_2746 field_12544;
    public static class_2746 field_12548;
}
