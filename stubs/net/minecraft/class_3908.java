// Stand-in for Minecraft's NamedScreenHandlerFactory (class_3908).
package net.minecraft;

public interface class_3908 extends class_1270 {
    /**
     * Gives null here; Minecraft's method is abstract.
     */
    default class_2561 method_5476() { return null; }
}
