// Stand-in for Minecraft's Block (class_2248).
package net.minecraft;

import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    public class_2689<class_2248, class_2680> field_10647;

    public class_2248(class_4970.class_2251 settings) { }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }
    public static class_2248 method_9503(class_1792 item) { return null; }
    public static int method_9507(class_2680 state) { return 0; }
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 stack) { }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }
    public static class_265 method_9541(double d1, double d2, double d3, double d4, double d5, double d6) { return null; }
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 stack) { }
    public class_2680 method_9564() { return null; }
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) { }
    public void method_9568(class_1799 stack, class_1922 world, List<class_2561> list, class_1836 tooltipContext) { }
    public class_2498 method_9573(class_2680 state) { return null; }
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) { return null; }
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { }
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) { }
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) { return false; }
    public void method_9590(class_2680 state) { }
    public class_2689<class_2248, class_2680> method_9595() { return null; }
    public class_2680 method_9605(class_1750 ctx) { return null; }
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 stack) { return null; }
}
