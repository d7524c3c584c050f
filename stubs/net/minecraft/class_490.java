// Stand-in for Minecraft's InventoryScreen (class_490): the player inventory screen; drawing the entity does nothing.
package net.minecraft;

public class class_490 extends class_437 {
    public class_490(class_2561 text) { super(text); }

    public static void method_2486(class_332 context, int i1, int i2, int i3, float f1, float f2, class_1309 entity) { }
}
