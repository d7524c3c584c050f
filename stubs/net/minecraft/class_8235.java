// Stand-in for Minecraft's RedstoneView (class_8235): redstone power queries; the world implements it.
package net.minecraft;

public interface class_8235 extends class_1922 {
    default boolean method_49803(class_2338 pos) { return false; }
}
