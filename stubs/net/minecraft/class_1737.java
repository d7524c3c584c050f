// Stand-in for Minecraft's RecipeInputProvider (class_1737).
package net.minecraft;

public interface class_1737 {
    /**
     * A no-op default here, while in Minecraft it is abstract.
     */
    default void method_7683(class_1662 recipeMatcher) { }
}
