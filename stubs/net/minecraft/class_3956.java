// Stand-in for Minecraft's RecipeType (class_3956): a named kind of recipe.
package net.minecraft;

public interface class_3956<T> {
    /**
     * Not put in any registry here, unlike Minecraft.
     */
    static <T> class_3956<T> method_17726(String id) {
        class_2960 parsed = new class_2960(id);
        return new class_3956<>() {
            @Override
            public String toString() {
                return parsed.toString();
            }
        };
    }
}
