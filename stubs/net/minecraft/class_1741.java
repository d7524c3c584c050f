// Stand-in for Minecraft's ArmorMaterial (class_1741): durability and protection per armor piece.
package net.minecraft;

/**
 * These defaults exist only in the stub; in Minecraft every method is abstract.
 */
public interface class_1741 {
    default int method_48402(class_1738.class_8051 type) { return 0; }
    default int method_48403(class_1738.class_8051 type) { return 0; }
    default int method_7699() { return 0; }
    class_3414 method_7698();
    class_1856 method_7695();
    default String method_7694() { return "none"; }
    default float method_7700() { return 0.0F; }
    default float method_24355() { return 0.0F; }
}
