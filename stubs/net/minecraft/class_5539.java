// Stand-in for Minecraft's HeightLimitView (class_5539): the vertical range of a world.
package net.minecraft;

public interface class_5539 {
    default int method_31600() { return method_31607() + method_31605(); }
    /**
     * Vanilla leaves height and bottom Y abstract; here both are 0.
     */
    default int method_31605() { return 0; }
    default int method_31607() { return 0; }
}
