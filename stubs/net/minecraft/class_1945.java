// Stand-in for Minecraft's ModifiableWorld (class_1945): block and entity changes; the world implements it.
package net.minecraft;

public interface class_1945 {
    default boolean method_8649(class_1297 entity) { return false; }
    default boolean method_8650(class_2338 pos, boolean b) { return false; }
    default boolean method_8651(class_2338 pos, boolean b, class_1297 entity) { return false; }
    default boolean method_8652(class_2338 pos, class_2680 state, int i) { return false; }
}
