// Stand-in for Minecraft's BlockSetType (class_8177).
package net.minecraft;

public record class_8177() {
    public static class_8177 field_42819;
    public static class_8177 field_42823;
}
