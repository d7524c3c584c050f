// Stand-in for Minecraft's Enchantments (class_1893).
package net.minecraft;

public class class_1893 {
    public static class_1887 field_9109;
    public static class_1887 field_9113;
    public static class_1887 field_9118;
    public static class_1887 field_9130;
}
