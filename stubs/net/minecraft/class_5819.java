// Stand-in for Minecraft's Random (class_5819).
package net.minecraft;

public interface class_5819 {
    default int method_43048(int i) { return 0; }
    default boolean method_43056() { return false; }
    default float method_43057() { return 0; }
    default double method_43058() { return 0; }
}
