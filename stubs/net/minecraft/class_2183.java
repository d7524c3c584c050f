// Stand-in for Minecraft's EntityAnchorArgumentType (class_2183).
package net.minecraft;

public class class_2183 {
    public enum class_2184 {
        field_9851,
        field_9853;
    }
}
