// Stand-in for Minecraft's NavigationType (class_10): how a mob would move through a block.
package net.minecraft;

public enum class_10 {
    field_50,
    field_48,
    field_51;
}
