// Stand-in for Minecraft's Items (class_1802).
package net.minecraft;

public class class_1802 {
    public static class_1792 field_8071;
    public static class_1792 field_8150;
    public static class_1792 field_8153;
    public static class_1792 field_8162;
    public static class_1792 field_8179;
    public static class_1792 field_8186;
    public static class_1792 field_8188;
    public static class_1792 field_8229;
    public static class_1792 field_8283;
    public static class_1792 field_8309;
    public static class_1792 field_8317;
    public static class_1792 field_8377;
    public static class_1792 field_8436;
    public static class_1792 field_8477;
    public static class_1792 field_8491;
    public static class_1792 field_8560;
    public static class_1792 field_8567;
    public static class_1792 field_8578;
    public static class_1792 field_8600;
    public static class_1792 field_8706;
    public static class_1792 field_8807;
    public static class_1792 field_8814;
    public static class_1792 field_8833;
    public static class_1792 field_8861;
    public static class_1792 field_8884;
    public static class_1792 field_18138;
}
