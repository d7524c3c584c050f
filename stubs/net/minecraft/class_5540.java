// Stand-in for Minecraft's AbstractCandleBlock (class_5540).
package net.minecraft;

public abstract class class_5540 extends class_2248 {
    public static class_2746 field_27083;

    public class_5540(class_4970.class_2251 settings) { super(settings); }

    protected Iterable<class_243> method_31613(class_2680 state) { return null; }
    public static void method_31614(class_1657 player, class_2680 state, class_1936 world, class_2338 pos) { }
    public static boolean method_35245(class_2680 state) { return false; }
}
