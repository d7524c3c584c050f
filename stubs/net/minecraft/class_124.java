// Stand-in for Minecraft's Formatting (class_124): chat colours and modifiers the code names.
package net.minecraft;

/**
 * Seven values only; Minecraft's Formatting has every colour and modifier.
 */
public enum class_124 implements class_3542 {
    field_1079("dark_red", 0xAA0000),
    field_1065("gold", 0xFFAA00),
    field_1080("gray", 0xAAAAAA),
    field_1060("green", 0x55FF55),
    field_1061("red", 0xFF5555),
    field_1054("yellow", 0xFFFF55),
    field_1056("italic", null);

    private final String name;
    private final Integer colorValue;

    class_124(String name, Integer colorValue) {
        this.name = name;
        this.colorValue = colorValue;
    }

    public Integer method_532() { return colorValue; }
    public String method_15434() { return name; }
}
