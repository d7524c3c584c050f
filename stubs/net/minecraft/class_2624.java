// Stand-in for Minecraft's LockableContainerBlockEntity (class_2624): a container block entity that opens a screen.
package net.minecraft;

public abstract class class_2624 extends class_2586 implements class_1263, class_3908, class_1275 {
    public class_2624(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    protected class_1703 method_5465(int syncId, class_1661 playerInventory) { return null; }
    protected class_2561 method_17823() { return class_2561.method_43471("container"); }

    /**
     * There is no lock check here, unlike Minecraft, which returns null for a player who cannot
     * unlock it.
     */
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return method_5465(syncId, playerInventory); }
    public class_2561 method_5477() { return method_17823(); }
    public class_2561 method_5476() { return method_5477(); }
}
