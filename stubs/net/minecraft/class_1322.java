// Stand-in for Minecraft's EntityAttributeModifier (class_1322).
package net.minecraft;

import java.util.UUID;

public class class_1322 {
    public class_1322(String s, double d, class_1322.class_1323 operation) { }
    public class_1322(UUID uuid, String s, double d, class_1322.class_1323 operation) { }

    public enum class_1323 {
        field_6328,
        field_6331;
    }
}
