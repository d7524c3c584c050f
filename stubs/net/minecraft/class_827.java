// Stand-in for Minecraft's BlockEntityRenderer (class_827).
package net.minecraft;

public interface class_827<T extends class_2586> {
    default boolean method_3563(T t) { return false; }
    /**
     * Abstract in Minecraft; here drawing does nothing.
     */
    default void method_3569(T t, float f, class_4587 matrices, class_4597 vertexConsumers, int i1, int i2) { }
    default int method_33893() { return 64; }
}
