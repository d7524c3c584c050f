// Stand-in for Minecraft's RenderLayer (class_1921).
package net.minecraft;

public abstract class class_1921 {
    public static class_1921 method_23018(class_2960 id, float f1, float f2) { return null; }
    public static class_1921 method_23572(class_2960 id) { return null; }
    public static class_1921 method_23578(class_2960 id) { return null; }
    public static class_1921 method_23579() { return null; }
    public static class_1921 method_23580(class_2960 id) { return null; }
    public static class_1921 method_23581() { return null; }
    public static class_1921 method_23583() { return null; }
    public static class_1921 method_23592(class_2960 id, boolean b) { return null; }
}
