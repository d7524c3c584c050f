// Stand-in for Minecraft's PlayerInventory (class_1661).
package net.minecraft;

public class class_1661 implements class_1263, class_1275 {
    public class_1657 field_7546;
    public class_2371<class_1799> field_7547;

    public boolean method_7367(int i, class_1799 stack) { return false; }
    public void method_7378(class_1799 stack) { }
    public boolean method_7379(class_1799 stack) { return false; }
    public class_1799 method_7391() { return null; }
    public boolean method_7394(class_1799 stack) { return false; }
}
