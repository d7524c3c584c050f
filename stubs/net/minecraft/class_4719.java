// Stand-in for Minecraft's WoodType (class_4719).
package net.minecraft;

public record class_4719() {
    public static class_4719 field_21676;
}
