// Stand-in for Minecraft's RaycastContext (class_3959).
package net.minecraft;

public class class_3959 {
    public class_3959(class_243 vec1, class_243 vec2, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) { }

    public enum class_242 {
        field_1348;
    }

    public enum class_3960 {
        field_17558,
        field_17559;
    }
}
