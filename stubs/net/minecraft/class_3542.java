// Stand-in for Minecraft's StringIdentifiable (class_3542).
package net.minecraft;

public interface class_3542 {
    /**
     * Null by default here; abstract in Minecraft.
     */
    default String method_15434() { return null; }
}
