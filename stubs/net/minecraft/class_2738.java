// Stand-in for Minecraft's WallMountLocation (class_2738).
package net.minecraft;

public enum class_2738 implements class_3542 {
    field_12471,
    field_12475;
}
