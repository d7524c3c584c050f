// Stand-in for Minecraft's SoundCategory (class_3419).
package net.minecraft;

public enum class_3419 {
    field_15245,
    field_15248,
    field_15251,
    field_15252,
    field_15254;
}
