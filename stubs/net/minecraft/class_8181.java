// Stand-in for Minecraft's SingleStackInventory (class_8181).
package net.minecraft;

public interface class_8181 extends class_1263 {
    default class_1799 method_49274() { return null; }
    default void method_49275(class_1799 stack) { }
}
