// Stand-in for Minecraft's WorldView (class_4538): derived block queries; the world implements it.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941, class_8235 {
    /**
     * These give constant answers, while vanilla asks the world for chunks, light and biome.
     */
    default boolean method_8393(int i1, int i2) { return false; }
    default boolean method_8608() { return false; }
    default int method_22339(class_2338 pos) { return 0; }
    default boolean method_22345(class_238 box) { return method_29546(box).anyMatch(state -> !state.method_26227().method_15769()); }
    default boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
    default boolean method_22351(class_2338 pos) { return method_8316(pos).method_39360(class_3612.field_15910); }
    default class_6880<class_1959> method_23753(class_2338 pos) { return null; }
}
