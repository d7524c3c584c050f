// Stand-in for Minecraft's FlyingItemEntity (class_3856): an entity drawn as an item stack.
package net.minecraft;

public interface class_3856 {
    /**
     * Gives the empty stack here; Minecraft's method is abstract.
     */
    default class_1799 method_7495() { return class_1799.field_8037; }
}
