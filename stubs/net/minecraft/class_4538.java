// Stand-in for Minecraft's WorldView (class_4538).
package net.minecraft;

public interface class_4538 extends class_1920, class_1941, class_8235 {
    default boolean method_8393(int i1, int i2) { return false; }
    default boolean method_8608() { return false; }
    default int method_22339(class_2338 pos) { return 0; }
    default boolean method_22345(class_238 box) { return false; }
    default boolean method_22347(class_2338 pos) { return false; }
    default boolean method_22351(class_2338 pos) { return false; }
    default class_6880<class_1959> method_23753(class_2338 pos) { return null; }
}
