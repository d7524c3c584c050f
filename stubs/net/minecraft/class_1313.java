// Stand-in for Minecraft's MovementType (class_1313): what caused a move.
package net.minecraft;

/**
 * Two constants; Minecraft's enum has five.
 */
public enum class_1313 {
    field_6308,
    field_6305;
}
