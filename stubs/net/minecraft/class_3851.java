// Stand-in for Minecraft's VillagerDataContainer (class_3851).
package net.minecraft;

public interface class_3851 {
    default void method_7195(class_3850 villagerData) { }
    default class_3850 method_7231() { return null; }
}
