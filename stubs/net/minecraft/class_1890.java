// Stand-in for Minecraft's EnchantmentHelper (class_1890).
package net.minecraft;

public class class_1890 {
    public static void method_8210(class_1309 entity1, class_1297 entity2) { }
    public static void method_8213(class_1309 entity1, class_1297 entity2) { }
    public static boolean method_8224(class_1799 stack) { return false; }
}
