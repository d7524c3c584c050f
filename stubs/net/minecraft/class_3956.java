// Stand-in for Minecraft's RecipeType (class_3956).
package net.minecraft;

public interface class_3956<T> {
    static <T> class_3956<T> method_17726(String s) { return null; }
}
