// Stand-in for Minecraft's ItemConvertible (class_1935).
package net.minecraft;

public interface class_1935 {
    /**
     * Null here; abstract in the game.
     */
    default class_1792 method_8389() { return null; }
}
