// Stand-in for Minecraft's Registries (class_7923).
package net.minecraft;

public class class_7923 {
    public static class_2378<class_3414> field_41172;
    public static class_2378<class_1291> field_41174;
    public static class_7922<class_2248> field_41175;
    public static class_7922<class_1299<?>> field_41177;
    public static class_7922<class_1792> field_41178;
    public static class_2378<class_2396<?>> field_41180;
    public static class_2378<class_1320> field_41190;
}
