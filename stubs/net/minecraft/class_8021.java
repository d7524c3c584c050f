// Stand-in for Minecraft's Widget (class_8021): a positioned, sized piece of a layout.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8021 {
    default int method_25364() { return 0; }
    default int method_25368() { return 0; }
    default int method_46426() { return 0; }
    default int method_46427() { return 0; }
    default void method_46421(int x) { }
    default void method_46419(int y) { }
    default void method_48206(Consumer<class_339> consumer) { }
}
