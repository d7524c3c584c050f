// Stand-in for Minecraft's VillagerData (class_3850).
package net.minecraft;

public class class_3850 {
    public class_3854 method_16919() { return null; }
}
