// Stand-in for Minecraft's RecipeInputInventory (class_8566).
package net.minecraft;

import java.util.List;

public interface class_8566 extends class_1263, class_1737 {
    default int method_17397() { return 0; }
    default int method_17398() { return 0; }
    /**
     * Abstract in Minecraft; here the sizes are zero and the stacks null.
     */
    default List<class_1799> method_51305() { return null; }
}
