// Stand-in for Minecraft's LayoutWidget (class_8133).
package net.minecraft;

public interface class_8133 extends class_8021 {
    default void method_48222() { }
}
