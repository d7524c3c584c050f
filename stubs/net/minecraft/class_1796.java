// Stand-in for Minecraft's ItemCooldownManager (class_1796).
package net.minecraft;

public class class_1796 {
    public boolean method_7904(class_1792 item) { return false; }
    public void method_7906(class_1792 item, int i) { }
}
