// Stand-in for Minecraft's SingleStackInventory (class_8181): an inventory of one slot.
package net.minecraft;

public interface class_8181 extends class_1263 {
    /**
     * Minecraft declares the single-stack getter and setter abstract; here the getter gives the
     * empty stack and the setter drops its argument.
     */
    default class_1799 method_49274() { return class_1799.field_8037; }
    default void method_49275(class_1799 stack) { }

    default int method_5439() { return 1; }
    default boolean method_5442() { return method_49274().method_7960(); }
    default class_1799 method_5438(int slot) { return slot == 0 ? method_49274() : class_1799.field_8037; }
    default void method_5447(int slot, class_1799 stack) { if (slot == 0) method_49275(stack); }
    default class_1799 method_5434(int slot, int amount) { return slot == 0 ? method_49274().method_7971(amount) : class_1799.field_8037; }

    default class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    default void method_5448() { method_5441(0); }
}
