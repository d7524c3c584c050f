// Stand-in for Minecraft's LockableContainerBlockEntity (class_2624).
package net.minecraft;

public abstract class class_2624 extends class_2586 implements class_1263, class_3908, class_1275 {
    public class_2624(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    protected class_1703 method_5465(int i, class_1661 inventory) { return null; }
    protected class_2561 method_17823() { return null; }
    public class_1703 createMenu(int i, class_1661 inventory, class_1657 player) { return null; }
    public class_2561 method_5476() { return null; }
}
