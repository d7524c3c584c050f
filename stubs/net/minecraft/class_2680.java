// Stand-in for Minecraft's BlockState (class_2680).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    /**
     * This takes a value array, not Minecraft's property map.
     */
    public class_2680(class_2248 block, class_2689<class_2248, ?> manager, int index, Comparable<?>[] values) {
        super(block, manager, index, values);
    }
}
