// Stand-in for Minecraft's Formatting (class_124).
package net.minecraft;

public enum class_124 implements class_3542 {
    field_1054,
    field_1056,
    field_1060,
    field_1061,
    field_1065,
    field_1079,
    field_1080;

    public Integer method_532() { return null; }
}
