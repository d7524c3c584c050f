// Stand-in for Minecraft's CampfireBlock (class_3922).
package net.minecraft;

public class class_3922 extends class_2237 implements class_3737 {
    public static class_2746 field_17352;

    public class_3922(class_4970.class_2251 settings) { super(settings); }

    public static boolean method_23896(class_2680 state) { return false; }
    public static void method_29288(class_1297 entity, class_1936 world, class_2338 pos, class_2680 state) { }
}
