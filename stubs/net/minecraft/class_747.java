// Stand-in for Minecraft's SimpleNamedScreenHandlerFactory (class_747).
package net.minecraft;

public final class class_747 implements class_3908 {
    public class_747(class_1270 screenHandlerFactory, class_2561 text) { }

    public class_1703 createMenu(int i, class_1661 inventory, class_1657 player) { return null; }
}
