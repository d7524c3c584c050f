// Stand-in for Minecraft's Inventories (class_1262).
package net.minecraft;

import java.util.List;

public class class_1262 {
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> list) { return null; }
    public static class_1799 method_5428(List<class_1799> list, int i) { return null; }
    public static void method_5429(class_2487 nbt, class_2371<class_1799> list) { }
    public static class_1799 method_5430(List<class_1799> list, int i1, int i2) { return null; }
}
