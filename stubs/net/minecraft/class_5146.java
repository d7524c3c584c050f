// Stand-in for Minecraft's Saddleable (class_5146).
package net.minecraft;

public interface class_5146 {
    /**
     * Vanilla leaves these abstract; here they do nothing.
     */
    default void method_6576(class_3419 category) { }
    default boolean method_6725() { return false; }
}
