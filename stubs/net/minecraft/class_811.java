// Stand-in for Minecraft's ModelTransformationMode (class_811).
package net.minecraft;

public enum class_811 {
    field_4318,
    field_4319,
    field_4321,
    field_4322;
}
